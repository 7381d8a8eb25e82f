/*
 * Holds a topic's comments: a total count and a list of comments, each with a user name, head
 * image and content.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.util.List;

/** 专题评论 */
public class SpecialCommentsBean {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** 一条评论 */
    public static class ListBean {
        private String userName;
        private String headImage;
        private String content;

        public String getUserName() {
            return userName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getContent() {
            return content;
        }
    }
}
