package com.valtabex.qq.teacherexamlibrary.service.model;

/** 专题详情 */
public class SpecialQuestionDetailNewEntity {
}
