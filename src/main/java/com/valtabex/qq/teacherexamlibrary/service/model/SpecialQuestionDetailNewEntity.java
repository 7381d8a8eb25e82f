/*
 * Holds one topic's detail page: display fields, sale type and price, the number sold, a
 * description, purchase state and coupon data. It reuses SpecialListEntity's coupon type.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 专题详情 */
public class SpecialQuestionDetailNewEntity {

    private int id;
    private String img;
    private String name;
    private String labelName;
    private int saleType;//1:免费 3:付费 4:VIP免费
    private String price;
    private int saleNums;
    private String description;
    private boolean isBuy;
    private int preferentiaId;
    private SpecialListEntity.ListBean.PreferentiaBean preferentia;//可用的优惠券
    /**
     * Integer rather than int, so a missing value stays null instead of becoming 0, which keeps
     * "no coupon claimed" distinct from any real id.
     */
    private Integer userPreferentiaId;//已领取的优惠券，下单时使用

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

    public int getSaleType() {
        return saleType;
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

    public boolean isIsBuy() {
        return isBuy;
    }

    public int getPreferentiaId() {
        return preferentiaId;
    }

    public SpecialListEntity.ListBean.PreferentiaBean getPreferentia() {
        return preferentia;
    }

    public Integer getUserPreferentiaId() {
        return userPreferentiaId;
    }
}
