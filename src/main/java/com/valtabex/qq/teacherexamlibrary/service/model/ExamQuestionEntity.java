/*
 * Models one exam question: title text and images, the correct answer and the user's answer, the
 * explanation, the source, a PDF URL, switch flags, the question type, and the option list. The
 * class and both nested types implement Serializable, so a whole question, type and options
 * included, can be written out with Java serialization, for example as an Intent extra.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.io.Serializable;
import java.util.List;

/** 试题 */
public class ExamQuestionEntity implements Serializable {

    private int id;
    private String title;
    private String parentTitle;
    private String answer;
    private String userAnswer;
    private String textExplain;
    private String questionSource;
    private String accurate;
    private String pdfUrl;
    private List<String> titleImages;
    private List<String> contentImages;
    private boolean subjective;
    private boolean videoSwitch;
    private boolean emptyVideoSwitch;
    /**
     * Whether the question is in the user's favorites.
     */
    private boolean collect;
    private TypeBean type;
    private List<OptionListBean> optionList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public String getAnswer() {
        return answer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getTextExplain() {
        return textExplain;
    }

    public String getQuestionSource() {
        return questionSource;
    }

    public String getAccurate() {
        return accurate;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public List<String> getTitleImages() {
        return titleImages;
    }

    public List<String> getContentImages() {
        return contentImages;
    }

    public boolean isSubjective() {
        return subjective;
    }

    public boolean isVideoSwitch() {
        return videoSwitch;
    }

    public boolean isEmptyVideoSwitch() {
        return emptyVideoSwitch;
    }

    public boolean isCollect() {
        return collect;
    }

    /**
     * collect is the only question-level field with a setter, so a favorite toggle can change the
     * state on the object without reloading it.
     */
    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public TypeBean getType() {
        return type;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    /** 题型 */
    public static class TypeBean implements Serializable {

        private int value;
        private String name;

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /** 选项 */
    public static class OptionListBean implements Serializable {

        private String title;
        private String content;
        private boolean ischecked;
        private boolean isCorrect;
        /**
         * selectAnswer is the only option field callers can change, through setSelectAnswer.
         */
        private int selectAnswer;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * The unusual getter name mirrors the field name ischecked.
         */
        public boolean getIschecked() {
            return ischecked;
        }

        public boolean isIsCorrect() {
            return isCorrect;
        }

        public int getSelectAnswer() {
            return selectAnswer;
        }

        public void setSelectAnswer(int selectAnswer) {
            this.selectAnswer = selectAnswer;
        }
    }
}
