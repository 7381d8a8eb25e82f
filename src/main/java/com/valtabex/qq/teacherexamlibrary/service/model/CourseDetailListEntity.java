package com.valtabex.qq.teacherexamlibrary.service.model;

/** 课程详情列表 */
public class CourseDetailListEntity {
}
