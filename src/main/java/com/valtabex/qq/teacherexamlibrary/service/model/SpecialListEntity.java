/*
 * Holds the home page's topic list. Each topic carries display fields, sale and purchase state, a
 * price string, the number sold, an optional discount coupon and a long endTimeLimit.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.util.List;

/** 首页专题列表 */
public class SpecialListEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** 专题 */
    public static class ListBean {

        private int id;
        private String img;
        private String name;
        private String labelName;
        private String tipsIcon;
        private String tips;
        /**
         * An integer sale type; SpecialQuestionDetailNewEntity documents 1 as free, 3 as paid and
         * 4 as free for VIPs.
         */
        private int saleType;
        /**
         * The field name isBuy is why the getter is named isIsBuy.
         */
        private boolean isBuy;
        private String price;
        private int saleNums;
        private int preferentiaId;
        /**
         * The coupon attached to this topic, null when the JSON leaves it out.
         */
        private PreferentiaBean preferentia;
        private long endTimeLimit;
        private String tags;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getTipsIcon() {
            return tipsIcon;
        }

        public String getTips() {
            return tips;
        }

        public int getSaleType() {
            return saleType;
        }

        public boolean isIsBuy() {
            return isBuy;
        }

        public String getPrice() {
            return price;
        }

        public int getSaleNums() {
            return saleNums;
        }

        public int getPreferentiaId() {
            return preferentiaId;
        }

        public PreferentiaBean getPreferentia() {
            return preferentia;
        }

        public long getEndTimeLimit() {
            return endTimeLimit;
        }

        public String getTags() {
            return tags;
        }

        /** 优惠券 */
        public static class PreferentiaBean {

            private String money;

            public String getMoney() {
                return money;
            }
        }
    }
}
