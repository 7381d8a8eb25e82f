/*
 * Holds the details of one mall item: its name, an image list, a price string, the number sold and
 * a description.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.util.List;

/** 商品详情 */
public class MallGoodsDetailEntity {

    private String name;
    private List<String> images;
    private String price;
    private int saleNums;
    private String description;

    public String getName() {
        return name;
    }

    public List<String> getImages() {
        return images;
    }

    public String getPrice() {
        return price;
    }

    public int getSaleNums() {
        return saleNums;
    }

    public String getDescription() {
        return description;
    }
}
