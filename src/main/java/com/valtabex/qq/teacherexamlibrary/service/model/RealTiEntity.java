package com.valtabex.qq.teacherexamlibrary.service.model;

/** 真题 */
public class RealTiEntity {

    /** 试卷 */
    public static class ListBean {
    }
}
