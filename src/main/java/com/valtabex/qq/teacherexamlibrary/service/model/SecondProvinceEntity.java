package com.valtabex.qq.teacherexamlibrary.service.model;

/** 省市数据 */
public class SecondProvinceEntity {
}
