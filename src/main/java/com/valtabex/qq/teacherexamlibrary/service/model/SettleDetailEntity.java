package com.valtabex.qq.teacherexamlibrary.service.model;

/** 结算明细 */
public class SettleDetailEntity {
}
