/*
 * Holds one page of past exam papers, each with an id and a name, plus a hasNextPage flag for
 * loading further pages.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.util.List;

/** 真题 */
public class RealTiEntity {

    private List<ListBean> list;
    private boolean hasNextPage;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    /** 试卷 */
    public static class ListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
