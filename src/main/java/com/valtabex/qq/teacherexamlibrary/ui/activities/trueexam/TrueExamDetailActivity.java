/*
 * Runs one exam paper in three stages: a cover with paper info, an answering session in a
 * ViewPager, and a result view with score and rank after submission. init requests the paper info
 * and the saved answering position. The start button requests the questions, which become one
 * fragment per question, and the pager opens at the saved position. The current question changes
 * by swiping, by EventBus messages, or by tapping the answer card dialog, and currentPosition
 * follows these changes. Leaving during a session offers to submit, keep answering, or save the
 * position. A successful submission returns to the cover and requests the ranking.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.shape.ShapeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.constants.MyApplication;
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
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.SingleChapterPracticeFragment;
import com.valtabex.qq.teacherexamlibrary.utils.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 试卷详情：封面、做题（答题卡、保存进度）、交卷得分和排名
 */
public class TrueExamDetailActivity extends BaseActivity implements RealTiView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_cover)
    LinearLayout mLlCover;
    @BindView(R.id.tv_exam_name)
    TextView mTvExamName;
    @BindView(R.id.tv_question_count)
    TextView mTvQuestionCount;
    @BindView(R.id.tv_total_score)
    TextView mTvTotalScore;
    @BindView(R.id.tv_exam_time)
    TextView mTvExamTime;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.stv_start_exam)
    ShapeTextView mStvStartExam;
    @BindView(R.id.ll_exam)
    LinearLayout mLlExam;
    @BindView(R.id.vp_answer_recite)
    ViewPager mVpAnswerRecite;
    @BindView(R.id.tv_question_num)
    TextView mTvQuestionNum;

    private RealTiPresenter mRealTiPresenter;
    private int examId;
    private int sourceType;//3:模拟考试 6:历年真题 7:分类练习，作答时的source
    private String examName;
    private int recordIndex;//上次做到的题
    /**
     * Index of the page on screen. It is updated by the page listener and by the first placement.
     * It is sent when saving progress and when loading the answer card.
     */
    private int currentPosition;
    /**
     * Rebuilt in full each time questions arrive, including after a submission.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Kept as a field so that tapping a card item can close the dialog.
     */
    private Layer mAnyLayerAnswerCard;
    /**
     * Replaced every time the answer card dialog is shown.
     */
    private TiCardAdapter mTiCardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_true_exam_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("试卷详情");
        examId = getIntent().getIntExtra("examId", 0);
        sourceType = getIntent().getIntExtra("sourceType", 6);//扫码进入时按历年真题
        mRealTiPresenter = new RealTiPresenter(this);
        mRealTiPresenter.onCreate();
        mRealTiPresenter.attachView(this);
        // The two requests are independent. recordIndex stays 0 until the saved position arrives,
        // so tapping start before that opens the first question.
        mRealTiPresenter.getExamPageData(examId);
        mRealTiPresenter.getUserExamPaperRecord(examId);
    }

    @OnClick({R.id.iv_back, R.id.stv_start_exam, R.id.tv_commit_exam, R.id.tv_question_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.stv_start_exam://开始/继续答题
                // Both are static fields in ConstantInfo, visible to other classes. isLastPage is
                // reset here so a new session does not start out flagged as being on the last
                // page.
                ConstantInfo.currentTiType = 1;
                ConstantInfo.isLastPage = false;
                mRealTiPresenter.getExamPagerQuestions(examId);
                break;
            case R.id.tv_commit_exam://交卷
                // Submitting straight from the header, without the exit dialog.
                mRealTiPresenter.commitExamPaper(examId, sourceType);
                break;
            case R.id.tv_question_num://答题卡
                popLayerAnswerCard();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A visible exam layout means a session is running, so back asks what to do instead of
        // closing the screen.
        if (mLlExam.getVisibility() == View.VISIBLE) {
            popLayerExit("当前试卷还有未作答试题\n请选择您想要进行的操作");
        } else {
            finish();
        }
    }

    @Override
    public void getShiJuanPageDataSuccess(ShiJuanPageEntity data) {
        // examName is kept for the question fragments and the answer card title.
        examName = data.getName();
        mTvExamName.setText(data.getName());
        mTvQuestionCount.setText("题目数量：" + data.getQuestionCount() + "题");
        mTvTotalScore.setText("试卷总分：" + data.getTotalScore() + "分");
        mTvExamTime.setText("考试时间：" + data.getTime() + "分钟");
    }

    @Override
    public void getExamPaperRecordPosition(int position) {
        recordIndex = position;
        // A saved position above 0 means there is progress to resume; 0 means start from the top.
        mStvStartExam.setText(position > 0 ? "继续答题" : "开始答题");
    }

    @Override
    public void getExamPagerQuestionSuccess(final List<ExamQuestionEntity> data) {
        mFragments.clear();
        for (int i = 0; i < data.size(); i++) {
            // Each fragment gets its page index, its question and the paper context, so it can
            // report answers for this paper and source.
            mFragments.add(SingleChapterPracticeFragment.newInstance(i, data.get(i), examId, sourceType, examName, false));
        }
        mLlCover.setVisibility(View.GONE);
        mLlExam.setVisibility(View.VISIBLE);
        // A new adapter and listener are attached every time questions load.
        mVpAnswerRecite.setAdapter(new MyFragPagerAdapter(getSupportFragmentManager()));
        mVpAnswerRecite.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The flag is cleared on every page change and set again only 300 ms after the
                // last page is reached. NEXT_QUESTION calls setCurrentItem, which fires this
                // listener before checking the flag. The message that lands on the last page
                // therefore sees false, and only a further next from the last page asks to submit.
                ConstantInfo.isLastPage = false;
                currentPosition = position;
                mTvQuestionNum.setText((position + 1) + "/" + data.size());
                if (position == data.size() - 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConstantInfo.isLastPage = true;
                        }
                    }, 300);
                }
            }
        });
        // The saved index is clamped to the question range. With 20 questions and a saved index of
        // 25, the pager opens at index 19 and shows "20/20".
        currentPosition = Math.min(recordIndex, data.size() - 1);
        // The counter is set here because setCurrentItem does not fire onPageSelected when the
        // target is already the current page, for example index 0 right after setAdapter.
        mTvQuestionNum.setText((currentPosition + 1) + "/" + data.size());
        mVpAnswerRecite.setCurrentItem(currentPosition, false);//继续上次的位置
    }

    @Override
    public void commitExamPagerSuccess(CommitExamPaperEntity data) {
        // recordIndex is reset so that a new attempt starts at the first question. The button now
        // reads as a retry.
        recordIndex = 0;
        mLlExam.setVisibility(View.GONE);
        mLlCover.setVisibility(View.VISIBLE);
        mTvScore.setVisibility(View.VISIBLE);
        mTvScore.setText("本次得分：" + data.getScore() + "分（答对" + data.getCorrectCount() + "题）");
        mStvStartExam.setText("重新答题");
        // The ranking is requested only after a successful submission, so it covers this attempt.
        mRealTiPresenter.ExamPaperRanking(examId);
    }

    @Override
    public void getExamPaperRankSuccess(ExamRankEntity data) {
        mTvRank.setVisibility(View.VISIBLE);
        mTvRank.setText("排名：第" + data.getRank() + "名 / 共" + data.getTotal() + "人");
    }

    @Override
    public void getExamPaperAnswerCardSuccess(AnswerCardEntity data) {
        // The card adapter exists only once the card dialog has been shown, because onShow creates
        // it and then sends the request that leads here.
        mTiCardAdapter.setList(data.getAnswerCardDetails());
    }

    /**
     * 退出提示：交卷、继续答题、保存进度退出
     */
    public void popLayerExit(final String title) {
        // Exit dialog used both by back and by the last-question prompt. Only the title text
        // differs.
        AnyLayer.dialog(this)
                .contentView(R.layout.pop_exam_exit_prompt)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(final Layer layer) {
                        TextView tvPromptTitle = layer.getView(R.id.tv_prompt_title);
                        ShapeTextView mStvCommitJZ = layer.getView(R.id.stv_commit_jz);
                        ShapeTextView mStvContinue = layer.getView(R.id.stv_continue_answer);
                        ShapeTextView mStvExit = layer.getView(R.id.stv_confirm_exit);
                        tvPromptTitle.setText(title);
                        mStvCommitJZ.setText("交卷");
                        mStvExit.setText("保存并退出");
                        mStvCommitJZ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is closed before submitting. The result then comes
                                // through commitExamPagerSuccess.
                                layer.dismiss();
                                mRealTiPresenter.commitExamPaper(examId, sourceType);
                            }
                        });
                        mStvContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        mStvExit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This button does not dismiss the dialog itself.
                                mRealTiPresenter.saveExamRecordStatus(examId, currentPosition);//保存成功后关闭页面
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();
    }

    /**
     * 答题卡
     */
    public void popLayerAnswerCard() {
        // The answer card slides in from the bottom and is kept in a field so card item clicks can
        // dismiss it.
        mAnyLayerAnswerCard = AnyLayer.dialog(this)
                .contentView(R.layout.pop_answer_card_prompt)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(final Layer layer) {
                        final RecyclerView mRvTiCard = layer.getView(R.id.rv_ti_card);
                        TextView tvTitle = layer.getView(R.id.tv_answer_card_title);
                        tvTitle.setText(examName);
                        layer.getView(R.id.ll_back_first).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Jumps the card list back to the first question type group.
                                mRvTiCard.scrollToPosition(0);
                            }
                        });
                        layer.getView(R.id.iv_close_card).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        // A new layout manager and adapter are set on every show, then the card
                        // data is requested with the current position, so each opening reloads the
                        // card.
                        mRvTiCard.setLayoutManager(new LinearLayoutManager(TrueExamDetailActivity.this));
                        mTiCardAdapter = new TiCardAdapter(R.layout.item_first_answer_card);
                        mRvTiCard.setAdapter(mTiCardAdapter);
                        mRealTiPresenter.getExamAnswerCardData(examId, currentPosition);
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerAnswerCard.show();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        super.onMessageEvent(message);
        switch (message.getState()) {
            case NEXT_QUESTION://下一题，最后一题时提示交卷
                // The message object is the index of the question that sent it, and the pager
                // moves one page past it. On the last page the move has no effect, and the prompt
                // depends on isLastPage.
                mVpAnswerRecite.setCurrentItem((int) message.getObject() + 1, true);
                if (ConstantInfo.isLastPage) {
                    popLayerExit("已是最后一题\n是否交卷？");
                }
                break;
            case SKIP_TYPE://跳到某个题型
                // The message object is used directly as the target page index.
                mVpAnswerRecite.setCurrentItem((int) message.getObject(), true);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the fragments already built in mFragments instead of creating them in getItem, so
     * the page count always equals the question count.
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

    /**
     * Outer card list with one row per question type. Each row holds a nested grid of that type's
     * questions.
     */
    public class TiCardAdapter extends BaseQuickAdapter<AnswerCardEntity.AnswerCardDetailsBean, BaseViewHolder> {

        public TiCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerCardEntity.AnswerCardDetailsBean item) {
            helper.setText(R.id.iv_question_title, item.getQuestionTypeName());
            RecyclerView mRvSecondCard = helper.getView(R.id.rv_second_card);
            // Six numbered cells per grid row. Each bind creates a new grid adapter for that
            // group's answer sheet.
            mRvSecondCard.setLayoutManager(new GridLayoutManager(TrueExamDetailActivity.this, 6));
            TiCardSecondAdapter mTiCardSecondAdapter = new TiCardSecondAdapter(R.layout.item_second_answer_card);
            mRvSecondCard.setAdapter(mTiCardSecondAdapter);
            mTiCardSecondAdapter.setList(item.getAnswerSheet());
        }
    }

    public class TiCardSecondAdapter extends BaseQuickAdapter<AnswerCardEntity.AnswerCardDetailsBean.AnswerSheetBean, BaseViewHolder> {

        public TiCardSecondAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AnswerCardEntity.AnswerCardDetailsBean.AnswerSheetBean item) {
            ShapeTextView mStvCard = helper.getView(R.id.stv_card_second);
            mStvCard.setText(item.getIndex() + "");
            if (item.getStatus() == 0 || item.getStatus() == 1) {//做错、做对
                mStvCard.getShapeBuilder().setShapeSolidColor(getResources().getColor(item.getStatus() == 0 ? R.color.ti_wrong : R.color.answer_wrong_flag)).into(mStvCard);
                mStvCard.setTextColor(getResources().getColor(R.color.white));
            } else {//当前题、未做
                // Any status other than 0, 1 or 2 gets the white fill.
                mStvCard.getShapeBuilder().setShapeSolidColor(getResources().getColor(item.getStatus() == 2 ? R.color.current_ti : R.color.white)).into(mStvCard);
                mStvCard.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.divide)).into(mStvCard);
                mStvCard.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(1)).into(mStvCard);
                mStvCard.setTextColor(getResources().getColor(R.color.textColorTwo));
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnyLayerAnswerCard.dismiss();
                    // Card numbers start at 1 and pages at 0, so tapping number 5 opens page 4.
                    mVpAnswerRecite.setCurrentItem(item.getIndex() - 1, true);
                }
            });
        }
    }

    @Override
    public void showProgress() {
        // mCustomDialogOne comes from BaseActivity and is shown while a presenter request is
        // running.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * The remaining view callbacks are left empty because this screen does not use them.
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
    public void clearOrRecordCardSuccess() {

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
    public void promptBuyPointSuccess() {

    }

    @Override
    public void getChapterRecordDetailSuccess(ChapterDoRecordEntity chapterDoRecordEntity) {

    }

    @Override
    public void buyVideoSuccess(View view) {

    }
}
