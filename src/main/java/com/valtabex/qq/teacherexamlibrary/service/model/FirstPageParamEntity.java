package com.valtabex.qq.teacherexamlibrary.service.model;

/** 首页参数 */
public class FirstPageParamEntity {
}
