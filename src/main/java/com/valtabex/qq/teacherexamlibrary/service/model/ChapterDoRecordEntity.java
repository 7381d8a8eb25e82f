/*
 * Holds a chapter-practice progress record from the server: the question totals, the done and
 * wrong counts, the index to resume from, and the trial counts remaining and allowed.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 章节练习记录 */
public class ChapterDoRecordEntity {

    private int questionCount;//总题数
    private int doneCount;//已做
    private int wrongCount;//做错
    /**
     * A stored resume position, so reopening a chapter can start from here instead of from the
     * first question.
     */
    private int index;//上次退出的位置
    private int tryCount;//剩余试做
    private int counts;//试做总数

    public int getQuestionCount() {
        return questionCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public int getIndex() {
        return index;
    }

    public int getTryCount() {
        return tryCount;
    }

    public int getCounts() {
        return counts;
    }
}
