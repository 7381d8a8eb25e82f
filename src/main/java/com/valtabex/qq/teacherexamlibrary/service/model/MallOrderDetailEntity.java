package com.valtabex.qq.teacherexamlibrary.service.model;

/** 订单详情 */
public class MallOrderDetailEntity {
}
