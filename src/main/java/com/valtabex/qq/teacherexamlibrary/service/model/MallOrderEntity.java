package com.valtabex.qq.teacherexamlibrary.service.model;

/** 商城订单 */
public class MallOrderEntity {
}
