package com.valtabex.qq.teacherexamlibrary.service.model;

/** 错题/收藏数量 */
public class QuestionCollectEntity {
}
