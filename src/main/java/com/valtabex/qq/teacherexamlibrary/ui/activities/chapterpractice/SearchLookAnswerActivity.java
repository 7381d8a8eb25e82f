/*
 * Shows every question of one exam paper with its answer and analysis, one question per swipeable
 * page. init sets the shared ConstantInfo.currentTiType to 2 and asks RealTiPresenter for the
 * paper's questions, using the "examPaperId" extra. The presenter answers through
 * getExamPagerQuestionSuccess, which builds one SingleChapterPracticeFragment per question, hands
 * them to the pager and keeps an "n/total" counter in step with the selected page. Event-bus
 * SKIP_TYPE messages jump the pager to a given page, and onDestroy sets currentTiType back to 1.
 * The other RealTiView callbacks are left empty here.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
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
import com.valtabex.qq.teacherexamlibrary.utils.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 查看整张试卷的答案和解析（背题模式）
 */
public class SearchLookAnswerActivity extends BaseActivity implements RealTiView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.vp_answer_recite)
    ViewPager mVpAnswerRecite;
    @BindView(R.id.tv_question_num)
    TextView mTvQuestionNum;

    /**
     * Pages built by getExamPagerQuestionSuccess, indexed by question position. The adapter reads
     * this list directly, so it is filled before setAdapter is called.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_look_answer;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("试卷答案");
        // Set before the request is issued, so the mode is already in place when the question
        // fragments are created.
        ConstantInfo.currentTiType = 2;//背题模式：每题都显示答案和解析
        // The presenter is created, started and attached before the request is made. Its results
        // come back through the RealTiView callbacks below.
        RealTiPresenter mRealTiPresenter = new RealTiPresenter(this);
        mRealTiPresenter.onCreate();
        mRealTiPresenter.attachView(this);
        // If the extra is missing, paper id 0 is passed to the request unchanged.
        mRealTiPresenter.getAllExamPaperQuestionAnalysis(getIntent().getIntExtra("examPaperId", 0));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getExamPagerQuestionSuccess(final List<ExamQuestionEntity> data) {
        // The same extra is read again so that each fragment gets the paper id used for the
        // request.
        int examPaperId = getIntent().getIntExtra("examPaperId", 0);
        // Clearing first makes a second delivery replace the pages instead of appending to them.
        mFragments.clear();
        for (int i = 0; i < data.size(); i++) {
            // i is also the fragment's pager position, so question i sits on page i. For example,
            // 20 questions give pages 0 to 19.
            mFragments.add(SingleChapterPracticeFragment.newInstance(i, data.get(i), examPaperId, 6, "试卷答案", false));
        }
        mVpAnswerRecite.setAdapter(new MyFragPagerAdapter(getSupportFragmentManager()));
        // The counter is 1-based: selecting page 0 of 20 shows "1/20" and page 19 shows "20/20".
        mVpAnswerRecite.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTvQuestionNum.setText((position + 1) + "/" + data.size());
            }
        });
        // The listener only reacts to page changes, so the counter for the first page is set here
        // by hand.
        mTvQuestionNum.setText("1/" + data.size());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        super.onMessageEvent(message);
        if (message.getState() == EventMessage.EventState.SKIP_TYPE) {//跳到某个题型
            // The event's object is cast to int, so senders must put an Integer page index in it.
            // The pager then scrolls to that page with animation.
            mVpAnswerRecite.setCurrentItem((int) message.getObject(), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared mode so that the answer-display mode set in init does not stay in
        // effect after this screen closes.
        ConstantInfo.currentTiType = 1;
    }

    /**
     * Serves the prebuilt fragments by position. Its count follows mFragments, so the adapter and
     * the list agree on size.
     */
    private class MyFragPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    public void showProgress() {
        // The dialog is inherited from BaseActivity. It is shown and hidden on the presenter's
        // request.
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
    public void clearOrRecordCardSuccess() {

    }

    @Override
    public void getQuestionNoteSuccess(QuestionNotesEntity result) {

    }

    @Override
    public void getShiJuanPageDataSuccess(ShiJuanPageEntity shiJuanPageEntity) {

    }

    @Override
    public void getExamPaperRecordPosition(int position) {

    }

    @Override
    public void commitExamPagerSuccess(CommitExamPaperEntity commitExamPaperEntity) {

    }

    @Override
    public void getExamPaperRankSuccess(ExamRankEntity examRankEntity) {

    }

    @Override
    public void getExamPaperAnswerCardSuccess(AnswerCardEntity answerCardEntity) {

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
    public void promptBuyPointSuccess() {

    }

    @Override
    public void getChapterRecordDetailSuccess(ChapterDoRecordEntity chapterDoRecordEntity) {

    }

    @Override
    public void buyVideoSuccess(View view) {

    }
}
