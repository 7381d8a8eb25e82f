package com.valtabex.qq.teacherexamlibrary.service.model;

/** 试卷排名 */
public class ExamRankEntity {
}
