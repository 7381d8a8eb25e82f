/*
 * Holds a scanned video's title and URL; it is Serializable so it can be passed whole between
 * screens.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

import java.io.Serializable;

/** 扫码视频 */
public class ScanVideoEntity implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
