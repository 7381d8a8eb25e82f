package com.valtabex.qq.teacherexamlibrary.service.model;

/** 推广图片 */
public class SpreadDataEntity {
}
