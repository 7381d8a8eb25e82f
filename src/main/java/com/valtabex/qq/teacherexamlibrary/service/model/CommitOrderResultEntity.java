package com.valtabex.qq.teacherexamlibrary.service.model;

/** 确认订单结果 */
public class CommitOrderResultEntity {
}
