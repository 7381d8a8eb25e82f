package com.valtabex.qq.teacherexamlibrary.service.model;

/** 注册结果 */
public class RegisterEntity {
}
