package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in backend: exam papers (seed "papers": type 1 mock / 0 past / 2 classify, province or none for every
 * region, year, time in minutes, score per question, questionIds from the question bank). A paper's answers are
 * those given with objectId = paper id from a paper source (3 mock, 6 past, 7 classify), the latest per question;
 * handing in grades them, keeps one result per user and paper, and clears the saved place.
 */
class ExamApi {
    private static final int PAGE_SIZE = 2;
    static final List<Integer> PAPER_SOURCES = Arrays.asList(3, 6, 7);
    private final StandInServer server;
    private final PracticeApi practice;//questions as the app reads them, answer cards
    private final Map<String, Integer> places = new HashMap<>();//"user:paper" -> index of the question left at
    private final Map<Integer, Map<Integer, JsonObject>> results = new HashMap<>();//paper -> user -> {score, correctCount}

    ExamApi(StandInServer server, PracticeApi practice) {
        this.server = server;
        this.practice = practice;
        server.route("question/getPreviousExamPapersPage", this::papers);
        server.route("area/getYear", this::years);
        server.route("question/getCoverPage1", this::cover);
        server.route("question/getExamPaperRecord", req -> places.getOrDefault(key(req.user(), paper(req.num("examId"))), 0));
        server.route("question/saveExamRecordStatus", this::savePlace);
        server.route("question/commitExamPaper", this::commit);
        server.route("question/gerExamRanking", this::ranking);
        server.route("question/getExamPaperQuestion", this::paperQuestions);
        server.route("question/getExamPaperQuestionParsing", this::paperQuestions);//答案和解析：同一份题目
        server.route("app/getExamPaperCard", req -> PracticeApi.card(questions(server, req.num("examPaperId")),
                paperAnswers(req.userOrNull(), req.num("examPaperId")), req.num("index")));
    }

    /** A paper's questions, in its order. */
    static List<JsonObject> questions(StandInServer server, int paperId) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonElement id : server.byId("papers", paperId).getAsJsonArray("questionIds")) {
            questions.add(server.byId("questions", id.getAsInt()));
        }
        return questions;
    }

    /** The questions with their answers and analysis, and the user's answers to the paper. */
    private Object paperQuestions(StandInServer.Req req) {
        int paperId = req.num("examPaperId");
        return practice.forApp(req.userOrNull(), questions(server, paperId), paperAnswers(req.userOrNull(), paperId));
    }

    private JsonObject paper(int id) {
        return server.byId("papers", id);
    }

    private static String key(StandInServer.User user, JsonObject paper) {
        return user.id + ":" + paper.get("id").getAsInt();
    }

    /** Papers of a type for a region (the province's own and those of every region), by year and search word, a page at a time. */
    private Object papers(StandInServer.Req req) {
        String year = req.str("year") == null ? "" : req.str("year");
        String search = req.str("search") == null ? "" : req.str("search").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject paper : StandInServer.list(server.array("papers"))) {
            if (paper.get("type").getAsInt() == req.num("type")
                    && (!paper.has("province") || paper.get("province").getAsString().equals(req.str("provinces")))
                    && (year.isEmpty() || paper.get("year").getAsString().equals(year))
                    && paper.get("name").getAsString().contains(search)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", paper.get("id").getAsInt());
                item.put("name", paper.get("name").getAsString());
                found.add(item);
            }
        }
        int pageNo = req.num("pageNo", 1);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", StandInServer.page(found, pageNo, PAGE_SIZE));
        page.put("hasNextPage", pageNo * PAGE_SIZE < found.size());
        return page;
    }

    /** The years papers exist for, newest first. */
    private Object years(StandInServer.Req req) {
        TreeSet<String> years = new TreeSet<>();
        for (JsonObject paper : StandInServer.list(server.array("papers"))) {
            years.add(paper.get("year").getAsString());
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (String year : years.descendingSet()) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("year", year);
            list.add(item);
        }
        return list;
    }

    private Object cover(StandInServer.Req req) {
        JsonObject paper = paper(req.num("examId"));
        int count = paper.getAsJsonArray("questionIds").size();
        Map<String, Object> cover = new LinkedHashMap<>();
        cover.put("name", paper.get("name").getAsString());
        cover.put("questionCount", count);
        cover.put("totalScore", count * paper.get("score").getAsInt());
        cover.put("time", paper.get("time").getAsInt());
        return cover;
    }

    private Object savePlace(StandInServer.Req req) {
        places.put(key(req.user(), paper(req.num("examId"))), req.num("examIndex"));
        return new StandInServer.Reply(null, "保存成功");
    }

    /** The user's latest answer to each question of the paper: question id -> answer. */
    private Map<Integer, StandInServer.Answer> paperAnswers(StandInServer.User user, int paperId) {
        Map<Integer, StandInServer.Answer> latest = new HashMap<>();
        for (StandInServer.Answer answer : server.answers) {
            if (user != null && answer.userId == user.id && answer.objectId == paperId && PAPER_SOURCES.contains(answer.source)) {
                latest.put(answer.questionId, answer);
            }
        }
        return latest;
    }

    /** Hands a paper in: score = score per question x right answers; the user's earlier result is replaced. */
    private Object commit(StandInServer.Req req) {
        StandInServer.User user = req.user();
        JsonObject paper = paper(req.json().get("examId").getAsInt());
        Map<Integer, StandInServer.Answer> answers = paperAnswers(user, paper.get("id").getAsInt());
        int correct = 0;
        for (JsonElement id : paper.getAsJsonArray("questionIds")) {
            StandInServer.Answer answer = answers.get(id.getAsInt());
            correct += answer != null && answer.correct ? 1 : 0;
        }
        JsonObject result = new JsonObject();
        result.addProperty("score", correct * paper.get("score").getAsInt());
        result.addProperty("correctCount", correct);
        results.computeIfAbsent(paper.get("id").getAsInt(), k -> new HashMap<>()).put(user.id, result);
        places.remove(key(user, paper));
        return new StandInServer.Reply(result, "交卷成功");
    }

    /** The user's place among everyone who handed the paper in: 1 + those who scored more. */
    private Object ranking(StandInServer.Req req) {
        StandInServer.User user = req.user();
        Map<Integer, JsonObject> scores = results.getOrDefault(paper(req.num("examId")).get("id").getAsInt(), new HashMap<>());
        JsonObject mine = scores.get(user.id);
        if (mine == null) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "您还未交卷");
        }
        int rank = 1;
        for (JsonObject result : scores.values()) {
            rank += result.get("score").getAsInt() > mine.get("score").getAsInt() ? 1 : 0;
        }
        Map<String, Object> ranking = new LinkedHashMap<>();
        ranking.put("rank", rank);
        ranking.put("total", scores.size());
        return ranking;
    }
}
