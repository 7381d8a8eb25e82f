package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend: what app start and the home tab read (version, adverts, regions, banners, modules,
 * the chapter tree with the user's progress, the chapter prompt, the bottom module block, special subjects,
 * app config).
 */
class HomeApi {
    private final StandInServer server;

    HomeApi(StandInServer server) {
        this.server = server;
        server.route("apk/get", req -> server.object("appVersion"));
        server.route("home/getMiniApp", req -> server.object("appConfig"));
        server.route("advertise/getAdvertiseByType", this::advertise);
        server.route("area/getProvince", this::provinces);
        server.route("area/getCity/{id}", this::cities);
        server.route("v5/user/saveUserCity", this::saveUserCity);
        server.route("home/getHomeAdvertise", req -> server.array("banners"));
        server.route("v5/app/getTopicModuleTypeList", req -> server.array("modules"));
        server.route("v5/question/getChapter", this::chapters);
        server.route("config/getChapterPrompt", this::chapterPrompt);
        server.route("v5/app/getTopicModuleTypeListBottom", this::bottomModule);
        server.route("specialSubject/getSubject", this::subjects);
        server.route("specialSubject/getPreferentia", this::claimCoupon);
    }

    private Object advertise(StandInServer.Req req) {
        int type = req.num("type");
        for (JsonObject advert : StandInServer.list(server.array("adverts"))) {
            if (advert.get("type").getAsInt() == type) {
                return StandInServer.without(advert, "type");
            }
        }
        return null;
    }

    private Object provinces(StandInServer.Req req) {
        List<JsonObject> provinces = new ArrayList<>();
        for (JsonObject province : StandInServer.list(server.array("provinces"))) {
            provinces.add(StandInServer.without(province, "cities"));
        }
        return provinces;
    }

    private Object cities(StandInServer.Req req) {
        return server.byId("provinces", req.pathId()).get("cities");
    }

    private Object saveUserCity(StandInServer.Req req) {
        if (req.str("province") == null || req.str("cityName") == null) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "请选择报考地区");
        }
        StandInServer.User user = req.userOrNull();
        if (user != null) {//a guest keeps the region on the phone only
            user.province = req.str("province");
            user.city = req.str("cityName");
            user.phase = req.str("studyPhaseName");
        }
        return new StandInServer.Reply(null, "保存成功");
    }

    /** The province a city belongs to, or null. */
    private String provinceOf(String city) {
        for (JsonObject province : StandInServer.list(server.array("provinces"))) {
            for (JsonElement c : province.getAsJsonArray("cities")) {
                if (c.getAsJsonObject().get("name").getAsString().equals(city)) {
                    return province.get("name").getAsString();
                }
            }
        }
        return null;
    }

    /** The tree: chapters of every region plus those of the city's province, with the user's progress. */
    private Object chapters(StandInServer.Req req) {
        String province = provinceOf(req.str("cityName"));
        Set<Integer> answered = server.answeredQuestions(req.userOrNull());
        JsonArray tree = new JsonArray();
        for (JsonObject chapter : StandInServer.list(server.array("chapters"))) {
            if (!chapter.has("province") || chapter.get("province").getAsString().equals(province)) {
                tree.add(withProgress(chapter, answered));
            }
        }
        return tree;
    }

    private JsonObject withProgress(JsonObject chapter, Set<Integer> answered) {
        JsonObject item = StandInServer.without(chapter, "province", "tryCount", "childs");
        List<JsonObject> questions = server.chapterQuestions(chapter);
        int done = 0;
        for (JsonObject question : questions) {
            if (answered.contains(question.get("id").getAsInt())) {
                done++;
            }
        }
        item.addProperty("questionCount", questions.size());
        item.addProperty("process", questions.isEmpty() ? 0 : done * 100 / questions.size());
        JsonArray childs = new JsonArray();
        if (chapter.has("childs")) {
            for (JsonElement child : chapter.getAsJsonArray("childs")) {
                childs.add(withProgress(child.getAsJsonObject(), answered));
            }
        }
        item.add("childs", childs);
        return item;
    }

    private Object chapterPrompt(StandInServer.Req req) {
        int total = server.array("questions").size();
        int done = server.answeredQuestions(req.userOrNull()).size();
        JsonObject prompt = server.object("chapterPrompt").deepCopy();
        prompt.addProperty("countDesc", "题库共" + total + "道题，你已练习" + done + "道");
        return prompt;
    }

    /** The bottom block: its layout type and tiles; the daily tile carries the user's days and questions. */
    private Object bottomModule(StandInServer.Req req) {
        StandInServer.User user = req.userOrNull();
        Set<String> days = new HashSet<>();
        Set<Integer> questions = new HashSet<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (StandInServer.Answer answer : server.answers) {
            if (user != null && answer.userId == user.id) {
                days.add(format.format(new Date(answer.time)));
                questions.add(answer.questionId);
            }
        }
        JsonObject block = server.object("bottomModule");
        List<Map<String, Object>> tiles = new ArrayList<>();
        for (JsonElement type : block.getAsJsonArray("type2")) {
            Map<String, Object> tile = new LinkedHashMap<>();
            tile.put("type", type.getAsInt());
            tile.put("days", String.valueOf(days.size()));
            tile.put("questionCount", String.valueOf(questions.size()));
            tiles.add(tile);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", block.get("type").getAsInt());
        result.put("type2", tiles);
        return result;
    }

    /**
     * Special subjects, paged, for the user: isBuy from ownedSubjects, saleNums = how many users own it.
     * Coupon (seed: subject.coupon {id, money, validHours}): preferentiaId is always sent; preferentia is offered
     * while the user (a guest too) has not claimed it and does not own the subject; once claimed it is no longer
     * offered and endTimeLimit = ms left of its validity (claimed time + validHours), 0 when expired.
     */
    private Object subjects(StandInServer.Req req) {
        StandInServer.User user = req.userOrNull();
        Set<Integer> owned = user == null ? new HashSet<>() : server.ownedSubjects.getOrDefault(user.id, new HashSet<>());
        Map<Integer, Long> claimed = user == null ? new LinkedHashMap<>() : server.claimedCoupons.getOrDefault(user.id, new LinkedHashMap<>());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject subject : StandInServer.list(server.array("subjects"))) {
            int id = subject.get("id").getAsInt();
            JsonObject item = StandInServer.without(subject, "coupon");
            item.addProperty("isBuy", owned.contains(id));
            int saleNums = 0;
            for (Set<Integer> subjects : server.ownedSubjects.values()) {
                saleNums += subjects.contains(id) ? 1 : 0;
            }
            item.addProperty("saleNums", saleNums);
            JsonObject coupon = subject.get("coupon").isJsonObject() ? subject.getAsJsonObject("coupon") : null;
            if (coupon != null) {
                int couponId = coupon.get("id").getAsInt();
                item.addProperty("preferentiaId", couponId);
                if (claimed.containsKey(couponId)) {
                    long end = claimed.get(couponId) + coupon.get("validHours").getAsLong() * 3600 * 1000;
                    item.addProperty("endTimeLimit", Math.max(0, end - System.currentTimeMillis()));
                } else if (!owned.contains(id)) {
                    JsonObject preferentia = new JsonObject();
                    preferentia.add("money", coupon.get("money"));
                    item.add("preferentia", preferentia);
                }
            }
            list.add(item);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", StandInServer.page(list, req.num("pageNo", 1), req.num("pageSize", 10)));
        return page;
    }

    /** Claims a subject's coupon: once per user. */
    private Object claimCoupon(StandInServer.Req req) {
        StandInServer.User user = req.user();
        JsonElement coupon = server.byId("subjects", req.num("objectId")).get("coupon");
        if (!coupon.isJsonObject() || coupon.getAsJsonObject().get("id").getAsInt() != req.num("preferentiaId")) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "优惠券不存在");
        }
        Map<Integer, Long> claimed = server.claimedCoupons.computeIfAbsent(user.id, k -> new LinkedHashMap<>());
        if (claimed.containsKey(req.num("preferentiaId"))) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "您已领取过该优惠券");
        }
        claimed.put(req.num("preferentiaId"), System.currentTimeMillis());
        return new StandInServer.Reply(null, "领取成功");
    }
}
