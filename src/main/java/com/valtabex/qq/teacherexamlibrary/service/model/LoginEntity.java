/*
 * Holds the login response: the token and user id, the mobile number, VIP status, and the same
 * vipConfig and inviteCodeConfig switches that AppConfigInfoEntity carries.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 登录结果 */
public class LoginEntity {

    /**
     * The session token; RetrofitHelper sends whatever ConstantInfo.user_token holds as the
     * "token" header on every request.
     */
    private String token;
    private int userId;
    private String mobile;
    private boolean vip;
    private String vipConfig;
    private boolean inviteCodeConfig;

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isVip() {
        return vip;
    }

    public String getVipConfig() {
        return vipConfig;
    }

    public boolean isInviteCodeConfig() {
        return inviteCodeConfig;
    }
}
