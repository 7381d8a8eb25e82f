package com.valtabex.qq.teacherexamlibrary.service.model;

/** 订单评价详情 */
public class EvaluationOrderListEntity {
}
