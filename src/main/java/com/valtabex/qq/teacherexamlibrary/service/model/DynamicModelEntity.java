/*
 * Describes a home-page bottom module: an integer type plus a list of sub-items.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.util.List;

/** 首页底部模块 */
public class DynamicModelEntity {

    private int type;
    private List<Type2Bean> type2;

    public int getType() {
        return type;
    }

    public List<Type2Bean> getType2() {
        return type2;
    }

    /** 模块子项 */
    public static class Type2Bean {

        /**
         * Each sub-item has its own integer type. days and questionCount arrive as strings, so
         * callers show them as given rather than doing arithmetic on them.
         */
        private int type;
        private String days;
        private String questionCount;

        public int getType() {
            return type;
        }

        public String getDays() {
            return days;
        }

        public String getQuestionCount() {
            return questionCount;
        }
    }
}
