/*
 * Holds one VIP plan: id, duration in days and price string.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 会员套餐 */
public class VipEntity {

    private int id;
    private int days;
    private String price;

    public int getId() {
        return id;
    }

    public int getDays() {
        return days;
    }

    public String getPrice() {
        return price;
    }
}
