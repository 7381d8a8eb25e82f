package com.valtabex.qq.teacherexamlibrary.service.model;

/** 资讯详情 */
public class NewsDetailEntity {
}
