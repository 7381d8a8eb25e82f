package com.valtabex.qq.teacherexamlibrary.service.model;

/** 我的课程 */
public class CourseListEntity {
}
