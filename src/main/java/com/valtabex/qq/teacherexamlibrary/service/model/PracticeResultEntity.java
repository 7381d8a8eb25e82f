/*
 * Built on the client rather than parsed from JSON; the correct flag is set once in the
 * constructor and cannot change afterwards.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 练习结果（本地） */
public class PracticeResultEntity {

    private boolean correct;

    public PracticeResultEntity(boolean correct) {
        this.correct = correct;
    }

    public boolean isCorrect() {
        return correct;
    }
}
