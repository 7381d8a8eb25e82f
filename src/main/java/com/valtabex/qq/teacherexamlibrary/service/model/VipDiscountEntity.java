/*
 * Holds the promotional VIP price, as a string, that an invite code unlocks.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 会员邀请码优惠 */
public class VipDiscountEntity {

    private String promotionPrice;

    public String getPromotionPrice() {
        return promotionPrice;
    }
}
