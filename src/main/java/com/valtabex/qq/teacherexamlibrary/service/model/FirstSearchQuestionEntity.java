/*
 * Holds one page of home-page question search results plus a hasNextPage flag. Each result carries
 * an id, a title, an answer, an explanation and its options. The outer page object is not
 * Serializable, but the items and their options are, so a single result can be passed on by
 * itself.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.io.Serializable;
import java.util.List;

/** 首页搜索题目 */
public class FirstSearchQuestionEntity {

    private List<ListBean> list;
    /**
     * Tells the caller whether another page can be requested; it is false when the JSON omits it.
     */
    private boolean hasNextPage;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    /** 题目 */
    public static class ListBean implements Serializable {

        private int id;
        private String title;
        private String answer;
        private String textExplain;
        private List<OptionListBean> optionList;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAnswer() {
            return answer;
        }

        public String getTextExplain() {
            return textExplain;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        /** 选项 */
        public static class OptionListBean implements Serializable {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
