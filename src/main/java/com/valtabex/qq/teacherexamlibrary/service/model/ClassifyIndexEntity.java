/*
 * Pairs a question-type name with an integer index.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 题型索引 */
public class ClassifyIndexEntity {

    private String typeName;
    private int index;

    public String getTypeName() {
        return typeName;
    }

    public int getIndex() {
        return index;
    }
}
