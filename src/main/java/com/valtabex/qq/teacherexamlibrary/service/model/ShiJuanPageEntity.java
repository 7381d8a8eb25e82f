/*
 * Holds an exam paper's header data: its name, question count, total score, and duration in
 * minutes.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 试卷分页 */
public class ShiJuanPageEntity {

    private String name;
    private int questionCount;
    private int totalScore;
    private int time;//考试时长（分钟）

    public String getName() {
        return name;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getTime() {
        return time;
    }
}
