/*
 * Holds one news article: title, creation time as a string, and content.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 资讯详情 */
public class NewsDetailEntity {

    private String title;
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
