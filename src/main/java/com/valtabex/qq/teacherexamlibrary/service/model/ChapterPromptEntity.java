/*
 * Holds a chapter-practice prompt: a value string and a count description string.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 章节练习提示 */
public class ChapterPromptEntity {

    private String value;
    private String countDesc;

    public String getValue() {
        return value;
    }

    public String getCountDesc() {
        return countDesc;
    }
}
