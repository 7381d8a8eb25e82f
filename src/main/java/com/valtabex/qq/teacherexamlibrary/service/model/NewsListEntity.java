/*
 * Holds one page of news summaries plus a total count.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.util.List;

/** 资讯列表 */
public class NewsListEntity {

    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /** 资讯 */
    public static class ListBean {

        private int id;
        private String title;
        private String image;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
