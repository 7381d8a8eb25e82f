package com.valtabex.qq.teacherexamlibrary.service.model;

/** 帮助中心 */
public class HelpCenterEntity {
}
