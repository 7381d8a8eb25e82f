/*
 * Read-only home category entry with an icon, a name and an int type; only getters exist.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 首页分类 */
public class FirstClassifyEntity {

    private String icon;
    private String name;
    private int type;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
