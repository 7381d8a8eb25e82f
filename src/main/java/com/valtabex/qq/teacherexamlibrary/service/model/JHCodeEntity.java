package com.valtabex.qq.teacherexamlibrary.service.model;

/** 激活码 */
public class JHCodeEntity {
}
