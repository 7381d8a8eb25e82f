package com.valtabex.qq.teacherexamlibrary.service.model;

/** 评价标签 */
public class EvaluationTypeEntity {
}
