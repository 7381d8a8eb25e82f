/*
 * Holds the user's ranking, the user's right-answer count, and a list of ranked entries.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.util.List;

/** 我的排名 */
public class MyRankEntity {

    private int rank;//我的名次
    private int rightCount;//答对题数
    private List<ListBean> list;

    public int getRank() {
        return rank;
    }

    public int getRightCount() {
        return rightCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One ranking row: its rank, a name and that entry's right-answer count.
     */
    public static class ListBean {
        private int rank;
        private String name;
        private int rightCount;

        public int getRank() {
            return rank;
        }

        public String getName() {
            return name;
        }

        public int getRightCount() {
            return rightCount;
        }
    }
}
