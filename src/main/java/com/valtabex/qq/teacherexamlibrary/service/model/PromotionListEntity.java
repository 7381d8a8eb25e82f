package com.valtabex.qq.teacherexamlibrary.service.model;

/** 推广列表 */
public class PromotionListEntity {
}
