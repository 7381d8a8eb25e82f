package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in backend: VIP packages, pay-type discounts, invite codes and the VIP order. The payment services
 * are outside: an order answers pay parameters that the payment stand-ins never pay, and nothing here marks
 * a user VIP.
 */
class VipApi {
    private final StandInServer server;

    VipApi(StandInServer server) {
        this.server = server;
        server.route("vip/listPackage", req -> server.array("vipPackages"));
        server.route("config/getPayType", req -> server.array("payTypes"));
        server.route("v5/user/getVipUser", req -> StandInServer.without(inviteCode(req.str("code")), "code"));
        server.route("v5/vip/buyVipApp", this::buyVip);
    }

    private JsonObject inviteCode(String code) {
        for (JsonObject invite : StandInServer.list(server.array("inviteCodes"))) {
            if (invite.get("code").getAsString().equalsIgnoreCase(code == null ? "" : code.trim())) {
                return invite;
            }
        }
        throw new StandInServer.ApiError(StandInServer.FAIL, "邀请码不存在");
    }

    /** An order for the package: its price less the invite code's and the pay type's discounts. */
    private Object buyVip(StandInServer.Req req) {
        StandInServer.User user = req.user();
        JsonObject pack = server.byId("vipPackages", req.num("packageId"));
        int payType = req.num("payType");
        if (payType != 1 && payType != 2) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "不支持的支付方式");
        }
        BigDecimal amount = pack.get("price").getAsBigDecimal()
                .subtract(server.array("payTypes").get(payType - 1).getAsJsonObject().get("discount").getAsBigDecimal());
        String code = req.str("code");
        if (code != null && !code.trim().isEmpty()) {
            amount = amount.subtract(inviteCode(code).get("promotionPrice").getAsBigDecimal());
        }
        amount = amount.max(new BigDecimal("0.01"));
        String orderNo = "VIP" + user.id + UUID.randomUUID().toString().substring(0, 8);
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("alipay", "out_trade_no=" + orderNo + "&total_amount=" + amount + "&subject=" + pack.get("days") + "天VIP");
        pay.put("appId", "wx_standin");
        pay.put("partnerId", "standin");
        pay.put("prepayId", orderNo);
        pay.put("packageValue", "Sign=WXPay");
        pay.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("sign", "unsigned");
        return pay;
    }
}
