/*
 * Entry screen for practising one chapter: it asks RealTiPresenter for the chapter's record, shows
 * the done and wrong counts, and opens ChapterPracticePagerActivity either for the whole chapter
 * or for its wrong questions. The last launch Intent is kept in mPracticeIntent and saved across
 * recreation, so a 1001 result can reopen the same practice. A 114 result reloads the record,
 * which also switches the start button between start and continue.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allen.library.shape.ShapeTextView;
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
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 章节练习入口：做题记录、开始/继续练习、本章错题
 */
public class CPDoExerciseActivity extends BaseActivity implements RealTiView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_done_num)
    TextView mTvDoneNum;
    @BindView(R.id.tv_wrong_num)
    TextView mTvWrongNum;
    @BindView(R.id.stv_start_practice)
    ShapeTextView mStvStartPractice;
    private RealTiPresenter mRealTiPresenter;
    /**
     * Null until getChapterRecordDetailSuccess runs; while it is null the start button begins from
     * the first question and the wrong-question button shows a toast.
     */
    private ChapterDoRecordEntity mRecord;
    private int chapterId;
    private String chapterName;
    /**
     * Saved in onSaveInstanceState and restored in init.
     */
    private Intent mPracticeIntent;//最近一次打开练习的参数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cp_do_exercise;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Missing extras give chapter 0 and a null title.
        chapterId = getIntent().getIntExtra("id", 0);
        chapterName = getIntent().getStringExtra("name");
        if (savedInstanceState != null) {//页面重建过, 练习还开着
            mPracticeIntent = savedInstanceState.getParcelable("practiceIntent");
        }
        mTvTitle.setText(chapterName);
        mRealTiPresenter = new RealTiPresenter(this);
        mRealTiPresenter.onCreate();
        mRealTiPresenter.attachView(this);
        // The record is loaded on every creation and again after each 114 result.
        mRealTiPresenter.getChapterRecord(chapterId);
    }

    @OnClick({R.id.iv_back, R.id.stv_start_practice, R.id.stv_chapter_wrong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_start_practice://开始/继续练习
                Intent intent = practiceIntent(0);
                // Resumes only when something was already done: a record with doneCount 7 and
                // index 6 adds continue=true and index=6, while doneCount 0 or no record yet
                // starts fresh.
                if (mRecord != null && mRecord.getDoneCount() > 0) {
                    intent.putExtra("continue", true).putExtra("index", mRecord.getIndex());
                }
                startPractice(intent);
                break;
            case R.id.stv_chapter_wrong://本章错题
                // A record that has not arrived yet counts as having no wrong questions.
                if (mRecord == null || mRecord.getWrongCount() == 0) {
                    ToastUtil.showToast("本章暂无错题");
                } else {
                    startPractice(practiceIntent(1));
                }
                break;
        }
    }

    /**
     * localOrLineWrong is 0 for normal practice and 1 for the chapter's wrong questions;
     * sourceType 1 and the chapter id as examPaperId are the same for both.
     */
    private Intent practiceIntent(int localOrLineWrong) {
        return new Intent(this, ChapterPracticePagerActivity.class)
                .putExtra("sourceType", 1)
                .putExtra("examPaperId", chapterId)
                .putExtra("chapterName", chapterName)
                .putExtra("localOrLineWrong", localOrLineWrong);
    }

    private void startPractice(Intent intent) {
        // Stored before launching so a 1001 result can replay exactly this request.
        mPracticeIntent = intent;
        startActivityForResult(intent, 113);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Intent is Parcelable, so the last practice request survives recreation; it stays null if
        // no practice was started.
        outState.putParcelable("practiceIntent", mPracticeIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is compared; the request code 113 is not checked.
        if (resultCode == 114) {//练习结束，刷新记录
            mRealTiPresenter.getChapterRecord(chapterId);
        } else if (resultCode == 1001) {//切换了夜间模式，重新打开练习
            startPractice(mPracticeIntent);
        }
    }

    @Override
    public void getChapterRecordDetailSuccess(ChapterDoRecordEntity data) {
        mRecord = data;
        // With doneCount 12 and questionCount 40 this shows 已做 12 / 40 题; the button switches to
        // 继续练习 once doneCount is above 0, the same test the start button uses.
        mTvDoneNum.setText("已做 " + data.getDoneCount() + " / " + data.getQuestionCount() + " 题");
        mTvWrongNum.setText("错题 " + data.getWrongCount() + " 道");
        mStvStartPractice.setText(data.getDoneCount() > 0 ? "继续练习" : "开始练习");
    }

    @Override
    public void showProgress() {
        // mCustomDialogOne is inherited from BaseActivity.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * This screen only calls getChapterRecord on the presenter, so this and the callbacks below
     * are left empty.
     */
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
