/*
 * Single int discount per payment method, read-only, delivered as a list by getPayDiscountList.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 支付方式优惠 */
public class PayDiscountEntity {

    private int discount;

    public int getDiscount() {
        return discount;
    }
}
