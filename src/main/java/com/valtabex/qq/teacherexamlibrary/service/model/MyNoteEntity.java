package com.valtabex.qq.teacherexamlibrary.service.model;

/** 我的笔记 */
public class MyNoteEntity {
}
