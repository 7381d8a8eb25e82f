package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in backend: what users write on a question page. Comments (type 0) and notes (type 2, one per user
 * and question) are one resource; the comment list never shows notes. Likes toggle per user. Error reports
 * are kept for the operators. Picture upload stores nothing and answers addresses under the server's own
 * images. The seed's comments are other people's (no user here owns them).
 */
class CommentApi {
    private static final int NOTE = 2;

    /** A comment or a note. */
    private static class Comment {
        final int id;
        final int questionId;
        final int userId;
        final int type;
        final String userName;
        final String userIcon;
        final int seedThumbUp;
        final Set<Integer> likes = new HashSet<>();//ids of the users who like it
        String content;
        String images;

        Comment(int id, int questionId, int userId, int type, String userName, String userIcon, int seedThumbUp) {
            this.id = id;
            this.questionId = questionId;
            this.userId = userId;
            this.type = type;
            this.userName = userName;
            this.userIcon = userIcon;
            this.seedThumbUp = seedThumbUp;
        }
    }

    private final StandInServer server;
    private final List<Comment> comments = new ArrayList<>();//oldest first
    private int lastId = 1000;
    private int uploads;

    CommentApi(StandInServer server) {
        this.server = server;
        for (JsonObject item : StandInServer.list(server.array("comments"))) {
            Comment comment = new Comment(item.get("id").getAsInt(), item.get("questionId").getAsInt(), 0, 0,
                    item.get("userName").getAsString(), item.get("userIcon").getAsString(), item.get("thumbUp").getAsInt());
            comment.content = item.get("content").getAsString();
            comments.add(comment);
        }
        server.route("app/getQuestionCommentApp", this::list);
        server.route("v5/question/comment", this::write);
        server.route("v5/question/getQuestionNote", req -> note(req.userOrNull(), req.num("questionId")));
        server.route("question/delQuestionConmment", this::delete);
        server.route("question/thumbUp", this::thumbUp);
        server.route("v5/question/correctingQuestion", this::correct);
        server.route("oss/uploadImages", this::upload);
    }

    /** The comments of a question, newest first, as the requesting user sees them. */
    private Object list(StandInServer.Req req) {
        StandInServer.User user = req.userOrNull();
        int questionId = req.num("questionId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment comment = comments.get(i);
            if (comment.questionId == questionId && comment.type != NOTE) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", comment.id);
                item.put("userIcon", comment.userIcon);
                item.put("userName", comment.userName);
                item.put("content", comment.content);
                item.put("isUserComment", user != null && comment.userId == user.id);
                item.put("thumbUpEd", user != null && comment.likes.contains(user.id));
                item.put("thumbUp", comment.seedThumbUp + comment.likes.size());
                list.add(item);
            }
        }
        return list;
    }

    private Comment findNote(StandInServer.User user, int questionId) {
        for (Comment comment : comments) {
            if (user != null && comment.userId == user.id && comment.questionId == questionId && comment.type == NOTE) {
                return comment;
            }
        }
        return null;
    }

    /** The user's note of a question, or null. */
    private Object note(StandInServer.User user, int questionId) {
        Comment note = findNote(user, questionId);
        if (note == null) {
            return null;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", note.id);
        item.put("content", note.content);
        item.put("images", note.images);
        return item;
    }

    /** A new comment; or the user's note of the question, written anew. */
    private Object write(StandInServer.Req req) {
        StandInServer.User user = req.user();
        int questionId = server.byId("questions", req.num("questionId")).get("id").getAsInt();
        int type = req.num("type");
        Comment comment = type == NOTE ? findNote(user, questionId) : null;
        if (comment == null) {
            comment = new Comment(++lastId, questionId, user.id, type, user.name, user.headImage, 0);
            comments.add(comment);
        }
        comment.content = req.str("content");
        comment.images = req.str("images");
        return new StandInServer.Reply(null, type == NOTE ? "笔记已保存" : "评论成功");
    }

    private Comment byId(int id) {
        for (Comment comment : comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        throw new StandInServer.ApiError(StandInServer.FAIL, "评论不存在");
    }

    /** Deletes one of the user's own comments or notes. */
    private Object delete(StandInServer.Req req) {
        StandInServer.User user = req.user();
        Comment comment = byId(req.num("questionCommentId"));
        if (comment.userId != user.id) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "只能删除自己的评论");
        }
        comments.remove(comment);
        return new StandInServer.Reply(null, "删除成功");
    }

    /** Likes a comment, or takes the user's like back. */
    private Object thumbUp(StandInServer.Req req) {
        StandInServer.User user = req.user();
        Comment comment = byId(req.num("commentId"));
        if (comment.likes.remove(user.id)) {
            return new StandInServer.Reply(null, "已取消点赞");
        }
        comment.likes.add(user.id);
        return new StandInServer.Reply(null, "点赞成功");
    }

    private Object correct(StandInServer.Req req) {
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("userId", req.user().id);
        report.put("questionId", server.byId("questions", req.num("questionId")).get("id").getAsInt());
        report.put("type", req.str("type"));
        report.put("content", req.str("content"));
        server.corrections.add(report);
        return new StandInServer.Reply(null, "提交成功，感谢您的纠错");
    }

    /** One address per part named file (multipart). */
    private Object upload(StandInServer.Req req) {
        Matcher part = Pattern.compile("name=\"file\"").matcher(req.body);
        List<String> urls = new ArrayList<>();
        while (part.find()) {
            urls.add("{host}/images/upload_" + (++uploads) + ".png");
        }
        if (urls.isEmpty()) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "请选择图片");
        }
        return String.join(",", urls);
    }
}
