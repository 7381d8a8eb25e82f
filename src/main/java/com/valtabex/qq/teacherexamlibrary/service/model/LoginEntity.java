package com.valtabex.qq.teacherexamlibrary.service.model;

/** 登录结果 */
public class LoginEntity {

    private String vipConfig;
    private boolean inviteCodeConfig;

    public String getVipConfig() {
        return vipConfig;
    }

    public boolean isInviteCodeConfig() {
        return inviteCodeConfig;
    }
}
