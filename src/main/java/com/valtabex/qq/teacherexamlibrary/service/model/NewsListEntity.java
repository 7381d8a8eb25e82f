package com.valtabex.qq.teacherexamlibrary.service.model;

/** 资讯列表 */
public class NewsListEntity {
}
