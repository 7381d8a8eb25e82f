/*
 * Holds a topic list in which each topic has an id, an image, a name and a tips string.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.util.List;

/** 专题列表 */
public class SpecialQuestionNewEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** 专题 */
    public static class ListBean {
        private int id;
        private String img;
        private String name;
        private String tips;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getTips() {
            return tips;
        }
    }
}
