package com.valtabex.qq.teacherexamlibrary.service.model;

/** 官方微信 */
public class OfficialWXEntity {
}
