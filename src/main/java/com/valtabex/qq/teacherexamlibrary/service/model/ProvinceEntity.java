/*
 * Holds one province or city as an id and a name.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 省份/城市 */
public class ProvinceEntity {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
