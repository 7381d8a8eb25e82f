/*
 * Runs a question-practice screen in which each question from the presenter becomes a
 * SingleChapterPracticeFragment page in a ViewPager, with answer and recite modes, collecting,
 * sharing, an answer card, and text-size and night settings. init reads the launch extras and
 * picks presenter requests by sourceType. The question reply lands in getExamPagerQuestionSuccess,
 * which builds the pages and the page listener. Fragments drive paging and the right/wrong
 * counters through EventBus messages handled in onMessageEvent. Shared state lives statically in
 * ConstantInfo, so fragments and other screens see the same values. The exit and done dialogs
 * record progress through the presenter or finish directly.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.allen.library.shape.ShapeTextView;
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
import com.valtabex.qq.teacherexamlibrary.ui.activities.mine.UpgradeVipActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam.PracticeResultActivity;
import com.valtabex.qq.teacherexamlibrary.utils.DownloadUtilNew;
import com.valtabex.qq.teacherexamlibrary.utils.EventMessage;
import com.valtabex.qq.teacherexamlibrary.utils.HtmlUtils;
import com.valtabex.qq.teacherexamlibrary.utils.KeyboardUtils;
import com.valtabex.qq.teacherexamlibrary.utils.SPUtils;
import com.valtabex.qq.teacherexamlibrary.utils.SaveLocalPicUtils;
import com.valtabex.qq.teacherexamlibrary.utils.StringToListUtil;
import com.valtabex.qq.teacherexamlibrary.utils.ThreePartShareUtils;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 章节练习：答题模式、背题模式
 */
public class ChapterPracticePagerActivity extends BaseActivity implements RealTiView {
    /**
     * ButterKnife binds these views from activity_chapter_practice_pager, so each id must exist in
     * that layout or binding fails when the activity is created.
     */
    @BindView(R.id.iv_btn_set)
    ImageView mIvBtnSet;
    @BindView(R.id.vp_answer_recite)
    ViewPager mVpAnswerRecite;
    @BindView(R.id.tv_answer_model)
    ShapeTextView mTvAnswerModel;
    @BindView(R.id.tv_recite_model)
    ShapeTextView mTvReciteModel;
    @BindView(R.id.tv_question_num)
    TextView mTvQuestionNum;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.cb_collect)
    CheckBox mCbCollect;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_question_right_num)
    TextView mTvQuestionRightNum;
    @BindView(R.id.tv_question_wrong_num)
    TextView mTvQuestionWrongNum;
    @BindView(R.id.stv_download)
    ShapeTextView stv_download;
    /**
     * Top bar shown only for a trial run; it carries the remaining trial count, the total trial
     * count and the upgrade link.
     */
    @BindView(R.id.rl_top_vip)
    RelativeLayout rl_top_vip;
    @BindView(R.id.tv_can_do_num)
    TextView tv_can_do_num;
    @BindView(R.id.tv_update_vip)
    TextView tv_update_vip;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    /**
     * Created and attached inside init; all data requests and their callbacks go through it, so it
     * is null until one of the init branches has run.
     */
    private RealTiPresenter mRealTiPresenter;
    private MyFragPagerAdapter mFragPagerAdapter;
    private FragmentManager mFragmentManager;
    /**
     * One fragment per question, indexed like mExamQuestionEntityList; MyFragPagerAdapter reads
     * this list directly, so it must be filled before the adapter is set on the pager.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Questions of the current load; its collect flags are updated in place when collecting
     * succeeds, and the page listener reads them to restore the collect box.
     */
    private List<ExamQuestionEntity> mExamQuestionEntityList;
    /**
     * Page to open when resuming a previous run; it is used only when the continue extra is true,
     * 200 ms after the pager gets its adapter.
     */
    private int continueIndex;
    private boolean isContinue;
    private int sourceType = 1;//1:章节练习 5:一键刷题 8:易错题 14:我的收藏 15:我的错题 17:考试科目做题
    private int examPaperId;
    /**
     * Index of the page on screen; the page listener updates it and it is sent to the presenter
     * when recording progress and when loading the answer card.
     */
    private int currentPosition = 0;
    /**
     * Today's day in the GMT+08 zone, formatted as yyyy-MM-dd at the end of init.
     */
    private String createDate = "";
    private String chapterName;
    private int wrongType;
    private Layer mAnyLayerShare;
    private int currentPagerQuestionId;//当前显示试题的id
    private String currentPagerQuestionName;//当前试题名称
    private Layer mAnyLayerAnswerCard;
    private Layer mAnyLayerLeftScrollPrompt;
    private Layer mAnyLayerExit;
    private Layer mAnyLayerDone;
    private Layer mAnyLayerSet;
    /**
     * Answer-card groups shown in the card dialog; rebuilt on each card reply, with an oversized
     * first group split in two.
     */
    private List<AnswerCardEntity.AnswerCardDetailsBean> mDataCard;
    /**
     * Built in the card dialog's onShow; getExamPaperAnswerCardSuccess fills it, so card data must
     * not arrive before the dialog has been shown.
     */
    private TiCardAdapter mTiCardAdapter;
    /**
     * Id sent with collect, wrong-question and collection-card requests; read from the intent for
     * sources 14, 15 and 5, or derived from examPaperId for 1 and 17. Collect requests parse it as
     * an int, and null is sent as 0.
     */
    private String objectId;
    /**
     * Source code sent to the presenter with collect and card requests; it equals sourceType
     * except for 14 and 15, where the intent supplies it.
     */
    private int source;
    /**
     * True while the user's finger is dragging the pager, as set in onPageScrollStateChanged.
     */
    private boolean isDragPage = false;
    /**
     * Cleared when the user drags past the last page and set again in onRestart.
     */
    private boolean canJumpPage = true;
    /**
     * Marks the wrong-question (local chapter) and collection modes; it is passed to every
     * fragment.
     */
    private boolean isWrongOrC;
    /**
     * Set when the loaded list has more than 1000 questions; the skip-to-subjective button then
     * aims one card group further down.
     */
    private boolean isMoreOneThousand = false;
    /**
     * These four flags record which question types the list holds (single, multiple, judge,
     * other). They decide mTiCardPos and whether the skip-to-subjective button is shown.
     */
    private boolean isContentSingle = false;
    private boolean isContentMutil = false;
    private boolean isContentJudge = false;
    private boolean isContentSubject = false;
    /**
     * Card-list index of the first subjective group, taken as the number of objective groups
     * present. For example, single and judge questions give 2.
     */
    private int mTiCardPos = 0;

    /**
     * PDF link of the first loaded question; the download button copies it to the clipboard.
     */
    private String mPdfUrl;
    /**
     * 0 loads the chapter from the server with its answer card; 1 loads the chapter's wrong
     * questions, shows the counters and skips progress recording on exit.
     */
    private int localOrLineWrong;
    private boolean isTryDo;//是否是试做
    private int tryCount;//试做剩余次数
    private int counts;//总的试做次数

    /**
     * Layout inflated by BaseActivity before init runs and before the views are bound.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chapter_practice_pager;
    }

    /**
     * Sets up the screen from the intent. The static counter ConstantInfo.countOnCreate picks
     * which of two near-identical setup blocks runs: the upper one when it exceeds 1, the lower
     * one when it equals 1 and the night check passes. For example, if the counter reads 0 on
     * entry, the first instance sees 1 and uses the lower block, and an instance recreated for
     * night mode sees 2 and uses the upper one. Changes to setup must go into both blocks.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // Trial extras are read before the night-mode switch, so the trial bar is filled on every
        // creation, including a recreated one.
        isTryDo = getIntent().getBooleanExtra("isTryDo", false);
        tryCount = getIntent().getIntExtra("tryCount", 0);
        counts = getIntent().getIntExtra("counts", 0);
        if (isTryDo) {
            rl_top_vip.setVisibility(View.VISIBLE);
            tv_can_do_num.setText(tryCount + "");
            tv_total_num.setText(counts + "");
        } else {
            rl_top_vip.setVisibility(View.GONE);
        }

        // Applying the saved night flag here may make AppCompat recreate the activity when the
        // flag differs from the current configuration; the later night check relies on that.
        ConstantInfo.isNight = (boolean) SPUtils.get("isNight", false);
        setNightModel();
        // Counted across instances because the field is static; the two blocks below branch on its
        // value.
        ConstantInfo.countOnCreate++;
        Log.i("走几次", ConstantInfo.countOnCreate + "");

        // Maps the saved size choice to a text scale: 1 gives 0.8, 2 gives 1.0 and 3 gives 1.2.
        // Any other stored value leaves ConstantInfo.size as it was.
        ConstantInfo.sizeType = (int) SPUtils.get("sizeType", 2);
        if (ConstantInfo.sizeType == 1) {
            ConstantInfo.size = 0.8f;
        } else if (ConstantInfo.sizeType == 2) {
            ConstantInfo.size = 1.0f;
        } else if (ConstantInfo.sizeType == 3) {
            ConstantInfo.size = 1.2f;
        }
        // Upper setup block. Unlike the lower block, it clears pResultList unconditionally and
        // does not read objectId for one-click practice.
        if (ConstantInfo.countOnCreate > 1) {
            ConstantInfo.recordLocalSubject.clear();//刚进入页面的时候，将上一次加入到错题本的所有题清除

            wxInit();//初始化微信
            registerEvent();
            ConstantInfo.pResultList.clear();//这个用于存储练习的题目，然后退出的时候用
            ConstantInfo.isLastPage = false;//背题模式到达最后一页的标志
            // A missing sourceType extra gives 0, which matches no branch below, so no question
            // request is sent.
            sourceType = getIntent().getIntExtra("sourceType", 0);
            examPaperId = getIntent().getIntExtra("examPaperId", 0);
            isContinue = getIntent().getBooleanExtra("continue", false);
            continueIndex = getIntent().getIntExtra("index", 0);
            wrongType = getIntent().getIntExtra("wrongType", 0);
            chapterName = getIntent().getStringExtra("chapterName");
            mFragmentManager = getSupportFragmentManager();
            mFragPagerAdapter = new MyFragPagerAdapter(mFragmentManager);
            // The download button appears only for one-click practice, and only when
            // ConstantInfo.isDownload is set.
            if (sourceType == 5) {
                if (ConstantInfo.isDownload) {
                    stv_download.setVisibility(View.VISIBLE);
                } else {
                    stv_download.setVisibility(View.GONE);
                }
            } else {
                stv_download.setVisibility(View.GONE);
            }

            // The presenter must be attached before the branch below issues its requests, because
            // the replies come back to this view.
            mRealTiPresenter = new RealTiPresenter(this);//实例化请求类
            mRealTiPresenter.onCreate();
            mRealTiPresenter.attachView(this);//绑定视图到p层

            // Each source sends one question request. Chapter practice online also asks for the
            // first answer-card state, and the easy-wrong mode also asks for the last position.
            if (sourceType == 1) {//章节练习
                source = 1;
                objectId = String.valueOf(examPaperId);

                localOrLineWrong = getIntent().getIntExtra("localOrLineWrong", 0);//0:线上，1:本地
                //获取章节/题库章节题目
                if (localOrLineWrong == 0) {
                    // A trial run loads the chapter through a separate trial request; the replies
                    // come back through the same callbacks.
                    if (isTryDo) {
                        mRealTiPresenter.getChapterQuestionTryData(examPaperId);
                    } else {
                        mRealTiPresenter.getChapterQuestionData(examPaperId);
                    }
                    Log.i("examPaperId", examPaperId + "");
                    mRealTiPresenter.getAnswerCardFirstShow(examPaperId, sourceType);
                } else if (localOrLineWrong == 1) {
                    isWrongOrC = true;//用于表示是否是错题和收藏
                    mRealTiPresenter.getChapterQuestionErrorData(examPaperId);
                    showRightWrongNum();
                }
            } else if (sourceType == 5) {//一键刷题
                source = 5;
                mRealTiPresenter.getRandomPracticeData(ConstantInfo.cityName);
            } else if (sourceType == 17) {//考试科目做题
                source = 17;
                objectId = String.valueOf(examPaperId);
                mRealTiPresenter.getSubjectQuestionData(examPaperId);
            } else if (sourceType == 8) {//获取易错题
                source = 8;
                mRealTiPresenter.getSelectWrongData(ConstantInfo.cityName);
                mRealTiPresenter.getWrongEasyRecord();//获取上次答题情况
            } else if (sourceType == 15) {//我的错题
                // For "my wrong" and "my collection", source and objectId come from the caller and
                // are not derived from examPaperId.
                source = getIntent().getIntExtra("source", 0);
                objectId = getIntent().getStringExtra("objectId");
                mRealTiPresenter.getMyWrongQuestionData(0, source, objectId);//获取试题详情
            } else if (sourceType == 14) {
                isWrongOrC = true;//用于表示是否是错题和收藏
                source = getIntent().getIntExtra("source", 0);
                objectId = getIntent().getStringExtra("objectId");
                mRealTiPresenter.getMyCollectQuestionData(0, source, objectId);//获取试题详情
            }
            //当前设备内
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Shows the swipe hint once per install for chapter, one-click and easy-wrong
                    // practice, each with its own saved flag; other sources never show it. The 300
                    // ms delay lets the window settle first.
                    if (sourceType == 1) {
                        boolean doPractice = (boolean) SPUtils.get("doPractice", false);
                        if (!doPractice) {
                            popLeftScrollPrompt();
                            SPUtils.put("doPractice", true);
                        }
                    } else if (sourceType == 5) {
                        boolean doPracticeOne = (boolean) SPUtils.get("doPracticeOne", false);
                        if (!doPracticeOne) {
                            popLeftScrollPrompt();
                            SPUtils.put("doPracticeOne", true);
                        }
                    } else if (sourceType == 8) {
                        boolean doPracticeTwo = (boolean) SPUtils.get("doPracticeTwo", false);
                        if (!doPracticeTwo) {
                            popLeftScrollPrompt();
                            SPUtils.put("doPracticeTwo", true);
                        }
                    }

                }
            }, 300);
        }

        //夜间模式要重建页面时由重建后的页面初始化; 页面已是夜间(不会重建)时在这里初始化
        if (!ConstantInfo.isNight || (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            // Lower setup block, reached on the first counted creation when no night recreation is
            // pending. It keeps pResultList when ConstantInfo.changeModelPosition is not 0.
            if (ConstantInfo.countOnCreate == 1) {
                ConstantInfo.recordLocalSubject.clear();//刚进入页面的时候，将上一次加入到错题本的所有题清除

                wxInit();//初始化微信
                registerEvent();
                if (ConstantInfo.changeModelPosition == 0){
                    ConstantInfo.pResultList.clear();//这个用于存储练习的题目，然后退出的时候用
                }
                ConstantInfo.isLastPage = false;//背题模式到达最后一页的标志

                sourceType = getIntent().getIntExtra("sourceType", 0);
                examPaperId = getIntent().getIntExtra("examPaperId", 0);
                isContinue = getIntent().getBooleanExtra("continue", false);
                continueIndex = getIntent().getIntExtra("index", 0);
                wrongType = getIntent().getIntExtra("wrongType", 0);
                chapterName = getIntent().getStringExtra("chapterName");
                mFragmentManager = getSupportFragmentManager();
                mFragPagerAdapter = new MyFragPagerAdapter(mFragmentManager);
                if (sourceType == 5) {
                    if (ConstantInfo.isDownload) {
                        stv_download.setVisibility(View.VISIBLE);
                    } else {
                        stv_download.setVisibility(View.GONE);
                    }
                } else {
                    stv_download.setVisibility(View.GONE);
                }

                mRealTiPresenter = new RealTiPresenter(this);//实例化请求类
                mRealTiPresenter.onCreate();
                mRealTiPresenter.attachView(this);//绑定视图到p层

                if (sourceType == 1) {//章节练习
                    localOrLineWrong = getIntent().getIntExtra("localOrLineWrong", 0);//0:线上，1:本地
                    objectId = String.valueOf(examPaperId);
                    source = 1;
                    //获取章节/题库章节题目
                    if (localOrLineWrong == 0) {
                        if (isTryDo) {
                            mRealTiPresenter.getChapterQuestionTryData(examPaperId);
                        } else {
                            mRealTiPresenter.getChapterQuestionData(examPaperId);
                        }
                        Log.i("examPaperId", examPaperId + "");
                        mRealTiPresenter.getAnswerCardFirstShow(examPaperId, sourceType);
                    } else if (localOrLineWrong == 1) {
                        isWrongOrC = true;//用于表示是否是错题和收藏
                        mRealTiPresenter.getChapterQuestionErrorData(examPaperId);
                        showRightWrongNum();
                    }
                } else if (sourceType == 5) {//一键刷题
                    source = 5;
                    // Here one-click practice also takes objectId from the intent, so collect
                    // requests send that id rather than 0.
                    objectId = getIntent().getStringExtra("objectId");
                    mRealTiPresenter.getRandomPracticeData(ConstantInfo.cityName);
                } else if (sourceType == 17) {///考试科目做题
                    source = 17;
                    objectId = String.valueOf(examPaperId);
                    mRealTiPresenter.getSubjectQuestionData(examPaperId);
                } else if (sourceType == 8) {//获取易错题
                    source = 8;
                    mRealTiPresenter.getSelectWrongData(ConstantInfo.cityName);
                    mRealTiPresenter.getWrongEasyRecord();//获取上次答题情况
                } else if (sourceType == 15) {//我的错题
                    source = getIntent().getIntExtra("source", 0);
                    objectId = getIntent().getStringExtra("objectId");
                    mRealTiPresenter.getMyWrongQuestionData(0, source, objectId);//获取试题详情
                } else if (sourceType == 14) {
                    isWrongOrC = true;//用于表示是否是错题和收藏
                    source = getIntent().getIntExtra("source", 0);
                    objectId = getIntent().getStringExtra("objectId");
                    mRealTiPresenter.getMyCollectQuestionData(0, source, objectId);//获取试题详情
                }


                //当前设备内
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sourceType == 1) {
                            boolean doPractice = (boolean) SPUtils.get("doPractice", false);
                            if (!doPractice) {
                                popLeftScrollPrompt();
                                SPUtils.put("doPractice", true);
                            }
                        } else if (sourceType == 5) {
                            boolean doPracticeOne = (boolean) SPUtils.get("doPracticeOne", false);
                            if (!doPracticeOne) {
                                popLeftScrollPrompt();
                                SPUtils.put("doPracticeOne", true);
                            }
                        } else if (sourceType == 8) {
                            boolean doPracticeTwo = (boolean) SPUtils.get("doPracticeTwo", false);
                            if (!doPracticeTwo) {
                                popLeftScrollPrompt();
                                SPUtils.put("doPracticeTwo", true);
                            }
                        }

                    }
                }, 300);

            }
        }

        //获取系统时间
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The date string is fixed to the GMT+08 zone, so it does not depend on the device's time
        // zone.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        createDate = formatter.format(new Date(System.currentTimeMillis()));
    }

    //显示正确数、错误数和题号
    public void showRightWrongNum() {
        // Makes the right count, wrong count and question counter visible together; only the local
        // wrong-question branch of init calls this.
        mTvQuestionRightNum.setVisibility(View.VISIBLE);
        mTvQuestionWrongNum.setVisibility(View.VISIBLE);
        mTvQuestionNum.setVisibility(View.VISIBLE);
    }

    /**
     * ButterKnife routes clicks on all listed ids here. Any id added to the list needs a matching
     * case, or the click is ignored by the default branch.
     */
    @OnClick({R.id.ll_back, R.id.tv_share, R.id.tv_answer_model, R.id.tv_recite_model, R.id.cb_collect, R.id.iv_btn_set,
            R.id.tv_question_num, R.id.stv_download, R.id.tv_update_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Request code 190 identifies the return from the upgrade screen.
            case R.id.tv_update_vip:
                //升级会员
                startActivityForResult(new Intent(this, UpgradeVipActivity.class), 190);
                break;
            case R.id.iv_btn_set://设置
                popLayerSet();
                break;
            case R.id.ll_back:
                // The back arrow mirrors onBackPressed: on the last page the completion dialog
                // opens, otherwise the exit dialog.
                if (ConstantInfo.isLastPage) {
                    popLayerDone();
                } else {
                    popLayerExit();
                }
                break;
            case R.id.tv_share://分享
                popLayerShare();
                break;
            case R.id.stv_download://下载更多
                // The download button only copies the PDF link and asks the user to open it in a
                // browser; downFile is not called from here.
                KeyboardUtils.copyText(mPdfUrl, ChapterPracticePagerActivity.this);
                ToastUtil.showToast("链接已复制，请到浏览器下载");
                break;
            case R.id.cb_collect://收藏
                // By the time the click arrives the CheckBox has already toggled, so isChecked is
                // the state the user wants. The label changes only when collectOrCancelTiSuccess
                // runs.
                if (mCbCollect.isChecked()) {
                    if (objectId != null) {
                        mRealTiPresenter.collectQuestion(currentPagerQuestionId, source, Integer.parseInt(objectId));
                    } else {
                        mRealTiPresenter.collectQuestion(currentPagerQuestionId, source, 0);
                    }
                } else {
                    if (objectId != null) {
                        mRealTiPresenter.cancelCollectQuestion(currentPagerQuestionId, source, Integer.parseInt(objectId));
                    } else {
                        mRealTiPresenter.cancelCollectQuestion(currentPagerQuestionId, source, 0);
                    }
                }
                break;
            case R.id.tv_question_num://答题卡
                // The answer-card layer is built on the first click and reused afterwards.
                if (mAnyLayerAnswerCard == null){
                    popLayerAnswerCard();
                }else {
                    mAnyLayerAnswerCard.show();
                }
                break;
            case R.id.tv_answer_model://答题模式
                // Swaps the two mode buttons' fill, text and outline colours, so the chosen mode
                // appears filled orange and the other appears outlined.
                mTvAnswerModel.setTextColor(getResources().getColor(R.color.textColor));
                mTvAnswerModel.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.orange)).into(mTvAnswerModel);
                mTvReciteModel.setTextColor(getResources().getColor(R.color.orange_one));
                mTvReciteModel.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.white)).into(mTvReciteModel);
                mTvReciteModel.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.orange)).into(mTvReciteModel);
                mTvReciteModel.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(1)).into(mTvReciteModel);
                // Fragments switch modes through this EventBus event (1 for answer, 2 for recite);
                // currentTiType keeps the choice for fragments created later.
                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.CHANGE_ANSWER_RECITE, 1));
                ConstantInfo.currentTiType = 1;
                break;
            case R.id.tv_recite_model://背题模式
                mTvReciteModel.setTextColor(getResources().getColor(R.color.textColor));
                mTvReciteModel.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.orange)).into(mTvReciteModel);
                mTvAnswerModel.setTextColor(getResources().getColor(R.color.orange_one));
                mTvAnswerModel.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.white)).into(mTvAnswerModel);
                mTvAnswerModel.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.orange)).into(mTvAnswerModel);
                mTvAnswerModel.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(1)).into(mTvAnswerModel);
                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.CHANGE_ANSWER_RECITE, 2));
                ConstantInfo.currentTiType = 2;
                break;
            default:
                break;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-enables page jumping each time the activity returns to the foreground.
        canJumpPage = true;
    }

    @Override
    public void getExamPagerQuestionSuccess(final List<ExamQuestionEntity> data) {
        // Covers both the first load and a reload after a collection is removed; code 114 is the
        // result also used by the normal exit paths.
        if (data.isEmpty()) {//没有题了(如取消了最后一道收藏)，关闭练习
            setResult(114);
            finish();
            return;
        }
        // The list is cleared first so that a reload replaces the pages instead of adding to them;
        // the adapter's getItemPosition makes the pager rebuild every page.
        mFragments.clear();//清空fragment集合
        mExamQuestionEntityList = data;
        for (int i = 0; i < data.size(); i++) {
            // In "my wrong" mode each fragment gets the parsed objectId and the source from the
            // intent; all other modes pass examPaperId and sourceType.
            if (sourceType == 15) {
                mFragments.add(SingleChapterPracticeFragment.newInstance(i, data.get(i), Integer.parseInt(objectId), source, chapterName, isWrongOrC));
            } else {
                mFragments.add(SingleChapterPracticeFragment.newInstance(i, data.get(i), examPaperId, sourceType, chapterName, isWrongOrC));
            }
        }
        // After any load the screen shows the first question, so the current id, title and collect
        // box are taken from element 0.
        currentPosition = 0;//(重新)加载后显示第一题
        currentPagerQuestionId = data.get(0).getId();
        currentPagerQuestionName = data.get(0).getTitle();
        Log.i("currentPagerQuestionId", currentPagerQuestionId + "");
        mCbCollect.setChecked(mExamQuestionEntityList.get(0).isCollect());
        if (mExamQuestionEntityList.get(0).isCollect()) {//已收藏
            mCbCollect.setText("已收藏");
        } else {//未收藏
            mCbCollect.setText("收藏");
        }
        // The collect box is first set from the cached flag, and then the presenter queries the
        // server for the current state and passes the CheckBox along.
        mRealTiPresenter.getIsFavorite(mExamQuestionEntityList.get(0).getId(), mCbCollect);

        // The counter is 1-based: a list of 25 questions starts at 1/25.
        mTvQuestionNum.setText("1" + "/" + data.size());
        // Setting the adapter after the fragments are built keeps getCount in step with the list.
        mVpAnswerRecite.setAdapter(mFragPagerAdapter);

        // setOnPageChangeListener replaces any earlier listener, so only the listener from the
        // latest load runs, and it reads that load's data list.
        mVpAnswerRecite.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On the last page, a drag that leaves the offset at 0 means the user pulled past
                // the end; this clears canJumpPage.
                if (ConstantInfo.isLastPage && isDragPage && positionOffsetPixels == 0) {
                    if (canJumpPage) {
                        canJumpPage = false;
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The last-page flag is cleared on every page change and set again 300 ms after
                // the last page is reached. A back press in that window still opens the exit
                // dialog rather than the completion dialog.
                ConstantInfo.isLastPage = false;
                currentPosition = position;
                currentPagerQuestionId = data.get(position).getId();
                currentPagerQuestionName = data.get(position).getTitle();
                Log.i("posViewpager", "" + position);
                mCbCollect.setChecked(mExamQuestionEntityList.get(position).isCollect());
                if (mExamQuestionEntityList.get(position).isCollect()) {//已收藏
                    mCbCollect.setText("已收藏");
                } else {//未收藏
                    mCbCollect.setText("收藏");
                }
                mRealTiPresenter.getIsFavorite(mExamQuestionEntityList.get(position).getId(), mCbCollect);

                mTvQuestionNum.setText((position + 1) + "/" + data.size());
                if (data != null && position == data.size() - 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConstantInfo.isLastPage = true;
                        }
                    }, 300);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the dragging state counts; settling and idle both clear the flag.
                isDragPage = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
        // The easy-wrong mode asks for the saved position again after each load; the reply moves
        // the pager in getExamPaperRecordPosition.
        if (sourceType == 8) {
            mRealTiPresenter.getWrongEasyRecord();
        }
        //继续上次练习时跳转到上次的位置
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 200 ms delay lets the newly set adapter lay out before jumping to the saved
                // page.
                if (isContinue) {
                    mVpAnswerRecite.setCurrentItem(continueIndex, true);
                }
            }
        }, 200);

        // Type values 0, 1 and 2 mark single-choice, multiple-choice and judge questions; any
        // other value is counted as subjective.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType().getValue() == 0) {
                isContentSingle = true;
            } else if (data.get(i).getType().getValue() == 1) {
                isContentMutil = true;
            } else if (data.get(i).getType().getValue() == 2) {
                isContentJudge = true;
            } else {
                isContentSubject = true;
            }
        }
        // Counts the objective groups present to find where the subjective group starts in the
        // card list. All three types give 3, any two give 2, and one or none gives 1.
        if (isContentSingle && isContentMutil && isContentJudge) {
            mTiCardPos = 3;
        } else if (isContentSingle && isContentMutil) {
            mTiCardPos = 2;
        } else if (isContentSingle && isContentJudge) {
            mTiCardPos = 2;
        } else if (isContentJudge && isContentMutil) {
            mTiCardPos = 2;
        } else {
            mTiCardPos = 1;
        }
        // For example, 1200 questions set the flag, so the skip button scrolls to mTiCardPos + 1.
        if (data.size() > 1000) {
            isMoreOneThousand = true;
        } else {
            isMoreOneThousand = false;
        }
        // Only the first question's PDF link is kept for the download button.
        if (data.size()>0){
            mPdfUrl = data.get(0).getPdfUrl();
        }

    }

    @Override
    public void confirmRealTiAnswerSuccess(RightOrWrongNumEntity data) {
        // Fills the right and wrong counters from the counts in the presenter's reply.
        mTvQuestionRightNum.setText(data.getCorrectCount() + "");
        mTvQuestionWrongNum.setText(data.getIncorrectCount() + "");
    }

    //收藏或取消收藏成功
    @Override
    public void collectOrCancelTiSuccess(int state) {
        // State 1 means collected. The change is written into the entity at currentPosition, so it
        // assumes the user has not paged away before the reply arrives.
        if (state == 1) {
            mExamQuestionEntityList.get(currentPosition).setCollect(true);
            mCbCollect.setText("已收藏");
        } else {
            mExamQuestionEntityList.get(currentPosition).setCollect(false);
            mCbCollect.setText("收藏");
            //刷新收藏且取消了收藏对应的答题卡
            if (sourceType == 14) {//我的收藏
                // In "my collection", removing a collection reloads the list so the removed
                // question drops out. If none remain, getExamPagerQuestionSuccess closes the
                // screen.
                mRealTiPresenter.getMyCollectQuestionData(0, source, objectId);//获取试题详情
            }
        }
    }

    //获取对应试卷的答题卡
    @Override
    public void getExamPaperAnswerCardSuccess(AnswerCardEntity data) {
        // Rebuilds the card groups on every reply. answerCardDetails must hold at least one group,
        // since element 0 is read without a check.
        mDataCard = new ArrayList<>();
        //修改大小题的AnswerSheet，如果AnswerSheet的大小大于300的话，就截取0-300的题
        if (data.getAnswerCardDetails().get(0).getAnswerSheet().size() > 300) {
            // A first group of more than 300 entries is split into a titled group of the first 300
            // and an untitled group of the rest, for example 450 gives 300 plus 150. The untitled
            // group hides its header in TiCardAdapter.
            AnswerCardEntity.AnswerCardDetailsBean answerCardDetailsBean = new AnswerCardEntity.AnswerCardDetailsBean();
            answerCardDetailsBean.setQuestionTypeName(data.getAnswerCardDetails().get(0).getQuestionTypeName());
            answerCardDetailsBean.setAnswerSheet(data.getAnswerCardDetails().get(0).getAnswerSheet().subList(0, 300));
            mDataCard.add(answerCardDetailsBean);

            AnswerCardEntity.AnswerCardDetailsBean answerCardDetailsBean2 = new AnswerCardEntity.AnswerCardDetailsBean();
            answerCardDetailsBean2.setAnswerSheet(data.getAnswerCardDetails().get(0).getAnswerSheet().subList(300, data.getAnswerCardDetails().get(0).getAnswerSheet().size()));
            mDataCard.add(answerCardDetailsBean2);
            // Groups after the first one are copied unchanged, starting from index 1.
            for (int i = 1; i < data.getAnswerCardDetails().size(); i++) {
                mDataCard.add(data.getAnswerCardDetails().get(i));
            }
        } else {
            // When no split is needed, every group is copied in order.
            for (int i = 0; i < data.getAnswerCardDetails().size(); i++) {
                mDataCard.add(data.getAnswerCardDetails().get(i));
            }
        }
        // The adapter was created in the card dialog's onShow, which also sent the request that
        // leads here.
        mTiCardAdapter.setList(mDataCard);

    }

    /**
     * 退出清除答题卡成功或保存至错题本成功
     */
    @Override
    public void clearOrRecordCardSuccess() {
        // Leaves with code 114. When any practised questions were collected in pResultList, the
        // result screen for this sourceType is opened first.
        if (ConstantInfo.pResultList.size() == 0) {
            setResult(114);
            finish();
        } else {
            startActivity(new Intent(this, PracticeResultActivity.class).putExtra("sourceType", sourceType));
            setResult(114);
            finish();
        }
    }

    /**
     * 获取记录中断的Position
     */
    @Override
    public void getExamPaperRecordPosition(final int position) {
        // The 200 ms delay lets the pager lay out before moving to the saved position.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mVpAnswerRecite.setCurrentItem(position, true);
            }
        }, 200);
    }


    /**
     * This screen takes no action on this and the other empty RealTiView callbacks below.
     */
    @Override
    public void getPayDiscountSuccess(List<PayDiscountEntity> data) {

    }

    @Override
    public void getYearListDataSuccess(List<YearTiEntity> data) {

    }

    @Override
    public void getComboDataSuccess(ComboEntity data) {

    }

    @Override
    public void getQuestionTypeIndexSuccess(List<ClassifyIndexEntity> data) {

    }

    @Override
    public void getCommentDataSuccess(List<CommentEntity> data) {

    }

    @Override
    public void getQuestionNoteSuccess(QuestionNotesEntity data) {

    }

    @Override
    public void getRealTiDataSuccess(RealTiEntity data) {

    }

    @Override
    public void getShiJuanPageDataSuccess(ShiJuanPageEntity data) {

    }

    @Override
    public void commitExamPagerSuccess(CommitExamPaperEntity entity) {

    }

    @Override
    public void getExamPaperRankSuccess(ExamRankEntity data) {

    }

    @Override
    public void getVideoTeachDataSuccess(List<VideoTeachEntity> data) {

    }

    @Override
    public void promptBuyPointSuccess() {

    }

    @Override
    public void showProgress() {
        // mCustomDialogOne comes from BaseActivity; the presenter shows and hides it around its
        // requests.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * 分享
     */
    public void popLayerShare() {
        // Builds a new bottom share sheet on each call; its two share rows differ only in the
        // final argument passed to ThreePartShareUtils, 0 for the first and 1 for the second.
        mAnyLayerShare = AnyLayer.dialog(this)
                .contentView(R.layout.pop_zt_share)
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
                        LinearLayout llSendFriend = layer.getView(R.id.ll_send_friend);
                        LinearLayout llFriendCircle = layer.getView(R.id.ll_friend_circle);
                        TextView tvDismiss = layer.getView(R.id.tv_dismiss);

                        llSendFriend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i("wwww", currentPagerQuestionName + "");
                                // One-click practice shares a page keyed by
                                // ConstantInfo.subjectAppId. Other modes share a link carrying the
                                // current question id and the user id. HtmlUtils.delHTMLTag strips
                                // markup from the title used as the message.
                                if (sourceType == 5) {

                                    ThreePartShareUtils.shareWxMessage(ChapterPracticePagerActivity.this, iwxapi, HtmlUtils.delHTMLTag(currentPagerQuestionName), "学霸都在用的刷题APP，美术教师招聘专用APP，连续多年命中原题，提高分数30分。", ConstantInfo.appShareLogo, "https://share.exam-app.example/h5/topic.html?appid=" + ConstantInfo.subjectAppId, 0);
                                } else {
                                    ThreePartShareUtils.shareWxMessage(ChapterPracticePagerActivity.this, iwxapi, HtmlUtils.delHTMLTag(currentPagerQuestionName), "学霸都在用的刷题APP，美术教师招聘专用APP，连续多年命中原题，提高分数30分。", ConstantInfo.appShareLogo, "https://share.exam-app.example/h5/index.html?appid=YOUR_WECHAT_APP_ID&questionId=" + currentPagerQuestionId + "&spreadId=" + ConstantInfo.userId, 0);
                                }

                            }
                        });
                        llFriendCircle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (sourceType == 5) {
                                    ThreePartShareUtils.shareWxMessage(ChapterPracticePagerActivity.this, iwxapi, HtmlUtils.delHTMLTag(currentPagerQuestionName), "学霸都在用的刷题APP，美术教师招聘专用APP，连续多年命中原题，提高分数30分。", ConstantInfo.appShareLogo, "https://share.exam-app.example/h5/topic.html?appid=" + ConstantInfo.subjectAppId, 1);
                                } else {
                                    ThreePartShareUtils.shareWxMessage(ChapterPracticePagerActivity.this, iwxapi, HtmlUtils.delHTMLTag(currentPagerQuestionName), "学霸都在用的刷题APP，美术教师招聘专用APP，连续多年命中原题，提高分数30分。", ConstantInfo.appShareLogo, "https://share.exam-app.example/h5/index.html?appid=YOUR_WECHAT_APP_ID&questionId=" + currentPagerQuestionId + "&spreadId=" + ConstantInfo.userId, 1);
                                }
                            }
                        });
                        tvDismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerShare.show();
    }

    /**
     * 答题卡点击事件
     */
    public void popLayerAnswerCard() {
        // Builds the bottom answer-card sheet. Its onShow sets a fresh TiCardAdapter and asks the
        // presenter for card data matching sourceType; the reply fills the list in
        // getExamPaperAnswerCardSuccess.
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
                        ImageView ivClose = layer.getView(R.id.iv_close_card);
                        // Captured as final so the two jump buttons can scroll the card list.
                        final RecyclerView mRvTiCard = layer.getView(R.id.rv_ti_card);
                        TextView tvTitle = layer.getView(R.id.tv_answer_card_title);
                        LinearLayout llBackFirst = layer.getView(R.id.ll_back_first);
                        LinearLayout llSkipSubject = layer.getView(R.id.ll_skip_subject_question);
                        llBackFirst.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRvTiCard.scrollToPosition(0);
                            }
                        });
                        llSkipSubject.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // scrollToPositionWithOffset with offset 0 puts the subjective
                                // group's header at the top, rather than just bringing it into
                                // view.
                                if (isMoreOneThousand) {
                                    mRvTiCard.scrollToPosition(mTiCardPos + 1);
                                    ((LinearLayoutManager) mRvTiCard.getLayoutManager()).scrollToPositionWithOffset(mTiCardPos + 1, 0);
                                } else {
                                    mRvTiCard.scrollToPosition(mTiCardPos);
                                    ((LinearLayoutManager) mRvTiCard.getLayoutManager()).scrollToPositionWithOffset(mTiCardPos, 0);
                                }
                            }
                        });
                        // The skip button is shown only when the list holds at least one
                        // subjective question.
                        if (isContentSubject) {
                            llSkipSubject.setVisibility(View.VISIBLE);
                        } else {
                            llSkipSubject.setVisibility(View.GONE);
                        }
                        // The outer list stacks one group per row; each row holds its own grid.
                        mRvTiCard.setLayoutManager(new LinearLayoutManager(ChapterPracticePagerActivity.this, LinearLayoutManager.VERTICAL, false));
                        mTiCardAdapter = new TiCardAdapter(R.layout.item_first_answer_card);
                        mRvTiCard.setAdapter(mTiCardAdapter);
                        // The card request follows the mode, and most modes send currentPosition.
                        // The title shows only for chapter practice, where it holds the chapter
                        // name; mode 17 leaves it as the layout has it.
                        if (sourceType == 14) {//我的收藏
                            mRealTiPresenter.getCollectionQuestionAnswerCardData(Integer.parseInt(objectId), source, currentPosition);
                            tvTitle.setVisibility(View.GONE);
                        } else if (sourceType == 15) {//我的错题
                            mRealTiPresenter.getMistakesQuestionErrorCard(currentPosition, Integer.parseInt(objectId), source);
                            tvTitle.setVisibility(View.GONE);
                        } else if (sourceType == 5) {//一键刷题
                            mRealTiPresenter.getRandomPracticeQuestionCard(currentPosition);
                            tvTitle.setVisibility(View.GONE);
                        } else if (sourceType == 17) {//考试科目做题
                            mRealTiPresenter.getExamPaperCardQuestionSpecial(examPaperId, currentPosition);
                        } else if (sourceType == 8) {//易错题
                            mRealTiPresenter.getEasyWrongQuestionCard(currentPosition);
                            tvTitle.setVisibility(View.GONE);
                        } else {//章节练习、章节错题
                            if (localOrLineWrong == 1) {
                                mRealTiPresenter.getChapterQuestionErrorCardData(examPaperId);
                            } else {
                                mRealTiPresenter.getChapterAnswerCardData(examPaperId, currentPosition);
                            }
                            tvTitle.setVisibility(View.VISIBLE);
                            tvTitle.setText(chapterName);
                        }
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerAnswerCard.show();
    }

    public void popLeftScrollPrompt() {
        // Centred hint telling the user to swipe left to the next question; init calls it once per
        // mode through the saved flags.
        mAnyLayerLeftScrollPrompt = AnyLayer.dialog(this)
                .contentView(R.layout.pop_item_left_scroll_prompt)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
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
                        TextView tvContent = layer.getView(R.id.tv_content);

                        tvContent.setText("左滑进入下一题");
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerLeftScrollPrompt.show();
    }

    /**
     * 退出提示
     */
    public void popLayerExit() {
        // Exit prompt shown away from the last page. Its continue button is hidden, and the
        // relabelled first button just closes the prompt.
        mAnyLayerExit = AnyLayer.dialog(this)
                .contentView(R.layout.pop_exam_exit_prompt)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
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
                        TextView tvPromptTitle = layer.getView(R.id.tv_prompt_title);
                        ShapeTextView mStvCommitJZ = layer.getView(R.id.stv_commit_jz);
                        ShapeTextView mStvContinue = layer.getView(R.id.stv_continue_answer);
                        ShapeTextView mStvExit = layer.getView(R.id.stv_confirm_exit);

                        // The prompt says some questions are unanswered; the first button is
                        // relabelled to mean "keep going for a while".
                        tvPromptTitle.setText("当前模块还有未作答试题\n请选择您想要进行的操作");
                        mStvCommitJZ.setText("再做一会");
                        mStvContinue.setVisibility(View.GONE);
                        mStvExit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // One-click practice leaves without any server call and without
                                // setting a result, going through the result screen when
                                // pResultList has entries.
                                if (sourceType == 5) {
                                    if (ConstantInfo.pResultList.size() == 0) {
                                        finish();
                                    } else {
                                        startActivity(new Intent(ChapterPracticePagerActivity.this, PracticeResultActivity.class).putExtra("sourceType", sourceType));
                                        finish();
                                    }
                                } else if (sourceType == 8) {
                                    // The easy-wrong mode stores the current position through the
                                    // presenter instead of finishing here.
                                    mRealTiPresenter.easyWrongExitRecord(currentPosition);
                                } else {
                                    // Chapter wrong-question mode does not record progress and
                                    // finishes here with code 114. Online chapters and other modes
                                    // record examPaperId and the current position.
                                    if (sourceType == 1) {
                                        if (localOrLineWrong == 1) {
                                            currentPosition = 1;
                                            if (ConstantInfo.pResultList.size() == 0) {
                                                setResult(114);
                                                finish();
                                            } else {
                                                startActivity(new Intent(ChapterPracticePagerActivity.this, PracticeResultActivity.class));
                                                setResult(114);
                                                finish();
                                            }
                                        } else {
                                            mRealTiPresenter.recordChapterPracticeOrAgain(examPaperId, currentPosition);
                                        }
                                    } else {
                                        mRealTiPresenter.recordChapterPracticeOrAgain(examPaperId, currentPosition);
                                    }
                                }
                            }
                        });
                        mStvContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        // Both the continue button and the relabelled first button only dismiss
                        // the prompt.
                        mStvCommitJZ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerExit.show();
    }

    /**
     * 完成试卷
     */
    public void popLayerDone() {
        // Completion prompt shown when leaving from the last page, either by back or after
        // answering the final question.
        mAnyLayerDone = AnyLayer.dialog(this)
                .contentView(R.layout.pop_practice_done_prompt)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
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
                        ShapeTextView mStvNextChapter = layer.getView(R.id.stv_next_chapter);
                        ShapeTextView mStvExit = layer.getView(R.id.stv_confirm_exit);

                        mStvExit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // One-click practice and local chapter wrong questions go straight
                                // to clearOrRecordCardSuccess. Easy-wrong resets its saved
                                // position to 0.
                                if (sourceType == 5) {
                                    clearOrRecordCardSuccess();
                                } else if (sourceType == 8) {
                                    mRealTiPresenter.easyWrongExitRecord(0);
                                } else if (sourceType == 1 && localOrLineWrong == 1) {//本章错题不记录进度
                                    clearOrRecordCardSuccess();
                                } else {
                                    if (sourceType == 1) {
                                        // A finished chapter stores position 0, so the next run
                                        // starts from the first question; other modes keep their
                                        // current position.
                                        currentPosition = 0;
                                    }
                                    mRealTiPresenter.recordChapterPracticeOrAgain(examPaperId, currentPosition);
                                }
                            }
                        });
                        // This button only closes the prompt; no other chapter is loaded here.
                        mStvNextChapter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerDone.show();
    }


    /**
     * 视频播放器释放所有
     */
    @Override
    protected void onStop() {
        // Releases every JzvdStd player whenever the screen is no longer visible, so no video
        // keeps playing in the background.
        super.onStop();
        JzvdStd.releaseAllVideos();
    }

    /**
     * 接收事件消息
     *
     * @param message
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // Runs on the main thread, so it can touch the pager and text views directly.
        switch (message.getState()) {
            case NEXT_QUESTION:
                //下一页
                final int indexT = (int) message.getObject();
                // The message carries the index of the page just answered, and the pager moves to
                // the next one. On the last page the pager has nowhere to go, and the completion
                // prompt opens instead.
                if (mVpAnswerRecite != null) {
                    mVpAnswerRecite.setCurrentItem(indexT + 1, true);
                }
                if (ConstantInfo.isLastPage) {
                    popLayerDone();
                }
                break;
            case RIGHT_WRONG_NUM:
                //改变当前正确、错误数量
                List<String> data = StringToListUtil.strToList((String) message.getObject());
                // The message is a string that StringToListUtil splits into a list: element 0 is
                // the right count and element 1 the wrong count.
                mTvQuestionRightNum.setText(data.get(0));
                mTvQuestionWrongNum.setText(data.get(1));
                break;
            case SKIP_TYPE:
                final int index = (int) message.getObject();
                // Jumps to the given page after 200 ms, which leaves time for the sender's UI to
                // close first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVpAnswerRecite.setCurrentItem(index, true);
                    }
                }, 200);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static mode so the next practice screen starts in answer mode.
        ConstantInfo.currentTiType = 1;
        //反注册EventBus
        unRegisterEvent();
    }

    @Override
    public void onBackPressed() {
        // The system back key never finishes the screen directly; it always goes through one of
        // the two prompts.
        if (ConstantInfo.isLastPage) {
            popLayerDone();
        } else {
            popLayerExit();
        }
    }

    /**
     * Backed by the activity's mFragments list, so the list must be filled before this adapter is
     * set on the pager.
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Delegates unchanged to the superclass.
            return super.instantiateItem(container, position);
        }

        /**
         * 返回POSITION_NONE，数据变化时重建所有页面
         */
        @Override
        public int getItemPosition(Object object) {
            // Marking every item as changed makes the pager drop and recreate each page when data
            // changes, so a reloaded list never shows stale fragments.
            return PagerAdapter.POSITION_NONE;
        }

    }

    @Override
    public void getAppParamSuccess(PayParamEntity data) {

    }

    @Override
    public void getChapterRecordDetailSuccess(ChapterDoRecordEntity data) {

    }

    /**
     * One row per question-type group: a header and a grid of question numbers.
     */
    public class TiCardAdapter extends BaseQuickAdapter<AnswerCardEntity.AnswerCardDetailsBean, BaseViewHolder> {

        public TiCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerCardEntity.AnswerCardDetailsBean item) {
            // A group without a type name, like the second half of a split group, shows no header.
            TextView mIvQuestionTitle = helper.getView(R.id.iv_question_title);
            RecyclerView mRvSecondCard = helper.getView(R.id.rv_second_card);
            if (item.getQuestionTypeName() == null){
                mIvQuestionTitle.setVisibility(View.GONE);
            }else {
                mIvQuestionTitle.setVisibility(View.VISIBLE);
                mIvQuestionTitle.setText(item.getQuestionTypeName());
            }
            // Six numbers per row; the grid does not scroll on its own, so the outer card list
            // scrolls instead. For example, 300 entries make 50 rows.
            mRvSecondCard.setLayoutManager(new GridLayoutManager(ChapterPracticePagerActivity.this, 6) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            TiCardSecondAdapter mTiCardSecondAdapter = new TiCardSecondAdapter(R.layout.item_second_answer_card);
            mRvSecondCard.setAdapter(mTiCardSecondAdapter);
            mTiCardSecondAdapter.setList(item.getAnswerSheet());
        }
    }

    /**
     * One cell per question, coloured by its status; tapping it jumps to that question.
     */
    public class TiCardSecondAdapter extends BaseQuickAdapter<AnswerCardEntity.AnswerCardDetailsBean.AnswerSheetBean, BaseViewHolder> {


        public TiCardSecondAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AnswerCardEntity.AnswerCardDetailsBean.AnswerSheetBean item) {
            ShapeTextView mStvCard = helper.getView(R.id.stv_card_second);
            mStvCard.setText(item.getIndex() + "");
            // Status 0 is shown red for wrong, 1 is half wrong, 2 is done but unmarked, and any
            // other value is not yet done.
            if (item.getStatus() == 0) {//做错
                mStvCard.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.ti_wrong)).into(mStvCard);
                mStvCard.setTextColor(getResources().getColor(R.color.white));
            } else if (item.getStatus() == 1) {//错一半
                mStvCard.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.answer_wrong_flag)).into(mStvCard);
                mStvCard.setTextColor(getResources().getColor(R.color.white));
            } else if (item.getStatus() == 2) {//做过
                mStvCard.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.current_ti)).into(mStvCard);
                mStvCard.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.divide)).into(mStvCard);
                mStvCard.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(1)).into(mStvCard);
                mStvCard.setTextColor(getResources().getColor(R.color.textColorTwo));
            } else {//未做
                mStvCard.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.white)).into(mStvCard);
                mStvCard.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.divide)).into(mStvCard);
                mStvCard.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(1)).into(mStvCard);
                mStvCard.setTextColor(getResources().getColor(R.color.textColorTwo));
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card sheet closes first, and the pager moves 200 ms later.
                    mAnyLayerAnswerCard.dismiss();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Card indices start at 1 and pager pages at 0, so index 12 opens page
                            // 11.
                            mVpAnswerRecite.setCurrentItem(item.getIndex() - 1, true);
                        }
                    }, 200);
                }
            });
        }
    }

    /**
     * 下载
     *
     * @param subject  文件名
     * @param fileUrl  下载链接
     */
    public void downFile(String subject, String fileUrl) {
        // Saves the file as subject + ".pdf" in a folder named after the app under external
        // storage.
        Log.d("info", "存储的文件名是==" + subject+".pdf");

        DownloadUtilNew.get().download(fileUrl, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + StringToListUtil.getAppName(ChapterPracticePagerActivity.this), subject + ".pdf", new DownloadUtilNew.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.v("info", "下载成功,文件已存入手机内部存储设备根目录" + StringToListUtil.getAppName(ChapterPracticePagerActivity.this) + "文件夹中");
                // The download callbacks report success and failure by posting their toasts with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("下载成功,文件已存入手机内部存储设备根目录下" + StringToListUtil.getAppName(ChapterPracticePagerActivity.this) + "文件夹中");
                    }
                });
                Looper.prepare();
                Looper.loop();
            }

            @Override
            public void onDownloading(int progress) {
                Log.v("info", "下载進度" + progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("下载失败，请重试");
                    }
                });
                Log.d("info", "下载失败了 " + e.toString());
            }
        });
    }

    /**
     * 设置
     */
    public void popLayerSet() {
        // Bottom settings sheet for text size and day/night mode; it is rebuilt on each call and
        // reads the current state when shown.
        mAnyLayerSet = AnyLayer.dialog(this)
                .contentView(R.layout.pop_practice_set)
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
                        LinearLayout llClickModel = layer.getView(R.id.ll_click_model);
                        ImageView ivModelIcon = layer.getView(R.id.iv_model_icon);
                        TextView tvModelText = layer.getView(R.id.tv_model_text);
                        final ShapeTextView tv_size_small = layer.getView(R.id.tv_size_small);
                        final ShapeTextView tv_size_normal = layer.getView(R.id.tv_size_normal);
                        final ShapeTextView tv_size_big = layer.getView(R.id.tv_size_big);
                        LinearLayout llClickSmall = layer.getView(R.id.ll_click_small);
                        LinearLayout llClickNormal = layer.getView(R.id.ll_click_normal);
                        LinearLayout llClickBig = layer.getView(R.id.ll_click_big);
                        // Highlights the saved size choice as soon as the sheet opens.
                        setSize(ConstantInfo.sizeType,tv_size_small,tv_size_normal,tv_size_big);
                        // The icon and label show the mode the user can switch to, not the current
                        // one.
                        if (ConstantInfo.isNight) {//当前是否为夜间
                            ivModelIcon.setBackgroundResource(R.mipmap.btn_baitian);
                            tvModelText.setText("日间模式");
                        } else {//当前日间模式
                            ivModelIcon.setBackgroundResource(R.mipmap.btn_yejian);
                            tvModelText.setText("夜间模式");
                        }

                        // Each size button stores its choice, saves it with SPUtils and sends
                        // TEXT_SIZE so the open fragments resize; the three buttons differ only in
                        // the value 1, 2 or 3.
                        llClickSmall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConstantInfo.sizeType = 1;
                                setSize(ConstantInfo.sizeType,tv_size_small,tv_size_normal,tv_size_big);
                                SPUtils.put("sizeType", ConstantInfo.sizeType);
                                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.TEXT_SIZE, ConstantInfo.sizeType));
                            }
                        });
                        llClickNormal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConstantInfo.sizeType = 2;
                                setSize(ConstantInfo.sizeType,tv_size_small,tv_size_normal,tv_size_big);
                                SPUtils.put("sizeType", ConstantInfo.sizeType);
                                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.TEXT_SIZE, ConstantInfo.sizeType));
                            }
                        });
                        llClickBig.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConstantInfo.sizeType = 3;
                                setSize(ConstantInfo.sizeType,tv_size_small,tv_size_normal,tv_size_big);
                                SPUtils.put("sizeType", ConstantInfo.sizeType);
                                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.TEXT_SIZE, ConstantInfo.sizeType));
                            }
                        });
                        llClickModel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The sheet is dismissed first, and the mode switches 200 ms later
                                // so the dismiss animation is not cut short.
                                layer.dismiss();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ConstantInfo.isNight) {//当前是否为夜间
                                            ConstantInfo.isNight = false;
                                            SPUtils.put("isNight", ConstantInfo.isNight);
                                            // On this branch the screen does not switch in place.
                                            // It returns result 1001 and finishes; if the caller
                                            // did not wait for a result, it first restarts itself
                                            // with the same intent.
                                            if (SaveLocalPicUtils.isAndroid13()) {
                                                ChapterPracticePagerActivity.this.setResult(1001);
                                                // getCallingActivity is null when the screen was
                                                // opened with startActivity rather than
                                                // startActivityForResult.
                                                if (getCallingActivity() == null) {//打开练习的页面不等结果(如首页), 自己重新打开
                                                    startActivity(getIntent());
                                                }
                                                ChapterPracticePagerActivity.this.finish();
                                            } else {
                                                // Otherwise the new mode is applied to this activity
                                                // through setNightModel.
                                                setNightModel();
                                            }
                                        } else {//当前白天
                                            ConstantInfo.isNight = true;
                                            SPUtils.put("isNight", ConstantInfo.isNight);
                                            if (SaveLocalPicUtils.isAndroid13()) {
                                                ChapterPracticePagerActivity.this.setResult(1001);
                                                if (getCallingActivity() == null) {//打开练习的页面不等结果(如首页), 自己重新打开
                                                    startActivity(getIntent());
                                                }
                                                ChapterPracticePagerActivity.this.finish();
                                            } else {
                                                setNightModel();
                                            }
                                        }
                                    }
                                }, 200);
                            }
                        });


                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerSet.show();
    }

    /**
     * Marks one of the three size buttons with an orange outline and text, and clears the other
     * two to no outline; a type other than 1, 2 or 3 leaves all three unchanged.
     */
    private void setSize(int type,ShapeTextView tv_size_small, ShapeTextView tv_size_normal, ShapeTextView tv_size_big) {
        if (type == 1){
            tv_size_small.getShapeBuilder().setShapeSolidColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.background_color)).into(tv_size_small);
            tv_size_small.getShapeBuilder().setShapeStrokeColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.orange_one)).into(tv_size_small);
            tv_size_small.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(1)).into(tv_size_small);
            tv_size_small.setTextColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.orange_one));

            tv_size_normal.getShapeBuilder().setShapeSolidColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.background_color)).into(tv_size_normal);
            tv_size_normal.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(0)).into(tv_size_normal);
            tv_size_normal.setTextColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.textColor));

            tv_size_big.getShapeBuilder().setShapeSolidColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.background_color)).into(tv_size_big);
            tv_size_big.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(0)).into(tv_size_big);
            tv_size_big.setTextColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.textColor));
        }else if (type == 2){
            tv_size_normal.getShapeBuilder().setShapeSolidColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.background_color)).into(tv_size_normal);
            tv_size_normal.getShapeBuilder().setShapeStrokeColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.orange_one)).into(tv_size_normal);
            tv_size_normal.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(1)).into(tv_size_normal);
            tv_size_normal.setTextColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.orange_one));

            tv_size_small.getShapeBuilder().setShapeSolidColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.background_color)).into(tv_size_small);
            tv_size_small.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(0)).into(tv_size_small);
            tv_size_small.setTextColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.textColor));

            tv_size_big.getShapeBuilder().setShapeSolidColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.background_color)).into(tv_size_big);
            tv_size_big.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(0)).into(tv_size_big);
            tv_size_big.setTextColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.textColor));

        }else if (type == 3){
            tv_size_big.getShapeBuilder().setShapeSolidColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.background_color)).into(tv_size_big);
            tv_size_big.getShapeBuilder().setShapeStrokeColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.orange_one)).into(tv_size_big);
            tv_size_big.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(1)).into(tv_size_big);
            tv_size_big.setTextColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.orange_one));

            tv_size_normal.getShapeBuilder().setShapeSolidColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.background_color)).into(tv_size_normal);
            tv_size_normal.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(0)).into(tv_size_normal);
            tv_size_normal.setTextColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.textColor));

            tv_size_small.getShapeBuilder().setShapeSolidColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.background_color)).into(tv_size_small);
            tv_size_small.getShapeBuilder().setShapeStrokeWidth(MyApplication.getPxFromDp(0)).into(tv_size_small);
            tv_size_small.setTextColor(ChapterPracticePagerActivity.this.getResources().getColor(R.color.textColor));
        }
    }

    /**
     * Applies ConstantInfo.isNight as this activity's local night mode and swaps the toolbar icons
     * to match.
     */
    private void setNightModel() {
        if (ConstantInfo.isNight) {//开启夜间模式
            // Changing the local night mode can make AppCompat recreate the activity, which init
            // takes into account.
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            mIvBtnSet.setBackgroundResource(R.mipmap.btn_sz_b);
            mIvBack.setBackgroundResource(R.mipmap.back_white_icon);
            Drawable drawable = getResources().getDrawable(R.drawable.selector_collect_ti_white);
            // setCompoundDrawables needs the bounds set explicitly, or the drawable is not drawn;
            // they are set to the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCbCollect.setCompoundDrawables(drawable, null, null, null);
            Drawable drawable2 = getResources().getDrawable(R.mipmap.btn_fx_b);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            mTvShare.setCompoundDrawables(drawable2, null, null, null);
        } else {//关闭夜间模式
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            mIvBtnSet.setBackgroundResource(R.mipmap.btn_sz);
            mIvBack.setBackgroundResource(R.mipmap.icon_fanhui);
            Drawable drawable = getResources().getDrawable(R.drawable.selector_collect_ti);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCbCollect.setCompoundDrawables(drawable, null, null, null);
            Drawable drawable2 = getResources().getDrawable(R.mipmap.btn_fx);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            mTvShare.setCompoundDrawables(drawable2, null, null, null);
        }
    }

    @Override
    public void buyVideoSuccess(View view) {

    }
}
