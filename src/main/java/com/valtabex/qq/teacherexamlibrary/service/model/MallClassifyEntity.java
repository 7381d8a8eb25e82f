package com.valtabex.qq.teacherexamlibrary.service.model;

/** 商城分类 */
public class MallClassifyEntity {
}
