/*
 * Holds one question comment: the author's name and icon, the text, whether it is the user's own
 * comment, the like state and like count, and an optional attached advertisement.
 */
package com.valtabex.qq.teacherexamlibrary.service.model;

/** 题目评论 */
public class CommentEntity {

    private int id;
    private String userIcon;
    private String userName;
    private String content;
    private boolean isUserComment;
    private boolean thumbUpEd;
    private int thumbUp;
    private AdvertiseEntity advertise;

    public int getId() {
        return id;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    /**
     * The getter is named isIsUserComment because the field itself is isUserComment, and Gson
     * fills fields by their names.
     */
    public boolean isIsUserComment() {
        return isUserComment;
    }

    public boolean isThumbUpEd() {
        return thumbUpEd;
    }

    public int getThumbUp() {
        return thumbUp;
    }

    public AdvertiseEntity getAdvertise() {
        return advertise;
    }

    /**
     * The only setter here, so an advertisement can be attached to a comment after parsing.
     */
    public void setAdvertise(AdvertiseEntity advertise) {
        this.advertise = advertise;
    }
}
