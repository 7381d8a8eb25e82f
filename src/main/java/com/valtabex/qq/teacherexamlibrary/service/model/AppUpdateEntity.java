/*
 * Read-only update description that PromotionPresenter.getAppUpdateInfo hands to the view:
 * download URL, version code and name, an int force-update flag, change log, and the package's MD5
 * and byte size. Only getters exist, so no shown code writes these fields.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 版本更新 */
public class AppUpdateEntity {

    private String downurl;
    private int versionCode;
    private String versionName;
    private int isForceUpdate;
    private String updateLog;
    private String md5;//安装包的MD5
    private long fileSize;//安装包大小(字节)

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

    public String getMd5() {
        return md5;
    }

    public long getFileSize() {
        return fileSize;
    }
}
