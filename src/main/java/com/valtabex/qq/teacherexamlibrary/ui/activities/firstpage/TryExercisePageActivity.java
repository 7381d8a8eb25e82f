/*
 * Shows how many free trial questions are left in a VIP chapter, and lets the user start a trial
 * or open the VIP upgrade screen. init reads the chapter id and name from the intent and asks
 * RealTiPresenter for the chapter record. getChapterRecordDetailSuccess stores that record in
 * mRecord and writes the prompt. The trial button only acts once mRecord is set and its tryCount
 * is not zero; it then opens ChapterPracticePagerActivity with the record's counts.
 * onActivityResult refetches the record when a child returns 114, and relaunches the last trial
 * intent when a child returns 1001.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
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
import com.valtabex.qq.teacherexamlibrary.service.presenter.RealTiPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.RealTiView;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.ChapterPracticePagerActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.mine.UpgradeVipActivity;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 章节试做：VIP章节可试做的题数，试做或升级VIP
 */
public class TryExercisePageActivity extends BaseActivity implements RealTiView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_try_prompt)
    TextView mTvTryPrompt;
    private RealTiPresenter mRealTiPresenter;
    /**
     * Null until the first record arrives, so the trial button ignores taps until then. It is
     * replaced on every refresh.
     */
    private ChapterDoRecordEntity mRecord;
    /**
     * The chapter id from the "id" extra, or 0 if missing. It is used both for record requests and
     * as the practice screen's examPaperId.
     */
    private int chapterId;
    private String chapterName;
    private Intent mTryIntent;//最近一次打开试做的参数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_try_exercise_page;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        chapterId = getIntent().getIntExtra("id", 0);
        chapterName = getIntent().getStringExtra("name");
        mTvTitle.setText("试做");
        mRealTiPresenter = new RealTiPresenter(this);
        mRealTiPresenter.onCreate();
        mRealTiPresenter.attachView(this);
        // This is the first fetch; the same call is repeated after a trial returns 114.
        mRealTiPresenter.getChapterRecord(chapterId);
    }

    @OnClick({R.id.iv_back, R.id.stv_try_do, R.id.stv_upgrade_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_try_do://试做
                // Guards against taps that come before the record request has answered.
                if (mRecord == null) {
                    return;
                }
                // Only a count of exactly zero blocks the trial with a prompt; any other value
                // opens it.
                if (mRecord.getTryCount() == 0) {
                    ToastUtil.showToast("试做次数已用完，请升级VIP");
                } else {
                    // Kept in mTryIntent so the same extras can be sent again if the practice
                    // screen asks to be reopened. For example, chapter 12 with tryCount 3 and
                    // counts 10 passes those numbers along with sourceType 1 and isTryDo true.
                    mTryIntent = new Intent(this, ChapterPracticePagerActivity.class)
                            .putExtra("sourceType", 1)
                            .putExtra("examPaperId", chapterId)
                            .putExtra("chapterName", chapterName)
                            .putExtra("isTryDo", true)
                            .putExtra("tryCount", mRecord.getTryCount())
                            .putExtra("counts", mRecord.getCounts());
                    // Started for a result so that the remaining count can be refreshed when the
                    // practice screen returns.
                    startActivityForResult(mTryIntent, 113);
                }
                break;
            case R.id.stv_upgrade_vip://升级会员
                // The upgrade screen is also started for a result, and its return passes through
                // the same resultCode checks.
                startActivityForResult(new Intent(this, UpgradeVipActivity.class), 190);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branches on resultCode alone and never on requestCode, so a child started from
        // either button gets the same handling.
        if (resultCode == 114) {//试做结束，刷新剩余次数
            mRealTiPresenter.getChapterRecord(chapterId);
        } else if (resultCode == 1001) {//切换了夜间模式，重新打开试做
            // Reuses the stored intent, so the reopened trial gets the same extras. That includes
            // the tryCount captured at first launch, not a refreshed one.
            startActivityForResult(mTryIntent, 113);
        }
    }

    @Override
    public void getChapterRecordDetailSuccess(ChapterDoRecordEntity data) {
        // Stored before the text is set, so the trial button works from the newly fetched counts.
        mRecord = data;
        // Example: with name A, counts 10 and tryCount 3, the prompt reads
        // "A为VIP章节，可免费试做10道题，剩余3道".
        mTvTryPrompt.setText(chapterName + "为VIP章节，可免费试做" + data.getCounts() + "道题，剩余" + data.getTryCount() + "道");
    }

    @Override
    public void showProgress() {
        // The dialog is inherited from BaseActivity and toggled by the presenter through
        // RealTiView.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    public void getQuestionTypeIndexSuccess(List<ClassifyIndexEntity> examTypeList) {
    }

    @Override
    public void getRealTiDataSuccess(RealTiEntity realTiEntity) {
    }

    @Override
    public void getAppParamSuccess(PayParamEntity payParamEntity) {
    }

    @Override
    public void getComboDataSuccess(ComboEntity comboEntity) {
    }

    @Override
    public void getPayDiscountSuccess(List<PayDiscountEntity> payDiscountEntityList) {
    }

    @Override
    public void getVideoTeachDataSuccess(List<VideoTeachEntity> videoTeachList) {
    }

    @Override
    public void getCommentDataSuccess(List<CommentEntity> data) {
    }

    @Override
    public void getExamPagerQuestionSuccess(List<ExamQuestionEntity> resultEntity) {
    }

    @Override
    public void getExamPaperRecordPosition(int position) {
    }

    @Override
    public void clearOrRecordCardSuccess() {
    }

    @Override
    public void getExamPaperAnswerCardSuccess(AnswerCardEntity answerCardEntity) {
    }

    @Override
    public void getQuestionNoteSuccess(QuestionNotesEntity result) {
    }

    @Override
    public void confirmRealTiAnswerSuccess(RightOrWrongNumEntity result) {
    }

    @Override
    public void collectOrCancelTiSuccess(int id) {
    }

    @Override
    public void getYearListDataSuccess(List<YearTiEntity> yearTiList) {
    }

    @Override
    public void getShiJuanPageDataSuccess(ShiJuanPageEntity shiJuanPageEntity) {
    }

    @Override
    public void promptBuyPointSuccess() {
    }

    @Override
    public void commitExamPagerSuccess(CommitExamPaperEntity commitExamPaperEntity) {
    }

    @Override
    public void getExamPaperRankSuccess(ExamRankEntity examRankEntity) {
    }

    @Override
    public void buyVideoSuccess(View view) {
    }
}
