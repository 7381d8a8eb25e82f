package standin;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stand-in backend: the user's wrong book and favourites, grouped by where a question was met (source/object:
 * 1 chapter, 5 random, 8 easy-wrong, 14 favourites, 17 sub-subject, 3/6/7 paper), each group practised as a new
 * round with its answer card; the rank by everyone's right answers; the user's practice statistics.
 * A question is in the wrong book while the user's last answer to it in that group is wrong.
 */
class BookApi {
    private final StandInServer server;
    private final PracticeApi practice;
    private final Map<String, PracticeApi.PracticeSet> rounds = new HashMap<>();//user id/book|favorites/source/object

    BookApi(StandInServer server, PracticeApi practice) {
        this.server = server;
        this.practice = practice;
        server.route("v5/question/getIncorrectCount", req -> groups(wrongBook(req.user())));
        server.route("v5/question/getFavoritesCount", req -> groups(favorites(req.user())));
        server.route("v5/question/getIncorrectQuestion", req -> round(req, "book", wrongBook(req.user())));
        server.route("v5/question/getFavoritesQuestion", req -> round(req, "favorites", favorites(req.user())));
        //错题本里的作答记在题目原来的 source/object 下，收藏里的记在 14/0 下
        server.route("v5/app/getMistakesQuestionErrorCard", req -> card(req, "book", req.num("source"), req.num("objectId")));
        server.route("v5/app/getCollectQuestionErrorCard", req -> card(req, "favorites", 14, 0));
        server.route("v5/user/getRank", this::rank);
        server.route("question/getQuestionStatictics", this::statistics);
    }

    /** Per group "source/object", in the order first met: the questions the user last answered wrong there. */
    private Map<String, Set<Integer>> wrongBook(StandInServer.User user) {
        Map<String, Set<Integer>> book = new LinkedHashMap<>();
        for (StandInServer.Answer answer : server.answers) {
            String group = answer.source + "/" + answer.objectId;
            if (answer.userId == user.id && !book.containsKey(group)) {
                Set<Integer> wrong = new HashSet<>();
                for (StandInServer.Answer last : practice.last(user, answer.source, answer.objectId, 0).values()) {
                    if (!last.correct) {
                        wrong.add(last.questionId);
                    }
                }
                book.put(group, wrong);
            }
        }
        book.values().removeIf(Set::isEmpty);
        return book;
    }

    /** Per group "source/object", in the order collected: the questions the user collected there. */
    private Map<String, Set<Integer>> favorites(StandInServer.User user) {
        Map<String, Set<Integer>> groups = new LinkedHashMap<>();
        for (StandInServer.Favorite favorite : server.favorites) {
            if (favorite.userId == user.id) {
                groups.computeIfAbsent(favorite.source + "/" + favorite.objectId, k -> new HashSet<>()).add(favorite.questionId);
            }
        }
        return groups;
    }

    private List<Map<String, Object>> groups(Map<String, Set<Integer>> groups) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Set<Integer>> group : groups.entrySet()) {
            String[] key = group.getKey().split("/");
            int source = Integer.parseInt(key[0]);
            int objectId = Integer.parseInt(key[1]);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", name(source, objectId));
            item.put("count", group.getValue().size());
            item.put("source", source);
            item.put("objectId", objectId);
            list.add(item);
        }
        return list;
    }

    /** Where a question was met, by name. */
    private String name(int source, int objectId) {
        switch (source) {
            case 1:
                return server.chapter(objectId).get("name").getAsString();
            case 5:
                return "每日一练";
            case 8:
                return "精选易错题";
            case 14:
                return "我的收藏";
            case 17:
                return server.byId("subjectChilds", objectId).get("name").getAsString();
            default://3 模拟考试, 6 历年真题, 7 分类练习
                return server.byId("papers", objectId).get("name").getAsString();
        }
    }

    /** A group's questions as a new round: no answers shown yet, the card counts from now on. */
    private Object round(StandInServer.Req req, String kind, Map<String, Set<Integer>> groups) {
        int source = req.num("source");
        int objectId = req.num("objectId");
        Set<Integer> ids = groups.getOrDefault(source + "/" + objectId, new HashSet<>());
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject question : StandInServer.list(server.array("questions"))) {
            if (ids.contains(question.get("id").getAsInt())) {
                questions.add(question);
            }
        }
        PracticeApi.PracticeSet set = new PracticeApi.PracticeSet(PracticeApi.byType(questions), server.answers.size());
        rounds.put(req.user().id + "/" + kind + "/" + source + "/" + objectId, set);
        return practice.forApp(req.user(), set.questions, new HashMap<>());
    }

    private Object card(StandInServer.Req req, String kind, int answerSource, int answerObject) {
        StandInServer.User user = req.user();
        PracticeApi.PracticeSet set = rounds.get(user.id + "/" + kind + "/" + req.num("source") + "/" + req.num("objectId"));
        return PracticeApi.card(set.questions, practice.last(user, answerSource, answerObject, set.from), req.num("index"));
    }

    /** How many questions the user answered right (at least once). */
    private int rightCount(Map<Integer, Set<Integer>> right, StandInServer.User user) {
        return right.getOrDefault(user.id, new HashSet<>()).size();
    }

    /** One more than the users with more right answers. */
    private int place(Map<Integer, Set<Integer>> right, List<StandInServer.User> users, StandInServer.User user) {
        int place = 1;
        for (StandInServer.User other : users) {
            place += rightCount(right, other) > rightCount(right, user) ? 1 : 0;
        }
        return place;
    }

    /** The first `size` users by right answers, and the user's own place. */
    private Object rank(StandInServer.Req req) {
        StandInServer.User user = req.user();
        Map<Integer, Set<Integer>> right = new HashMap<>();
        for (StandInServer.Answer answer : server.answers) {
            if (answer.correct) {
                right.computeIfAbsent(answer.userId, k -> new HashSet<>()).add(answer.questionId);
            }
        }
        List<StandInServer.User> users = new ArrayList<>(server.usersByPhone.values());
        users.sort(Comparator.comparingInt(u -> -rightCount(right, u)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (StandInServer.User one : users.subList(0, Math.min(req.num("size"), users.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("rank", place(right, users, one));
            item.put("name", one.name);
            item.put("rightCount", rightCount(right, one));
            list.add(item);
        }
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("rank", place(right, users, user));
        rank.put("rightCount", rightCount(right, user));
        rank.put("list", list);
        return rank;
    }

    /** The questions done and right or wrong by the user's last answer to each, the accuracy, the days practised. */
    private Object statistics(StandInServer.Req req) {
        StandInServer.User user = req.user();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        Map<Integer, Boolean> last = new HashMap<>();
        Set<String> days = new HashSet<>();
        for (StandInServer.Answer answer : server.answers) {
            if (answer.userId == user.id) {
                last.put(answer.questionId, answer.correct);
                days.add(day.format(new Date(answer.time)));
            }
        }
        int right = 0;
        for (boolean correct : last.values()) {
            right += correct ? 1 : 0;
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("doneCount", last.size());
        record.put("rightCount", right);
        record.put("wrongCount", last.size() - right);
        record.put("accuracy", last.isEmpty() ? 0 : right * 100 / last.size());
        record.put("days", days.size());
        return record;
    }
}
