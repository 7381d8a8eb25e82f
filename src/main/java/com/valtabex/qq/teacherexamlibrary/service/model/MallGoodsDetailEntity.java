package com.valtabex.qq.teacherexamlibrary.service.model;

/** 商品详情 */
public class MallGoodsDetailEntity {
}
