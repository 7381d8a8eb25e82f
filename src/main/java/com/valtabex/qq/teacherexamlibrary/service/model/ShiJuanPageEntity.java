package com.valtabex.qq.teacherexamlibrary.service.model;

/** 试卷分页 */
public class ShiJuanPageEntity {
}
