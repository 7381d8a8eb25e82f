package com.valtabex.qq.teacherexamlibrary.service.model;

/** 章节练习记录 */
public class ChapterDoRecordEntity {
}
