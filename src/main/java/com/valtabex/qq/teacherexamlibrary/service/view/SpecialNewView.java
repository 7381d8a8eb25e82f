/*
 * Declares void callbacks, each with exactly one parameter, that pass results to an implementer of
 * BaseView; the interface holds no state and sets no call order.
 */
package com.valtabex.qq.teacherexamlibrary.service.view;

import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.model.EvaluationTypeEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialCommentsBean;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialQuestionDetailNewEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialQuestionNewEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialSecondListEntity;

import java.util.List;

public interface SpecialNewView extends BaseView {
    void getSubjectLabelSuccess(List<EvaluationTypeEntity> labelBeans);
    void getMySubjectListSuccess(SpecialQuestionNewEntity specialQuestionNewEntity);
    /**
     * Delivers a list of SpecialSecondListEntity, while getMySubjectListSuccess and
     * getSubjectDetailSuccess each receive one wrapping entity.
     */
    void getMySubjectDetailSuccess(List<SpecialSecondListEntity> specialSecondListEntities);
    void getSpecialOrderPayParamSuccess(PayParamEntity payParamEntity);
    void getSubjectDetailSuccess(SpecialQuestionDetailNewEntity specialQuestionDetailNewEntity);
    void getAllSubjectCommentSuccess(SpecialCommentsBean specialCommentsBean);
}
