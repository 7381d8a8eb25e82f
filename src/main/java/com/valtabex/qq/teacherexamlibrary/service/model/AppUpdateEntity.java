package com.valtabex.qq.teacherexamlibrary.service.model;

/** 版本更新 */
public class AppUpdateEntity {

    private String downurl;
    private int versionCode;
    private String versionName;
    private int isForceUpdate;
    private String updateLog;

    public String getDownurl() {
        return downurl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getUpdateLog() {
        return updateLog;
    }
}
