/*
 * Holds the app's feature switches from the server. Most switches are booleans that read false
 * when absent from the JSON.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** app配置开关 */
public class AppConfigInfoEntity {

    private boolean uploadExampaperOpen;
    private boolean activationCodeOpen;
    private boolean dayDownloadOpen;
    /**
     * Unlike the other switches, vipConfig is a String; LoginEntity carries a field of the same
     * name and type.
     */
    private String vipConfig;
    private boolean inviteCodeConfig;

    public boolean isUploadExampaperOpen() {
        return uploadExampaperOpen;
    }

    public boolean isActivationCodeOpen() {
        return activationCodeOpen;
    }

    public boolean isDayDownloadOpen() {
        return dayDownloadOpen;
    }

    public String getVipConfig() {
        return vipConfig;
    }

    public boolean isInviteCodeConfig() {
        return inviteCodeConfig;
    }
}
