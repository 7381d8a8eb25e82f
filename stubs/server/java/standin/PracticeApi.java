package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in backend: practice (a chapter, its trial, its wrong questions, random practice, easy-wrong
 * questions): the questions with the user's answers, grading, counts, answer cards, the type index,
 * favourites and progress records; and what every question page loads besides (videos, point packages,
 * pay types) from the seed; comments and notes are CommentApi's.
 * Sources as the app sends them: 1 chapter (object: chapter id), 5 random, 8 easy-wrong (object 0), 17 a special
 * sub-subject (object: its id; SpecialApi).
 */
class PracticeApi {
    /** Questions the server handed out as one practice (random set, a chapter's wrong questions), and where in the answers it began. */
    static class PracticeSet {
        final List<JsonObject> questions;
        final int from;

        PracticeSet(List<JsonObject> questions, int from) {
            this.questions = questions;
            this.from = from;
        }
    }

    private static final int RANDOM_SIZE = 10;
    private final StandInServer server;
    private final Map<String, PracticeSet> sets = new HashMap<>();//user id/set name
    private final Map<String, Integer> records = new HashMap<>();//user id/source/object -> page index left at

    PracticeApi(StandInServer server) {
        this.server = server;
        server.route("app/getChapterQuestionAll", req -> forApp(req, chapterList(req.num("chapterId")), 1, req.num("chapterId"), 0));
        server.route("v5/question/getChapterQuestionTry", req -> forApp(req, tryList(req.num("chapterId")), 1, req.num("chapterId"), 0));
        server.route("v5/app/getChapterQuestionError", this::chapterWrong);
        server.route("question/getRandomQuestion", this::random);
        server.route("question/getGroupQuestion", req -> forApp(req, groupList(), 8, 0, 0));
        server.route("question/getGroupRecord1", req -> record(req.userOrNull(), 8, 0));
        server.route("question/addGroupRecord", req -> saveRecord(req, 8, 0));
        server.route("question/addChapterRecord", req -> saveRecord(req, 1, req.num("chapterId")));
        server.route("app/getChapterRecordApp", this::chapterRecord);
        server.route("v5/question/answerQuestion", this::answer);
        server.route("app/getAnswerCount", req -> counts(req.userOrNull(), req.num("source"), req.num("objectId")));
        server.route("app/getChapterQuestionCard", req -> card(req.userOrNull(), chapterList(req.num("chapterId")), 1, req.num("chapterId"), req.num("index")));
        server.route("v5/app/getChapterQuestionErrorCard", this::chapterWrongCard);
        server.route("app/getRandomQuestionCard", req -> card(req.userOrNull(), questions(req.userOrNull(), 5, 0), 5, 0, req.num("index")));
        server.route("app/getGroupQuestionCard", req -> card(req.userOrNull(), groupList(), 8, 0, req.num("index")));
        server.route("v5/question/getQuestionTypeIndex", this::typeIndex);
        server.route("v5/question/favorites", this::collect);
        server.route("v5/question/removeFavorites", this::uncollect);
        server.route("app/getIsFavorite/{id}", req -> isFavorite(req.userOrNull(), req.pathId()));
        server.route("question/getRandomQuestionPdf", req -> server.seed.get("randomPdf").getAsString());
        server.route("question/getQuestionVideo", this::videos);
        server.route("user/listPackage", req -> Collections.singletonMap("packages", server.array("comboPackages")));
    }

    // ---- the question lists of each mode, ordered by type as the answer card groups them ----

    static List<JsonObject> byType(List<JsonObject> questions) {
        List<JsonObject> sorted = new ArrayList<>(questions);
        sorted.sort(Comparator.comparingInt(q -> q.getAsJsonObject("type").get("value").getAsInt()));
        return sorted;
    }

    private List<JsonObject> chapterList(int chapterId) {
        return byType(server.chapterQuestions(server.chapter(chapterId)));
    }

    /** The trial of a VIP chapter: its first tryCount questions. */
    private List<JsonObject> tryList(int chapterId) {
        JsonObject chapter = server.chapter(chapterId);
        List<JsonObject> all = chapterList(chapterId);
        int size = chapter.has("tryCount") ? chapter.get("tryCount").getAsInt() : 0;
        return new ArrayList<>(all.subList(0, Math.min(size, all.size())));
    }

    private List<JsonObject> groupList() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : server.array("easyWrong")) {
            list.add(server.byId("questions", id.getAsInt()));
        }
        return byType(list);
    }

    /** The questions of a source and object, as the type index and other areas read them. */
    List<JsonObject> questions(StandInServer.User user, int source, int objectId) {
        if (source == 1) {
            return chapterList(objectId);
        } else if (source == 5) {
            PracticeSet set = sets.get(key(user, "random"));
            return set == null ? new ArrayList<>() : set.questions;
        } else if (source == 8) {
            return groupList();
        } else if (ExamApi.PAPER_SOURCES.contains(source)) {
            return ExamApi.questions(server, objectId);
        } else if (source == 17) {//专题的子专题 (SpecialApi)
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : server.byId("subjectChilds", objectId).getAsJsonArray("questionIds")) {
                list.add(server.byId("questions", id.getAsInt()));
            }
            return byType(list);
        }
        return new ArrayList<>();
    }

    private static String key(StandInServer.User user, Object... parts) {
        StringBuilder key = new StringBuilder(String.valueOf(user == null ? 0 : user.id));
        for (Object part : parts) {
            key.append('/').append(part);
        }
        return key.toString();
    }

    /** Where the answers of a source and object begin to count: random practice counts from its latest set. */
    private int from(StandInServer.User user, int source) {
        PracticeSet set = source == 5 ? sets.get(key(user, "random")) : null;
        return set == null ? 0 : set.from;
    }

    /** The user's last answer to each question in this source and object, from answer number `from` on. */
    Map<Integer, StandInServer.Answer> last(StandInServer.User user, int source, int objectId, int from) {
        Map<Integer, StandInServer.Answer> last = new HashMap<>();
        for (StandInServer.Answer answer : server.answers.subList(from, server.answers.size())) {
            if (user != null && answer.userId == user.id && answer.source == source && answer.objectId == objectId) {
                last.put(answer.questionId, answer);
            }
        }
        return last;
    }

    /** The questions as the app reads them: correct options marked, the user's last answer, everyone's accuracy, the user's favourite. */
    List<JsonObject> forApp(StandInServer.Req req, List<JsonObject> questions, int source, int objectId, int from) {
        return forApp(req.userOrNull(), questions, last(req.userOrNull(), source, objectId, from));
    }

    /** The same, with the user's last answers given (an exam paper's, ExamApi). */
    List<JsonObject> forApp(StandInServer.User user, List<JsonObject> questions, Map<Integer, StandInServer.Answer> last) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject question : questions) {
            int id = question.get("id").getAsInt();
            JsonObject item = StandInServer.without(question, "chapterId");
            Set<String> right = letters(question.get("answer").getAsString());
            for (JsonElement option : item.getAsJsonArray("optionList")) {
                option.getAsJsonObject().addProperty("ischecked", right.contains(option.getAsJsonObject().get("title").getAsString()));
            }
            item.addProperty("userAnswer", last.containsKey(id) ? last.get(id).userAnswer : null);
            int total = 0;
            int correct = 0;
            for (StandInServer.Answer answer : server.answers) {
                if (answer.questionId == id) {
                    total++;
                    correct += answer.correct ? 1 : 0;
                }
            }
            item.addProperty("accurate", String.valueOf(total == 0 ? 0 : correct * 100 / total));
            item.addProperty("collect", (boolean) isFavorite(user, id));
            list.add(item);
        }
        return list;
    }

    /** Option letters as a set: "C,A" and "A,C" are the same answer. */
    private static Set<String> letters(String answer) {
        Set<String> set = new TreeSet<>();
        for (String letter : (answer == null ? "" : answer).split(",")) {
            if (!letter.trim().isEmpty()) {
                set.add(letter.trim());
            }
        }
        return set;
    }

    // ---- modes with a set of their own ----

    /** A new random set from the whole bank; its answers count from now on. */
    private Object random(StandInServer.Req req) {
        List<JsonObject> all = StandInServer.list(server.array("questions"));
        Collections.shuffle(all);
        PracticeSet set = new PracticeSet(byType(all.subList(0, Math.min(RANDOM_SIZE, all.size()))), server.answers.size());
        sets.put(key(req.userOrNull(), "random"), set);
        List<JsonObject> list = forApp(req, set.questions, 5, 0, set.from);
        for (JsonObject item : list) {
            item.add("pdfUrl", server.seed.get("randomPdf"));
        }
        return list;
    }

    /** The chapter's questions the user last answered wrong; redoing them counts from now on. */
    private Object chapterWrong(StandInServer.Req req) {
        int chapterId = req.num("chapterId");
        Map<Integer, StandInServer.Answer> last = last(req.userOrNull(), 1, chapterId, 0);
        List<JsonObject> wrong = new ArrayList<>();
        for (JsonObject question : chapterList(chapterId)) {
            StandInServer.Answer answer = last.get(question.get("id").getAsInt());
            if (answer != null && !answer.correct) {
                wrong.add(question);
            }
        }
        PracticeSet set = new PracticeSet(wrong, server.answers.size());
        sets.put(key(req.userOrNull(), "wrong", chapterId), set);
        return forApp(req, wrong, 1, chapterId, set.from);
    }

    private Object chapterWrongCard(StandInServer.Req req) {
        StandInServer.User user = req.userOrNull();
        int chapterId = req.num("chapterId");
        PracticeSet set = sets.get(key(user, "wrong", chapterId));
        if (set == null) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "请先获取本章错题");
        }
        return card(set.questions, last(user, 1, chapterId, set.from), -1);
    }

    // ---- answering ----

    private Object answer(StandInServer.Req req) {
        StandInServer.User user = req.user();
        JsonObject question = server.byId("questions", req.num("questionId"));
        String userAnswer = req.str("userAnswer") == null ? "" : req.str("userAnswer");
        boolean subjective = question.has("subjective") && question.get("subjective").getAsBoolean();
        //主观题"标记为已做"算作答对，客观题按选项字母集合判分
        boolean correct = subjective || letters(question.get("answer").getAsString()).equals(letters(userAnswer));
        int source = req.num("source");
        int objectId = req.num("objectId", 0);
        server.answers.add(new StandInServer.Answer(user.id, source, objectId, question.get("id").getAsInt(), userAnswer, correct));
        return counts(user, source, objectId);
    }

    /** Right and wrong counts of the questions by the user's last answer in this source and object. */
    private Object counts(StandInServer.User user, int source, int objectId) {
        int correct = 0;
        int incorrect = 0;
        for (StandInServer.Answer answer : last(user, source, objectId, from(user, source)).values()) {
            if (answer.correct) {
                correct++;
            } else {
                incorrect++;
            }
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("correctCount", correct);
        counts.put("incorrectCount", incorrect);
        return counts;
    }

    // ---- answer card and type index ----

    Object card(StandInServer.User user, List<JsonObject> questions, int source, int objectId, int current) {
        return card(questions, last(user, source, objectId, from(user, source)), current);
    }

    /** Cells grouped by question type; status 0 wrong, 1 right, 2 the current question, 3 not done. */
    static Object card(List<JsonObject> questions, Map<Integer, StandInServer.Answer> last, int current) {
        Map<String, List<Map<String, Integer>>> groups = new LinkedHashMap<>();
        for (int i = 0; i < questions.size(); i++) {
            StandInServer.Answer answer = last.get(questions.get(i).get("id").getAsInt());
            Map<String, Integer> cell = new LinkedHashMap<>();
            cell.put("index", i + 1);
            cell.put("status", i == current ? 2 : answer == null ? 3 : answer.correct ? 1 : 0);
            String type = questions.get(i).getAsJsonObject("type").get("name").getAsString();
            groups.computeIfAbsent(type, k -> new ArrayList<>()).add(cell);
        }
        List<Map<String, Object>> details = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Integer>>> group : groups.entrySet()) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("questionTypeName", group.getKey());
            detail.put("answerSheet", group.getValue());
            details.add(detail);
        }
        return Collections.singletonMap("answerCardDetails", details);
    }

    /** The page index of the first question of each type. */
    private Object typeIndex(StandInServer.Req req) {
        List<JsonObject> questions = questions(req.userOrNull(), req.num("source"), req.num("objectId", 0));
        Map<String, Integer> first = new LinkedHashMap<>();
        for (int i = 0; i < questions.size(); i++) {
            first.putIfAbsent(questions.get(i).getAsJsonObject("type").get("name").getAsString(), i);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> type : first.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("typeName", type.getKey());
            item.put("index", type.getValue());
            list.add(item);
        }
        return list;
    }

    // ---- favourites ----

    private Object isFavorite(StandInServer.User user, int questionId) {
        for (StandInServer.Favorite favorite : server.favorites) {
            if (user != null && favorite.userId == user.id && favorite.questionId == questionId) {
                return true;
            }
        }
        return false;
    }

    private Object collect(StandInServer.Req req) {
        StandInServer.User user = req.user();
        int questionId = server.byId("questions", req.num("questionId")).get("id").getAsInt();
        if (!(boolean) isFavorite(user, questionId)) {
            server.favorites.add(new StandInServer.Favorite(user.id, req.num("source", 0), req.num("objectId", 0), questionId));
        }
        return new StandInServer.Reply(null, "收藏成功");
    }

    /** The favourite state is per question (app/getIsFavorite), so uncollecting removes it wherever it was collected. */
    private Object uncollect(StandInServer.Req req) {
        StandInServer.User user = req.user();
        int questionId = req.num("questionId");
        server.favorites.removeIf(f -> f.userId == user.id && f.questionId == questionId);
        return new StandInServer.Reply(null, "已取消收藏");
    }

    // ---- progress records ----

    private Object record(StandInServer.User user, int source, int objectId) {
        Integer index = records.get(key(user, source, objectId));
        return index == null ? 0 : index;
    }

    /** Keeps the page the user left at; a guest's progress stays on the phone only. */
    private Object saveRecord(StandInServer.Req req, int source, int objectId) {
        StandInServer.User user = req.userOrNull();
        int index = req.num("index");
        if (user != null) {
            records.put(key(user, source, objectId), index);
        }
        return new StandInServer.Reply(null, "记录成功");
    }

    /** A chapter's record: questions, done, wrong, the page left at, and the trial's size and what is left of it. */
    private Object chapterRecord(StandInServer.Req req) {
        StandInServer.User user = req.userOrNull();
        int chapterId = req.num("chapterId");
        Map<Integer, StandInServer.Answer> last = last(user, 1, chapterId, 0);
        int wrong = 0;
        for (StandInServer.Answer answer : last.values()) {
            wrong += answer.correct ? 0 : 1;
        }
        List<JsonObject> trial = tryList(chapterId);
        int tried = 0;
        for (JsonObject question : trial) {
            tried += last.containsKey(question.get("id").getAsInt()) ? 1 : 0;
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("questionCount", chapterList(chapterId).size());
        record.put("doneCount", last.size());
        record.put("wrongCount", wrong);
        record.put("index", record(user, 1, chapterId));
        record.put("tryCount", trial.size() - tried);
        record.put("counts", trial.size());
        return record;
    }

    // ---- what every question page loads besides ----

    /** The analysis videos of a question whose video switch is on. */
    private Object videos(StandInServer.Req req) {
        JsonObject question = server.byId("questions", req.num("questionId"));
        List<JsonObject> list = new ArrayList<>();
        if (question.has("videoSwitch") && question.get("videoSwitch").getAsBoolean()) {
            for (JsonObject video : StandInServer.list(server.array("videos"))) {
                if (video.get("questionId").getAsInt() == question.get("id").getAsInt()) {
                    list.add(StandInServer.without(video, "questionId"));
                }
            }
        }
        return list;
    }
}
