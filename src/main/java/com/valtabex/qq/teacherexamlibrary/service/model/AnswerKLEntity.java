/*
 * Holds an answer-code result from a scan: an integer formType plus a title and a formShow string.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 扫码答案口令 */
public class AnswerKLEntity {

    private int formType;
    private String title;
    private String formShow;

    public int getFormType() {
        return formType;
    }

    public String getTitle() {
        return title;
    }

    public String getFormShow() {
        return formShow;
    }
}
