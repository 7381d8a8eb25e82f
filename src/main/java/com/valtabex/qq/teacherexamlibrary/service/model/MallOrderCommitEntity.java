package com.valtabex.qq.teacherexamlibrary.service.model;

/** 提交订单 */
public class MallOrderCommitEntity {
}
