package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in backend: login by SMS code and the user's own data. The SMS gateway is outside: the code is
 * printed on the console (and kept for sentCode) instead of being sent.
 */
class UserApi {
    private final StandInServer server;
    private final Random random = new Random();

    UserApi(StandInServer server) {
        this.server = server;
        server.route("login/getVerficationCode", this::sendCode);
        server.route("login/smsLogin", this::smsLogin);
        server.route("user/getUserIndex", this::userIndex);
    }

    private Object sendCode(StandInServer.Req req) {
        String mobile = req.str("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        server.smsCodes.put(mobile, code);
        System.out.println("[短信] 发送给 " + mobile + " 的验证码: " + code);
        return new StandInServer.Reply(null, "验证码已发送");
    }

    private Object smsLogin(StandInServer.Req req) {
        String mobile = req.str("mobile");
        String code = server.smsCodes.get(mobile);
        if (code == null || !code.equals(req.str("authCode"))) {
            throw new StandInServer.ApiError(StandInServer.FAIL, "验证码错误");
        }
        server.smsCodes.remove(mobile);
        StandInServer.User user = server.usersByPhone.get(mobile);
        if (user == null) {
            user = server.newUser(mobile);
        }
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("token", server.newToken(user));
        login.put("userId", user.id);
        login.put("mobile", user.phone);
        login.put("vip", user.vip);
        login.put("vipConfig", server.object("appConfig").get("vipConfig").getAsString());
        login.put("inviteCodeConfig", server.object("appConfig").get("inviteCodeConfig").getAsBoolean());
        return new StandInServer.Reply(login, "登录成功");
    }

    private Object userIndex(StandInServer.Req req) {
        StandInServer.User user = req.user();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("name", user.name);
        info.put("headImage", user.headImage);
        info.put("vip", user.vip);
        return info;
    }
}
