/*
 * Mall category id and name; MallPresenter.getMallListCategory delivers a list of these.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 商城分类 */
public class MallClassifyEntity {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
