package com.valtabex.qq.teacherexamlibrary.service.model;

/** 我的排名 */
public class MyRankEntity {
}
