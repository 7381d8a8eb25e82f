/*
 * Holds one question note: an id, text content, and images as a single string.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 题目笔记 */
public class QuestionNotesEntity {

    private int id;
    private String content;
    private String images;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }
}
