/*
 * Declares void callbacks that pass results to an implementer of BaseView. Unlike the other
 * interfaces here, it imports android.view.View, because buyVideoSuccess receives a View. Most
 * other methods take one entity, list or int, while clearOrRecordCardSuccess and
 * promptBuyPointSuccess take nothing.
 */
package com.valtabex.qq.teacherexamlibrary.service.view;

import android.view.View;

import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerCardEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ChapterDoRecordEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ClassifyIndexEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ComboEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommentEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommitExamPaperEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ExamQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ExamRankEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.QuestionNotesEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RealTiEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RightOrWrongNumEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ShiJuanPageEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VideoTeachEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.YearTiEntity;

import java.util.List;

public interface RealTiView extends BaseView {
    void getQuestionTypeIndexSuccess(List<ClassifyIndexEntity> examTypeList);
    void getRealTiDataSuccess(RealTiEntity realTiEntity);
    /**
     * getAppParamSuccess, getComboDataSuccess and getPayDiscountSuccess share PromotionView's
     * signatures.
     */
    void getAppParamSuccess(PayParamEntity payParamEntity);
    void getComboDataSuccess(ComboEntity comboEntity);
    void getPayDiscountSuccess(List<PayDiscountEntity> payDiscountEntityList);
    void getVideoTeachDataSuccess(List<VideoTeachEntity> videoTeachList);
    void getCommentDataSuccess(List<CommentEntity> data);
    /**
     * Receives a List<ExamQuestionEntity> despite the parameter name resultEntity.
     */
    void getExamPagerQuestionSuccess(List<ExamQuestionEntity> resultEntity);
    /**
     * Receives a bare int position rather than an entity; the interface sets no range for it.
     */
    void getExamPaperRecordPosition(int position);
    void clearOrRecordCardSuccess();
    void getExamPaperAnswerCardSuccess(AnswerCardEntity answerCardEntity);
    void getQuestionNoteSuccess(QuestionNotesEntity result);
    void confirmRealTiAnswerSuccess(RightOrWrongNumEntity result);
    /**
     * Receives only an int id, not an entity, so any matching against data already held is up to
     * the implementer.
     */
    void collectOrCancelTiSuccess(int id);
    void getYearListDataSuccess(List<YearTiEntity> yearTiList);
    void getShiJuanPageDataSuccess(ShiJuanPageEntity shiJuanPageEntity);
    void promptBuyPointSuccess();
    void commitExamPagerSuccess(CommitExamPaperEntity commitExamPaperEntity);
    void getExamPaperRankSuccess(ExamRankEntity examRankEntity);
    void getChapterRecordDetailSuccess(ChapterDoRecordEntity chapterDoRecordEntity);
    /**
     * Passes an android.view.View rather than data, which ties implementers of this method to the
     * Android view layer.
     */
    void buyVideoSuccess(View view);
}
