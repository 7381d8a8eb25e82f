/*
 * Holds the content read from a scanned code. Every field is a string except the vip flag,
 * including id and objectId.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 扫码内容 */
public class ScanEntity {

    private String type;
    private boolean vip;
    private String id;
    private String jurisdic;
    private String comment;
    private String objectId;

    public String getType() {
        return type;
    }

    public boolean isVip() {
        return vip;
    }

    public String getId() {
        return id;
    }

    public String getJurisdic() {
        return jurisdic;
    }

    public String getComment() {
        return comment;
    }

    public String getObjectId() {
        return objectId;
    }
}
