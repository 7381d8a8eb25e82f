/*
 * Carries an EventBus event as a kind tag from EventState plus an untyped payload. Receivers
 * switch on getState() and cast getObject() to whatever the sender of that state put there.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

/**
 * EventBus消息
 */
public class EventMessage {
    private EventState state;
    /**
     * The payload's type depends on the state and is not checked here; the constructor accepts
     * null.
     */
    private Object object;

    public EventMessage(EventState state, Object object) {
        this.state = state;
        this.object = object;
    }

    public EventState getState() {
        return state;
    }

    public Object getObject() {
        return object;
    }

    public enum EventState {
        CONNECT_ERROR,//网络连接失败
        LOGIN_EXIT,//登录失效
        WECHAT_PAY_SUCCESS,//微信支付成功
        HIDE_SHOW_NAVIDATION,//隐藏或显示底部导航
        UPDATE_FIRST_INFO,//刷新首页
        NEXT_QUESTION,//下一题
        RIGHT_WRONG_NUM,//对错题数
        SKIP_TYPE,//跳到某个题型
        CHANGE_ANSWER_RECITE,//切换答题和背题模式
        TEXT_SIZE,//字体大小
        IS_HAVE_NOTE,//是否有笔记
        CC_PERMISSION_PASS,//存储权限通过
        CAMERA_RECORD,//相机权限通过
        RECORD_AUDIO_PERMISSION_PASS//录音权限通过
    }
}
