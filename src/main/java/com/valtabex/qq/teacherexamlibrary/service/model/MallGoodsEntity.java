package com.valtabex.qq.teacherexamlibrary.service.model;

/** 商品列表 */
public class MallGoodsEntity {

    /** 商品 */
    public static class ListBean {
    }
}
