/*
 * Holds the user's profile: id, name, head image and VIP flag.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 个人信息 */
public class PersonalInfoEntity {

    private int id;
    private String name;
    private String headImage;
    private boolean vip;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public boolean isVip() {
        return vip;
    }
}
