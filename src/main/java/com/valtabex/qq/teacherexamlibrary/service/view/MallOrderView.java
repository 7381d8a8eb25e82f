/*
 * Declares void callbacks through which results reach an implementer of BaseView. Each takes
 * exactly one argument: a single entity, a list, or a generic result wrapper. The interface holds
 * no state and fixes no call order.
 */
package com.valtabex.qq.teacherexamlibrary.service.view;

import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.model.EvaluationOrderListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.LogisticsEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallOrderDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallOrderEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MyRealQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ProvinceEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RealTiEntity;

import java.util.List;

public interface MallOrderView extends BaseView {
    void getMyMallOrderListSuccess(MallOrderEntity mallOrderEntity);
    void getPageUploadQuestionSuccess(MyRealQuestionEntity myRealQuestionEntity);
    void getMyOrderDetailSuccess(MallOrderDetailEntity mallOrderDetailEntity);
    void getMyOrderExpressSuccess(LogisticsEntity logisticsEntity);
    void getOrderPayParamSuccess(PayParamEntity payParamEntity);
    /**
     * Receives the whole BaseResultEntity<String> wrapper rather than an unwrapped String, so the
     * implementer reads the payload out of it.
     */
    void getUploadQuestionTipsSuccess(BaseResultEntity<String> msg);
    /**
     * Same signature as getProvinceData in FirstView, so one class implementing both interfaces
     * satisfies both with a single method.
     */
    void getProvinceData(List<ProvinceEntity> list);
    void getCityData(List<ProvinceEntity> list);
    /**
     * The element type is the nested RealTiEntity.ListBean rather than a standalone entity.
     */
    void getExamPaperChildListSuccess(List<RealTiEntity.ListBean> examPaperChildList);
    void getCommentDetailSuccess(List<EvaluationOrderListEntity> list);
}
