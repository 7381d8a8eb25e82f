package com.valtabex.qq.teacherexamlibrary.service.model;

/** 我的真题 */
public class MyRealQuestionEntity {
}
