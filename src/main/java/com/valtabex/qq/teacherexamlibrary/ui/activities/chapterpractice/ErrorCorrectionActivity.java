/*
 * Lets the user report a mistake in one question: the question id arrives as the "questionId"
 * extra, the user picks an error type in a RadioGroup and writes a description, and the submit
 * button passes all three to RealTiPresenter.commitQuestionWrong. An empty description is stopped
 * with a toast before any request is made. Apart from the progress dialog, none of the RealTiView
 * callbacks does anything here.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
 * 题目纠错
 */
public class ErrorCorrectionActivity extends BaseActivity implements RealTiView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rg_error_type)
    RadioGroup mRgErrorType;
    @BindView(R.id.edt_error_content)
    EditText mEdtErrorContent;
    private RealTiPresenter mRealTiPresenter;
    /**
     * 0 when the extra is missing; sent unchanged with the report.
     */
    private int questionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_correction;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("纠错");
        questionId = getIntent().getIntExtra("questionId", 0);
        // Created, given onCreate and attached to this view once per activity instance; no request
        // is made until the submit button is pressed.
        mRealTiPresenter = new RealTiPresenter(this);
        mRealTiPresenter.onCreate();
        mRealTiPresenter.attachView(this);
    }

    @OnClick({R.id.iv_back, R.id.stv_commit_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_commit_error:
                String content = mEdtErrorContent.getText().toString();
                // TextUtils.isEmpty only tests for null or zero length, so a description made only
                // of spaces is still sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请先输入纠错内容！");
                } else {//错误类型 + 描述，成功后提示并关闭
                    // The error type is sent as the checked button's visible label, so renaming a
                    // button in the layout changes the value that is sent.
                    RadioButton type = findViewById(mRgErrorType.getCheckedRadioButtonId());
                    mRealTiPresenter.commitQuestionWrong(questionId, content, type.getText().toString());
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        // Uses the mCustomDialogOne dialog inherited from BaseActivity.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Left empty: the only request this screen makes is commitQuestionWrong, and none of these
     * callbacks is handled.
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
    public void getChapterRecordDetailSuccess(ChapterDoRecordEntity chapterDoRecordEntity) {
    }

    @Override
    public void buyVideoSuccess(View view) {
    }
}
