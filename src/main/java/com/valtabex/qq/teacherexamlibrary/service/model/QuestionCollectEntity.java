/*
 * Describes one group of wrong or favorite questions. MyWrongNewQuestionActivity shows name and
 * count, and passes source and objectId to the practice screen when a group is opened.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 错题/收藏数量 */
public class QuestionCollectEntity {

    private String name;//章节、模块、专题或试卷的名称
    private int count;
    private int source;
    private int objectId;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getSource() {
        return source;
    }

    public int getObjectId() {
        return objectId;
    }
}
