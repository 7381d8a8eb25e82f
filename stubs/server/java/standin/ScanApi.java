package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: question search and what a scanned QR code points to. The printed QR codes (books, papers)
 * hold a plain JSON object, e.g. {"type":"question","vip":false,"id":"1001"}; type is question / exam /
 * examAnswer / answer1 (PDF in comment, or a passphrase for objectId) / answer2 (a text by id, or a passphrase)
 * / video; jurisdic "1" or "2" opens without a passphrase.
 */
class ScanApi {
    private static final int SEARCH_PAGE_SIZE = 5;
    private final StandInServer server;

    ScanApi(StandInServer server) {
        this.server = server;
        server.route("home/getSearchQuestionsPage", this::search);
        server.route("question/getQuestionDetailScan", req -> question(server.byId("questions", req.num("questionId"))));
        server.route("v5/app/answerShow", req -> server.byId("scanTexts", req.num("id")).get("text"));
        server.route("question/checkExam", this::checkExam);
        server.route("v5/user/getAnswer", this::answerByCode);
        server.route("question/getQuestionVideoDetail", req -> server.byId("scanVideos", req.num("id")));
    }

    private static JsonObject question(JsonObject question) {
        return StandInServer.without(question, "chapterId");
    }

    /** Questions whose text holds the word, a page at a time. */
    private Object search(StandInServer.Req req) {
        String word = req.str("search") == null ? "" : req.str("search").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject question : StandInServer.list(server.array("questions"))) {
            if (!word.isEmpty() && question.get("title").getAsString().replaceAll("<[^>]+>", "").contains(word)) {
                found.add(question(question));
            }
        }
        int pageNo = req.num("pageNo", 1);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", StandInServer.page(found, pageNo, SEARCH_PAGE_SIZE));
        page.put("hasNextPage", pageNo * SEARCH_PAGE_SIZE < found.size());
        return page;
    }

    /** Whether the user may open a VIP paper: VIP users only (a guest may not). */
    private Object checkExam(StandInServer.Req req) {
        req.num("examId");
        StandInServer.User user = req.userOrNull();
        return user != null && user.vip;
    }

    /** The answer behind a passphrase printed for an object (a paper, a book chapter). */
    private Object answerByCode(StandInServer.Req req) {
        for (JsonObject answer : StandInServer.list(server.array("scanAnswerCodes"))) {
            if (answer.get("objectId").getAsString().equals(req.str("objectId")) && answer.get("code").getAsString().equals(req.str("code"))) {
                return StandInServer.without(answer, "objectId", "code");
            }
        }
        throw new StandInServer.ApiError(StandInServer.FAIL, "口令错误，请重新输入");
    }
}
