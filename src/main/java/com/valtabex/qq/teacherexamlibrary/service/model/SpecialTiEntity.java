package com.valtabex.qq.teacherexamlibrary.service.model;

/** 我的专题 */
public class SpecialTiEntity {
}
