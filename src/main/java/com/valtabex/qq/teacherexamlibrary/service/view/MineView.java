/*
 * Declares void callbacks that pass results to an implementer of BaseView. Most take one entity,
 * list or String, while checkVerificationCode and verifyOldPhoneSuccess take nothing.
 */
package com.valtabex.qq.teacherexamlibrary.service.view;

import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.model.DoExamRecordEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.HelpCenterEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MessageEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MyRankEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PersonalInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.WrongQuestionEntity;

import java.util.List;

public interface MineView extends BaseView {
    /**
     * Same no-argument signature as checkVerificationCode in LoginView, so a class implementing
     * both interfaces satisfies both with one method.
     */
    void checkVerificationCode();
    void getMyDoExamRecordSuccess(DoExamRecordEntity doExamRecordEntity);
    void getWrongQuestionListData(List<WrongQuestionEntity> wrongQuestionEntityList);
    void getMyRankDataSuccess(MyRankEntity myRankEntity);
    void getHelpCenterListDataSuccess(HelpCenterEntity helpCenterEntity);
    void getDownloadPaperSuccess(String url);
    void getMyInfoSuccess(PersonalInfoEntity personalInfoEntity);
    void updateUserInfoSuccess(String msg);
    void verifyOldPhoneSuccess();
    /**
     * This also matches getVerificationCodeSuccess(String) in LoginView exactly.
     */
    void getVerificationCodeSuccess(String code);
    void getMessageListSuccess(MessageEntity messageEntity);
}
