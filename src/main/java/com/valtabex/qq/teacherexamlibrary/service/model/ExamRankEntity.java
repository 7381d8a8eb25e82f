/*
 * Holds an exam ranking: the user's rank and the total number of ranked entries.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 试卷排名 */
public class ExamRankEntity {

    private int rank;
    private int total;

    public int getRank() {
        return rank;
    }

    public int getTotal() {
        return total;
    }
}
