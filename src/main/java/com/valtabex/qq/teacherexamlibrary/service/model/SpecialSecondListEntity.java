package com.valtabex.qq.teacherexamlibrary.service.model;

/** 专题二级列表 */
public class SpecialSecondListEntity {
}
