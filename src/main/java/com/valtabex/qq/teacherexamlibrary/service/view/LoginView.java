/*
 * Lists void callbacks that hand results to an implementer of BaseView: three take only a String,
 * three take nothing, and the rest take one entity, except the failure callback.
 */
package com.valtabex.qq.teacherexamlibrary.service.view;

import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AppConfigInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.LoginEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RegisterEntity;

public interface LoginView extends BaseView {
    void loginAppSuccess(LoginEntity loginEntity);
    /**
     * The failure callback receives both a message and a LoginEntity, so entity data can arrive
     * alongside the failure text.
     */
    void loginAppFailed(String message,LoginEntity loginEntity);
    void registerSuccess(RegisterEntity msg);
    void forgetPassSuccess();
    void getVerificationCodeSuccess(String code);
    void passwordJudge(String information);
    void getAdvertiseSuccess(AdvertiseEntity advertiseEntity);
    void getAdvertiseSuccessFailed();
    void checkVerificationCode();
    void getAppConfig(AppConfigInfoEntity appConfigInfoEntity);
    void getRandomQuestionPdfSuccess(String fileUrl);
}
