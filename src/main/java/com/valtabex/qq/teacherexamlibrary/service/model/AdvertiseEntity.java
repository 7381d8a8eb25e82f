/*
 * Holds one advertisement read from server JSON: an image, a title, text content, a URL and an
 * integer linkTo, all exposed only through getters.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 广告 */
public class AdvertiseEntity {

    private String image;
    private String content;
    private int linkTo;
    private String title;
    private String url;

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public int getLinkTo() {
        return linkTo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
