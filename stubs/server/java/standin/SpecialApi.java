package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in backend: special subjects (专题) past the home list: the detail with the user's coupon, comments,
 * getting one (free; paid through an order whose pay parameters the payment stand-ins never pay, so nothing
 * here makes a paid subject the user's), the user's subjects, and the sub-subjects (seed subjectChilds, with
 * question ids of the question bank) of a subject the user may use. A VIP-free subject is not checked here:
 * the app's VIP gate is the check. Practice in a sub-subject (source 17, object: sub-subject id) reads its
 * questions and answer card through PracticeApi.
 */
class SpecialApi {
    private final StandInServer server;
    private final PracticeApi practice;

    SpecialApi(StandInServer server, PracticeApi practice) {
        this.server = server;
        this.practice = practice;
        server.route("specialSubject/getSubjectDetail", this::detail);
        server.route("specialSubject/getSubjectComment", this::comments);
        server.route("specialSubject/buyFreeSubject", this::getFree);
        server.route("specialSubject/submitSubjectOrder", this::order);
        server.route("specialSubject/getMySubject", this::mySubjects);
        server.route("specialSubject/getMySubjectDetail", this::childs);
        server.route("specialSubject/getSubjectQuestion", this::questions);
        server.route("v5/app/getExamPaperCardQuestion", req -> practice.card(req.userOrNull(),
                practice.questions(req.userOrNull(), 17, req.num("subjectId")), 17, req.num("subjectId"), req.num("index")));
    }

    private Set<Integer> owned(StandInServer.User user) {
        return user == null ? new HashSet<>() : server.ownedSubjects.getOrDefault(user.id, new HashSet<>());
    }

    /** When the user claimed the subject's coupon: its id while still valid (validHours), else null. */
    private Integer validCoupon(StandInServer.User user, JsonObject subject) {
        if (user == null || !subject.get("coupon").isJsonObject()) {
            return null;
        }
        JsonObject coupon = subject.getAsJsonObject("coupon");
        Long claimed = server.claimedCoupons.getOrDefault(user.id, new HashMap<>()).get(coupon.get("id").getAsInt());
        boolean valid = claimed != null && claimed + coupon.get("validHours").getAsLong() * 3600 * 1000 > System.currentTimeMillis();
        return valid ? coupon.get("id").getAsInt() : null;
    }

    /**
     * isBuy, saleNums = how many users own it; while not owned: preferentiaId, preferentia {money} unless the
     * claimed coupon expired, userPreferentiaId = the claimed valid coupon (for the order) or null.
     */
    private Object detail(StandInServer.Req req) {
        StandInServer.User user = req.userOrNull();
        JsonObject subject = server.byId("subjects", req.num("id"));
        int id = subject.get("id").getAsInt();
        JsonObject item = StandInServer.without(subject, "coupon");
        item.addProperty("isBuy", owned(user).contains(id));
        int saleNums = 0;
        for (Set<Integer> subjects : server.ownedSubjects.values()) {
            saleNums += subjects.contains(id) ? 1 : 0;
        }
        item.addProperty("saleNums", saleNums);
        if (subject.get("coupon").isJsonObject() && !owned(user).contains(id)) {
            JsonObject coupon = subject.getAsJsonObject("coupon");
            Integer valid = validCoupon(user, subject);
            boolean claimed = user != null && server.claimedCoupons.getOrDefault(user.id, new HashMap<>()).containsKey(coupon.get("id").getAsInt());
            item.add("preferentiaId", coupon.get("id"));
            if (valid != null || !claimed) {
                JsonObject preferentia = new JsonObject();
                preferentia.add("money", coupon.get("money"));
                item.add("preferentia", preferentia);
            }
            item.addProperty("userPreferentiaId", valid);
        }
        return item;
    }

    /** The subject's comments, paged, with their total. */
    private Object comments(StandInServer.Req req) {
        int id = req.num("specialId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : StandInServer.list(server.array("subjectComments"))) {
            if (comment.get("subjectId").getAsInt() == id) {
                list.add(StandInServer.without(comment, "subjectId"));
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", list.size());
        page.put("list", StandInServer.page(list, req.num("pageNo", 1), req.num("pageSize", 10)));
        return page;
    }

    /** A free subject becomes the user's. */
    private Object getFree(StandInServer.Req req) {
        StandInServer.User user = req.user();
        JsonObject subject = server.byId("subjects", req.num("subjectId"));
        if (subject.get("saleType").getAsInt() != 1) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "该专题不能免费领取");
        }
        if (!server.ownedSubjects.computeIfAbsent(user.id, k -> new HashSet<>()).add(subject.get("id").getAsInt())) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "您已领取过该专题");
        }
        return new StandInServer.Reply(null, "领取成功");
    }

    /** An order for a paid subject: its price less the claimed valid coupon, answered as pay parameters. */
    private Object order(StandInServer.Req req) {
        StandInServer.User user = req.user();
        JsonObject body = req.json();
        JsonObject subject = server.byId("subjects", body.get("subjectId").getAsInt());
        if (subject.get("saleType").getAsInt() != 3) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "该专题无需购买");
        }
        if (owned(user).contains(subject.get("id").getAsInt())) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "您已购买该专题");
        }
        int payType = body.get("payType").getAsInt();
        if (payType != 1 && payType != 2) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "不支持的支付方式");
        }
        BigDecimal amount = subject.get("price").getAsBigDecimal();
        JsonElement coupon = body.get("userPreferentiaId");
        if (coupon != null && !coupon.isJsonNull()) {
            if (!Integer.valueOf(coupon.getAsInt()).equals(validCoupon(user, subject))) {
                throw new StandInServer.ApiError(StandInServer.FAIL, "优惠券不可用");
            }
            amount = amount.subtract(subject.getAsJsonObject("coupon").get("money").getAsBigDecimal());
        }
        amount = amount.max(new BigDecimal("0.01"));
        String orderNo = "ZT" + user.id + UUID.randomUUID().toString().substring(0, 8);
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("alipay", "out_trade_no=" + orderNo + "&total_amount=" + amount + "&subject=" + subject.get("name").getAsString());
        pay.put("appId", "wx_standin");
        pay.put("partnerId", "standin");
        pay.put("prepayId", orderNo);
        pay.put("packageValue", "Sign=WXPay");
        pay.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is a fixed text and the app id and partner id are fixed too; real Alipay and
        // WeChat Pay orders must carry a signature made with the merchant's key, which the payment
        // SDK checks, so these parameters start no payment.
        pay.put("sign", "unsigned");
        return pay;
    }

    /** The subjects the user got, paged. */
    private Object mySubjects(StandInServer.Req req) {
        Set<Integer> owned = owned(req.user());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject subject : StandInServer.list(server.array("subjects"))) {
            if (owned.contains(subject.get("id").getAsInt())) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "img", "name", "tips"}) {
                    item.add(key, subject.get(key));
                }
                list.add(item);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", StandInServer.page(list, req.num("pageNo", 1), req.num("pageSize", 10)));
        return page;
    }

    /** The subject, when the user may use it: owned, or VIP-free. */
    private JsonObject usable(StandInServer.User user, int id) {
        JsonObject subject = server.byId("subjects", id);
        if (subject.get("saleType").getAsInt() != 4 && !owned(user).contains(id)) {
            throw new StandInServer.ApiError(StandInServer.MUST_BUY, "请先购买该专题");
        }
        return subject;
    }

    /** The sub-subjects of a subject the user may use, with their question count and how many the user did. */
    private Object childs(StandInServer.Req req) {
        StandInServer.User user = req.user();
        int id = usable(user, req.num("id")).get("id").getAsInt();
        Set<Integer> answered = server.answeredQuestions(user);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject child : StandInServer.list(server.array("subjectChilds"))) {
            if (child.get("parentId").getAsInt() == id) {
                JsonObject item = StandInServer.without(child, "parentId", "questionIds");
                int done = 0;
                for (JsonElement question : child.getAsJsonArray("questionIds")) {
                    done += answered.contains(question.getAsInt()) ? 1 : 0;
                }
                item.addProperty("questionCount", child.getAsJsonArray("questionIds").size());
                item.addProperty("doCount", done);
                list.add(item);
            }
        }
        return list;
    }

    /** The questions of a sub-subject whose subject the user may use, with the user's answers. */
    private Object questions(StandInServer.Req req) {
        StandInServer.User user = req.user();
        int id = req.num("id");
        usable(user, server.byId("subjectChilds", id).get("parentId").getAsInt());
        return practice.forApp(req, practice.questions(user, 17, id), 17, id, 0);
    }
}
