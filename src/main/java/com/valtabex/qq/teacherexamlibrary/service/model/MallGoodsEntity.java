/*
 * Holds one page of mall items together with a total count.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.util.List;

/** 商品列表 */
public class MallGoodsEntity {

    private List<ListBean> list;
    /**
     * The server's total item count, which can exceed the size of list when results come in pages.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /** 商品 */
    public static class ListBean {

        private int id;
        private String name;
        private String image;
        private String price;
        private int saleNums;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public int getSaleNums() {
            return saleNums;
        }
    }
}
