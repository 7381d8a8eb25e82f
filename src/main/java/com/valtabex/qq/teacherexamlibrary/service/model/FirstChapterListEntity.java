/*
 * Three-level chapter tree for home practice: this top level holds ChildsBeanX entries, which in
 * turn hold ChildsBean entries. Each level carries id, name, process, question count and a vip
 * flag, while canTry exists only at the lower two levels. The show flag exists at the top two
 * levels and is the only value with a setter, so it is the one piece of state callers can change.
 * Everything else is read-only once filled.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.util.List;

/** 首页章节练习 */
public class FirstChapterListEntity {

    private int id;
    private String name;
    private int process;
    private int questionCount;
    private boolean vip;
    /**
     * Written only through setShow; each node keeps its own flag, and setting it does not touch
     * the children's flags.
     */
    private boolean show;
    private List<ChildsBeanX> childs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getProcess() {
        return process;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<ChildsBeanX> getChilds() {
        return childs;
    }

    /** 二级章节 */
    public static class ChildsBeanX {

        private int id;
        private String name;
        private int process;
        private int questionCount;
        private boolean vip;
        /**
         * Absent at the top level, so canTry can only be read on second- and third-level nodes.
         */
        private boolean canTry;
        private boolean show;
        /**
         * Third-level entries; the tree stops at ChildsBean, which has neither a children list nor
         * a show flag.
         */
        private List<ChildsBean> childs;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getProcess() {
            return process;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public boolean isVip() {
            return vip;
        }

        public boolean isCanTry() {
            return canTry;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        /** 三级章节 */
        public static class ChildsBean {

            private int id;
            private String name;
            private int process;
            private int questionCount;
            private boolean vip;
            private boolean canTry;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getProcess() {
                return process;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public boolean isVip() {
                return vip;
            }

            public boolean isCanTry() {
                return canTry;
            }
        }
    }
}
