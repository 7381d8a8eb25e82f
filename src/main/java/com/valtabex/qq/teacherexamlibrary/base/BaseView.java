/*
 * Contract a presenter uses to show and hide a progress indicator.
 */
package com.valtabex.qq.teacherexamlibrary.base;

public interface BaseView {

    void showProgress();

    void hideProgress();
}
