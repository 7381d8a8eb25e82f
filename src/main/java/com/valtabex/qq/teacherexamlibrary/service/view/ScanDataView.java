/*
 * Declares void callbacks, each taking the result it delivers, for an implementer of BaseView; the
 * interface keeps no state and fixes no call order.
 */
package com.valtabex.qq.teacherexamlibrary.service.view;

import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerKLEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstSearchQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.NewsDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ScanVideoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VipDiscountEntity;

public interface ScanDataView extends BaseView {
    void getAboutUsDataSuccess(String aboutUs);
    void getAdvertiseSuccess(AdvertiseEntity advertiseEntity);
    /**
     * Takes the same AdvertiseEntity type as getAdvertiseSuccess, so the two are told apart only
     * by which method is called.
     */
    void getAdvertiseOneSuccess(AdvertiseEntity advertiseEntity);
    void getNewsDetailSuccess(NewsDetailEntity newsDetailEntity);
    void getScanQuestionData(FirstSearchQuestionEntity.ListBean dataBean);
    /**
     * aBoolean is a boxed Boolean and may be null, so unboxing it without a check can throw
     * NullPointerException.
     */
    void checkExamVipSuccess(int position, Boolean aBoolean);
    void scanGetSingleVideoSuccess(ScanVideoEntity scanVideoEntity);
    void getVipUserDiscountSuccess(VipDiscountEntity result);
    void getScanAnswerSuccess(AnswerKLEntity answerKLEntity);
}
