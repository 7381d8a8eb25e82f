/*
 * Lifecycle contract for presenters: attach a BaseView, then receive create, start, pause and stop
 * calls.
 */
package com.valtabex.qq.teacherexamlibrary.base;

public interface BasePresenter {

    //链接view
    void attachView(BaseView view);

    void onCreate();

    void onStart();

    void pause();

    void onStop();
}
