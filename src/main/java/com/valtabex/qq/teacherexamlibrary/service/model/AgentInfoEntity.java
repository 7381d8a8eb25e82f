package com.valtabex.qq.teacherexamlibrary.service.model;

/** 代理信息 */
public class AgentInfoEntity {
}
