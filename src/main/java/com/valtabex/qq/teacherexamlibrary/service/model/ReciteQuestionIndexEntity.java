package com.valtabex.qq.teacherexamlibrary.service.model;

/** 背记模式索引 */
public class ReciteQuestionIndexEntity {
}
