package com.valtabex.qq.teacherexamlibrary.service.model;

/** 专题列表 */
public class SpecialQuestionNewEntity {
}
