/*
 * Holds one second-level topic entry: its id and name, its question count, and how many of those
 * questions are done.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 专题二级列表 */
public class SpecialSecondListEntity {

    private int id;
    private String name;
    private int questionCount;
    private int doCount;//已做题数

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getDoCount() {
        return doCount;
    }
}
