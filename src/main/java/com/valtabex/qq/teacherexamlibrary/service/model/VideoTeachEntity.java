/*
 * Holds a video explanation: its id, URL and thumbnail, whether it is bought, and its price in
 * coins.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 视频解析 */
public class VideoTeachEntity {

    private int id;
    private String url;
    private String thumbnail;
    private boolean isBuy;
    private int coin;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isIsBuy() {
        return isBuy;
    }

    public int getCoin() {
        return coin;
    }
}
