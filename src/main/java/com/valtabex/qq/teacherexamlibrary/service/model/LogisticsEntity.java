package com.valtabex.qq.teacherexamlibrary.service.model;

/** 物流信息 */
public class LogisticsEntity {
}
