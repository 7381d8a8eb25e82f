package com.valtabex.qq.teacherexamlibrary.service.model;

import java.io.Serializable;

/** 首页搜索题目 */
public class FirstSearchQuestionEntity {

    /** 题目 */
    public static class ListBean implements Serializable {

        private int id;

        public int getId() {
            return id;
        }
    }
}
