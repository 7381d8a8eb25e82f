package com.valtabex.qq.teacherexamlibrary.service.model;

/** 消息 */
public class MessageEntity {
}
