package com.valtabex.qq.teacherexamlibrary.service.model;

/** 做题记录 */
public class DoExamRecordEntity {
}
