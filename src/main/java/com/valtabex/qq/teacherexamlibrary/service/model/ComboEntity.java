/*
 * Holds the list of point packages offered for purchase.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.util.List;

/** 点数套餐 */
public class ComboEntity {

    private List<PackagesBean> packages;

    public List<PackagesBean> getPackages() {
        return packages;
    }

    /** 套餐 */
    public static class PackagesBean {

        private int id;
        private int coin;
        /**
         * Price stays the server's string, so no number parsing or rounding happens here.
         */
        private String price;

        public int getId() {
            return id;
        }

        public int getCoin() {
            return coin;
        }

        public String getPrice() {
            return price;
        }
    }
}
