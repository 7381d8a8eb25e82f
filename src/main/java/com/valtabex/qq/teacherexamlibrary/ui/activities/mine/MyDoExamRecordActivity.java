/*
 * Shows the user's practice statistics: questions done, right and wrong counts, accuracy and
 * number of practice days. init sets the title, builds a MinePresenter and requests the record
 * data. The presenter answers through getMyDoExamRecordSuccess, which writes each figure into its
 * own label. Of the MineView callbacks, only that one and the two progress methods have bodies
 * here.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.service.model.DoExamRecordEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.HelpCenterEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MessageEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MyRankEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PersonalInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.WrongQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.MinePresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.MineView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 做题记录：做题数、答对、答错、正确率、做题天数
 */
public class MyDoExamRecordActivity extends BaseActivity implements MineView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_done_num)
    TextView mTvDoneNum;
    @BindView(R.id.tv_right_num)
    TextView mTvRightNum;
    @BindView(R.id.tv_wrong_num)
    TextView mTvWrongNum;
    @BindView(R.id.tv_accuracy)
    TextView mTvAccuracy;
    @BindView(R.id.tv_days)
    TextView mTvDays;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_do_exam_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("做题记录");
        // The presenter lives only in this local variable. It is started with onCreate and
        // attached to this activity before getDoExamRecordData is called, the same order every
        // screen in this document follows.
        MinePresenter minePresenter = new MinePresenter(this);
        minePresenter.onCreate();
        minePresenter.attachView(this);
        minePresenter.getDoExamRecordData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getMyDoExamRecordSuccess(DoExamRecordEntity doExamRecordEntity) {
        // Each count is joined into a fixed sentence, so a record with 120 done and 96 right shows
        // "累计做题 120 道" and "答对 96 道".
        mTvDoneNum.setText("累计做题 " + doExamRecordEntity.getDoneCount() + " 道");
        mTvRightNum.setText("答对 " + doExamRecordEntity.getRightCount() + " 道");
        mTvWrongNum.setText("答错 " + doExamRecordEntity.getWrongCount() + " 道");
        // The accuracy value is printed as received with a percent sign appended. There is no
        // rounding or scaling here, so 80 shows as "正确率 80%".
        mTvAccuracy.setText("正确率 " + doExamRecordEntity.getAccuracy() + "%");
        mTvDays.setText("坚持做题 " + doExamRecordEntity.getDays() + " 天");
    }

    @Override
    public void showProgress() {
        // Uses the loading dialog inherited from BaseActivity; hideProgress dismisses the same
        // dialog.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * The remaining MineView callbacks stay empty because init asks only for the exam-record data.
     */
    @Override
    public void checkVerificationCode() {
    }

    @Override
    public void getWrongQuestionListData(List<WrongQuestionEntity> wrongQuestionEntityList) {
    }

    @Override
    public void getMyRankDataSuccess(MyRankEntity myRankEntity) {
    }

    @Override
    public void getHelpCenterListDataSuccess(HelpCenterEntity helpCenterEntity) {
    }

    @Override
    public void getDownloadPaperSuccess(String url) {
    }

    @Override
    public void getMyInfoSuccess(PersonalInfoEntity personalInfoEntity) {
    }

    @Override
    public void updateUserInfoSuccess(String msg) {
    }

    @Override
    public void verifyOldPhoneSuccess() {
    }

    @Override
    public void getVerificationCodeSuccess(String code) {
    }

    @Override
    public void getMessageListSuccess(MessageEntity messageEntity) {
    }
}
