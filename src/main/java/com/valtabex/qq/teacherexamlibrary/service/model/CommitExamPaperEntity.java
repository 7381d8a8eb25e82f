package com.valtabex.qq.teacherexamlibrary.service.model;

/** 提交试卷结果 */
public class CommitExamPaperEntity {
}
