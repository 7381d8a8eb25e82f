/*
 * Read-only pair of counts: questions answered correctly and answered incorrectly, both ints.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 答对答错数 */
public class RightOrWrongNumEntity {

    private int correctCount;
    private int incorrectCount;

    public int getCorrectCount() {
        return correctCount;
    }

    public int getIncorrectCount() {
        return incorrectCount;
    }
}
