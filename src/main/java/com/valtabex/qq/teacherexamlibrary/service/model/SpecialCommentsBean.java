package com.valtabex.qq.teacherexamlibrary.service.model;

/** 专题评论 */
public class SpecialCommentsBean {
}
