/*
 * Holds one year of past papers, with the year as a string.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 历年真题 */
public class YearTiEntity {

    private String year;

    public String getYear() {
        return year;
    }
}
