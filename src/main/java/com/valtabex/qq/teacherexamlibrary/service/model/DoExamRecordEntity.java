/*
 * Holds a user's overall practice statistics: done, right and wrong counts, accuracy as a
 * whole-number percentage, and the number of days practised.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 做题记录 */
public class DoExamRecordEntity {

    private int doneCount;//做过的题数
    private int rightCount;
    private int wrongCount;
    private int accuracy;//正确率(%)
    private int days;//做题天数

    public int getDoneCount() {
        return doneCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public int getDays() {
        return days;
    }
}
