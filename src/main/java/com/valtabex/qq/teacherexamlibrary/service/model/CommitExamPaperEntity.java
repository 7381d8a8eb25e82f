/*
 * Holds the result of submitting an exam paper: the score and the number of correct answers.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 提交试卷结果 */
public class CommitExamPaperEntity {

    private int score;
    private int correctCount;

    public int getScore() {
        return score;
    }

    public int getCorrectCount() {
        return correctCount;
    }
}
