package com.valtabex.qq.teacherexamlibrary.service.model;

/** 错题 */
public class WrongQuestionEntity {
}
