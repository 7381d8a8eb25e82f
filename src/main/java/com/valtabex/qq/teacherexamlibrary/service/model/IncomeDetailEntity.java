package com.valtabex.qq.teacherexamlibrary.service.model;

/** 收益明细 */
public class IncomeDetailEntity {
}
