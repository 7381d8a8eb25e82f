/*
 * Models an answer card read from server JSON as a list of groups. Each group has a question-type
 * name and its answer-sheet entries, and each entry carries an integer question index and an
 * integer status. Only the group level has setters, so callers can rename a group or swap its
 * entries after parsing, while the individual entries stay read-only.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.util.List;

/** 答题卡 */
public class AnswerCardEntity {

    private List<AnswerCardDetailsBean> answerCardDetails;

    public List<AnswerCardDetailsBean> getAnswerCardDetails() {
        return answerCardDetails;
    }

    /** 答题卡按题型分组 */
    public static class AnswerCardDetailsBean {

        private String questionTypeName;
        private List<AnswerSheetBean> answerSheet;

        public String getQuestionTypeName() {
            return questionTypeName;
        }

        public void setQuestionTypeName(String questionTypeName) {
            this.questionTypeName = questionTypeName;
        }

        public List<AnswerSheetBean> getAnswerSheet() {
            return answerSheet;
        }

        public void setAnswerSheet(List<AnswerSheetBean> answerSheet) {
            this.answerSheet = answerSheet;
        }

        /** 答题卡题号 */
        public static class AnswerSheetBean {

            /**
             * index and status are plain ints, so an entry missing from the JSON reads as 0.
             */
            private int index;
            private int status;

            public int getIndex() {
                return index;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
