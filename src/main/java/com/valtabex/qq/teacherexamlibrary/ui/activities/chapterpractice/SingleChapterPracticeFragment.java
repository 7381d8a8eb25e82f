package com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.alipay.sdk.app.PayTask;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseFragment;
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
import com.valtabex.qq.teacherexamlibrary.service.model.PracticeResultEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.QuestionNotesEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RealTiEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RightOrWrongNumEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ShiJuanPageEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VideoTeachEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.YearTiEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.RealTiPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.RealTiView;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.NewsDetailActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam.AddNoteActivity;
import com.valtabex.qq.teacherexamlibrary.ui.widgets.DragLineLayout;
import com.valtabex.qq.teacherexamlibrary.ui.widgets.JzvdStdPlayNext;
import com.valtabex.qq.teacherexamlibrary.utils.CommonRichTextActivity;
import com.valtabex.qq.teacherexamlibrary.utils.EasyWebViewUtil;
import com.valtabex.qq.teacherexamlibrary.utils.EventMessage;
import com.valtabex.qq.teacherexamlibrary.utils.GlideImageEngine;
import com.valtabex.qq.teacherexamlibrary.utils.PopDialogUtils;
import com.valtabex.qq.teacherexamlibrary.utils.StringToListUtil;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;
import com.valtabex.qq.teacherexamlibrary.wxapi.PayResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.Align;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Acts as the RealTiView for its presenter, so every presenter result for this question lands in
 * one of the overrides below. Only the comment, video, note, category, combo, discount,
 * pay-parameter, purchase and confirm callbacks have bodies; the other interface methods are
 * empty.
 */
public class SingleChapterPracticeFragment extends BaseFragment implements RealTiView {

    /**
     * Argument keys shared by newInstance, which writes them, and initData, which reads each one
     * back with an unboxing cast. All six must be present or initData fails when it unboxes a
     * null.
     */
    private static final String TYPE = "type";
    private static final String EXAM_ID = "exam_id";
    private static final String TYPE_ENTITY = "type_entity";
    private static final String SOURCE_TYPE = "source_type";
    private static final String CHAPTER_NAME = "chapter_name";
    private static final String WRONG_C = "wrong_c";
    @BindView(R.id.sll_subjective_answer)
    ShapeLinearLayout sllSubjectiveAnswer;
    @BindView(R.id.stv_recite_single_mutli)
    ShapeTextView mStvReciteSingleMutli;
    @BindView(R.id.tv_recite_mutli_title)
    TextView mTvReciteMutliTitle;
    @BindView(R.id.tv_recite_mutli_desc)
    TextView mTvReciteMutliDesc;
    @BindView(R.id.ll_recite_mutli_desc)
    LinearLayout ll_recite_mutli_desc;
    @BindView(R.id.rv_question_recite_pic)
    RecyclerView mRvQuestionRecitePic;
    @BindView(R.id.rl_recite_mutil_select)
    RelativeLayout mRlReciteMutilSelect;
    @BindView(R.id.stv_single_mutli)
    ShapeTextView mStvSingleMutli;
    @BindView(R.id.tv_mutli_title)
    TextView mTvMutliTitle;
    @BindView(R.id.tv_mutli_desc)
    TextView mTvMutliDesc;
    @BindView(R.id.ll_mutli_desc)
    LinearLayout ll_mutli_desc;
    @BindView(R.id.rv_question_answer_pic)
    RecyclerView mRvQuestionAnswerPic;
    @BindView(R.id.rv_select_list)
    RecyclerView mRvSelectList;
    @BindView(R.id.rl_mutil_select)
    RelativeLayout mRlMutilSelect;
    @BindView(R.id.stv_subject_tag)
    ShapeTextView mStvSubjectTag;
    @BindView(R.id.tv_subjective_title)
    TextView mTvSubjectiveTitle;
    @BindView(R.id.tv_subjective_desc)
    TextView mTvSubjectiveDesc;
    @BindView(R.id.ll_subjective_desc)
    LinearLayout ll_subjective_desc;
    @BindView(R.id.rv_subjective_question_answer_pic)
    RecyclerView mRvSubjectiveQuestionAnswerPic;
    @BindView(R.id.tv_subjective_prompt)
    TextView mTvSubjectivePrompt;
    @BindView(R.id.sll_subjective_look_answer)
    ShapeLinearLayout mSllSubjectiveLookAnswer;
    @BindView(R.id.sll_subjective_zw)
    ShapeLinearLayout mSllSubjectiveZw;
    @BindView(R.id.ll_subjective)
    LinearLayout mLlSubjective;
    @BindView(R.id.ll_recite_model)
    LinearLayout mLlReciteModel;
    @BindView(R.id.ll_recite_answer)
    LinearLayout ll_recite_answer;
    @BindView(R.id.ll_recite_answer_one)
    LinearLayout ll_recite_answer_one;
    @BindView(R.id.ll_answer_model)
    LinearLayout mLlAnswerModel;
    @BindView(R.id.tv_yd_title)
    TextView mTvYdTitle;
    @BindView(R.id.tv_yd_desc)
    TextView mTvYdDesc;
    @BindView(R.id.stv_ck_answer)
    TextView mStvCkAnswer;
    @BindView(R.id.ll_source)
    LinearLayout ll_source;
    @BindView(R.id.tv_question_analysis)
    TextView mTvQuestionAnalysis;
    @BindView(R.id.tv_analysis_source)
    TextView mTvAnalysisSource;
    @BindView(R.id.tv_right_bite)
    TextView mTvRightBite;
    @BindView(R.id.tv_look_more_comment)
    TextView mTvLookMoreComment;
    @BindView(R.id.rv_user_comment)
    RecyclerView mRvUserComment;
    @BindView(R.id.ll_ck_answer)
    ShapeLinearLayout mLlCkAnswer;
    @BindView(R.id.tv_subjective_ck_answer)
    LinearLayout mLlSubjectiveCkAnswer;
    @BindView(R.id.stv_ck_answer_one)
    TextView stv_ck_answer_one;
    @BindView(R.id.stv_ck_answer_two)
    TextView stv_ck_answer_two;
    @BindView(R.id.rv_play_video)
    RecyclerView mRvPlayVideo;
    @BindView(R.id.rv_analysis_pic)
    RecyclerView mRvAnalysisPic;
    @BindView(R.id.rv_recite_select_list)
    RecyclerView mRvReciteSelectList;
    @BindView(R.id.ll_no_comment)
    LinearLayout ll_no_comment;
    @BindView(R.id.ll_video_teach)
    LinearLayout ll_video_teach;
    @BindView(R.id.edt_input_comment)
    EditText mEdtInputComment;
    @BindView(R.id.stv_select_confirm_answer)
    ShapeTextView mStvSelectConfirmAnswer;
    @BindView(R.id.cl_reading)
    CoordinatorLayout cl_reading;
    @BindView(R.id.tv_right_bite_text)
    TextView tv_right_bite_text;
    @BindView(R.id.tv_source_text)
    TextView tv_source_text;
    @BindView(R.id.stv_find_wrong)
    ShapeTextView mStvFindWrong;
    @BindView(R.id.tv_recite_tmjx_subject)
    TextView tv_recite_tmjx_subject;
    @BindView(R.id.rv_note_pic)
    RecyclerView rv_note_pic;
    @BindView(R.id.ll_add_note)
    LinearLayout ll_add_note;
    @BindView(R.id.tv_note_content)
    TextView tv_note_content;
    @BindView(R.id.tv_edit_note)
    TextView tv_edit_note;
    @BindView(R.id.tv_delete_note)
    TextView tv_delete_note;
    @BindView(R.id.sll_question_comment)
    ShapeLinearLayout sll_question_comment;
    @BindView(R.id.cv_write_content)
    DragLineLayout cv_write_content;
    @BindView(R.id.tv_zwhd)
    TextView tv_zwhd;
    @BindView(R.id.srl_subject_no_answer)
    ShapeRelativeLayout srl_subject_no_answer;
    @BindView(R.id.stv_show_my_answer)
    TextView stv_show_my_answer;
    @BindView(R.id.tv_dyhd)
    TextView tv_dyhd;
    @BindView(R.id.v_comment_line)
    View v_comment_line;
    @BindView(R.id.ll_answer_show)
    LinearLayout ll_answer_show;
    /**
     * Player of the most recently bound video row; AnalysisVideoAdapter reassigns it on every
     * bind, and buyVideoSuccess starts whichever player it holds at that moment.
     */
    private JzvdStdPlayNext jpn_video;
    private RealTiPresenter mRealTiPresenter;
    private ExamQuestionEntity mExamQuestionEntity;
    private SelectAnswerAdapter mSelectAnswerAdapter;
    private AnalysisVideoAdapter mAnalysisVideoAdapter;
    private CommentAdapter mCommentAdapter;
    private QuestionAnalysisPicAdapter mQuestionAnalysisPicAdapter;
    private ShowAnswerAdapter mShowAnswerAdapter;
    private QuestionPicAdapter mQuestionPicAdapter;
    private ReciteQuestionPicAdapter mReciteQuestionPicAdapter;
    private NotePicAdapter mNotePicAdapter;

    /**
     * Zero-based position of this question, passed under the "type" key. Every visible number is
     * questionType + 1, so position 4 is shown as "5. ". It is also sent to confirmAnswer unless
     * isWrongOrC is set.
     */
    private int questionType = 1;
    private int objectId;
    private String searchContent;
    /**
     * Option titles the user has picked on a multi-choice question but not yet confirmed.
     * SelectAnswerAdapter adds and removes entries and clears the list for single-choice and
     * true/false taps; the confirm button sorts it before grading.
     */
    private List<String> mAnswerList;
    /**
     * Payment channel chosen in the purchase dialog: 1 sends the request to Alipay and 2 to
     * WeChat. It is written by the dialog buttons just before getAppPayParams and read back in
     * getAppParamSuccess.
     */
    private int payType = 1;
    /**
     * Id of the points package that BuyScoreAdapter last bound at currentPosition, that is, the
     * highlighted row. It is sent with getAppPayParams.
     */
    private int packageId;
    private Layer mAnyLayerBuy;
    private List<PayDiscountEntity> mPayDiscountData;
    private ComboEntity mComboEntity;
    /**
     * Row index of the highlighted package in the purchase dialog. It starts at 0, so the first
     * package is preselected until the user taps another row.
     */
    private int currentPosition;
    private Layer mAnyLayerVideo;
    /**
     * Server id of this question. It keys every presenter call about the question itself
     * (comments, videos, note, answer), while objectId names the paper or chapter it belongs to.
     */
    private int questionId;
    private int sourceType = 0;
    /**
     * Outcome of the latest answer. confirmRealTiAnswerSuccess reads it to decide whether to
     * auto-advance when ConstantInfo.rightSkipNext is on.
     */
    private boolean isRight = true;
    /**
     * It is set to true by SelectAnswerAdapter whenever it binds an option whose mark is 1 or 2,
     * and reset to false at the top of initData.
     */
    private boolean judgeAnswer;//这一题是否已作答(每页自己的, 切换答题/背题模式时用)
    /**
     * Stored answer from the entity, split into items by StringToListUtil.strToList. It stays an
     * empty list when getUserAnswer returns null.
     */
    private List<String> userAnswerList;
    private Layer mAnyLayerType;
    /**
     * Receives the Alipay result map that the pay thread sends from getAppParamSuccess. The
     * no-argument Handler is tied to the looper of the thread that creates the fragment, so the
     * toast runs there rather than on the pay thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the Map returned by PayTask.payV2; PayResult wraps it to expose the
            // status and result strings.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showToast("支付成功");
            } else {
                ToastUtil.showToast("支付失败");
            }
        }
    };
    /**
     * Sorted multi-choice answer joined by StringToListUtil.listToStr. It is built on confirm,
     * sent to confirmAnswer and shown in letterSort form.
     */
    private String selectAnswers;
    /**
     * Question categories for the paper, filled by getQuestionTypeIndexSuccess. popSelectType
     * hands the list to its adapter, so it is null if the popup opens before that callback
     * arrives.
     */
    private List<ClassifyIndexEntity> mClassifyIndexEntityList;
    /**
     * Current note for this question, or null when there is none. The delete-note dialog reads its
     * id.
     */
    private QuestionNotesEntity mQuestionNotesEntity;
    private String chapterName;
    /**
     * Each add*WebView call replaces this reference with the WebView it just built, so it ends up
     * pointing at the last one created. onDestroy releases only the one it holds.
     */
    private WebView commonWeb;
    /**
     * Reassigned by every newInstance call, so it refers to the most recently created instance.
     */
    private static SingleChapterPracticeFragment singleChapterPracticeFragment;
    /**
     * When true, confirmAnswer receives null in place of questionType for every answer path.
     */
    private boolean isWrongOrC;

    /**
     * Builds a fragment for one question. The entity travels as a Serializable argument and is
     * read back, together with the other five values, in initData. The type argument is the
     * zero-based question position used for numbering.
     */
    public static SingleChapterPracticeFragment newInstance(int type, ExamQuestionEntity entity,
                                                            int objectId, int sourceType,
                                                            String chapterName, boolean isWrongOrC) {
        singleChapterPracticeFragment = new SingleChapterPracticeFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putInt(EXAM_ID, objectId);
        args.putInt(SOURCE_TYPE, sourceType);
        args.putString(CHAPTER_NAME, chapterName);
        args.putBoolean(WRONG_C, isWrongOrC);
        args.putSerializable(TYPE_ENTITY, entity);
        singleChapterPracticeFragment.setArguments(args);
        return singleChapterPracticeFragment;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        registerEvent();
        initData();
    }

    /**
     * Builds the whole page from the arguments and global ConstantInfo state. The TEXT_SIZE event
     * calls it again, which resets judgeAnswer, replaces all adapters and WebViews, creates a
     * fresh presenter and repeats every network request. Everything here therefore has to tolerate
     * running more than once on the same views.
     */
    private void initData() {

        textSetSize();
        judgeAnswer = false;
        mAnswerList = new ArrayList<>();
        // Bundle.get returns Object; the casts unbox the Integer and Boolean values that
        // newInstance stored under these keys.
        mExamQuestionEntity = (ExamQuestionEntity) getArguments().getSerializable(TYPE_ENTITY);
        questionType = (int) getArguments().get(TYPE);
        objectId = (int) getArguments().get(EXAM_ID);
        sourceType = (int) getArguments().get(SOURCE_TYPE);
        chapterName = (String) getArguments().get(CHAPTER_NAME);
        isWrongOrC = (boolean) getArguments().get(WRONG_C);
        questionId = mExamQuestionEntity.getId();
        // Stops any playing video before the video list is rebuilt, which matters when initData
        // reruns for a text-size change.
        JzvdStd.releaseAllVideos();
        userAnswerList = new ArrayList<>();
        if (mExamQuestionEntity.getUserAnswer() != null)
            userAnswerList = StringToListUtil.strToList(mExamQuestionEntity.getUserAnswer());
        // Marks options from the stored answer. True/false options are matched by their content
        // text and the others by their title letter. The mark is 2 when the matched option is
        // correct (getIschecked), 1 when it is wrong and 0 when it was not chosen.
        // SelectAnswerAdapter colours each row from this mark.
        for (int i = 0; i < userAnswerList.size(); i++) {
            for (int j = 0; j < mExamQuestionEntity.getOptionList().size(); j++) {
                if (mExamQuestionEntity.getOptionList().get(j).getContent().equals("正确") || mExamQuestionEntity.getOptionList().get(j).getContent().equals("错误")) {
                    if (userAnswerList.get(i).equals(mExamQuestionEntity.getOptionList().get(j).getContent())) {
                        if (mExamQuestionEntity.getOptionList().get(j).getIschecked()) {
                            mExamQuestionEntity.getOptionList().get(j).setSelectAnswer(2);
                        } else {
                            mExamQuestionEntity.getOptionList().get(j).setSelectAnswer(1);
                        }
                    } else {
                        mExamQuestionEntity.getOptionList().get(j).setSelectAnswer(0);
                    }
                } else {
                    if (userAnswerList.get(i).equals(mExamQuestionEntity.getOptionList().get(j).getTitle())) {
                        if (mExamQuestionEntity.getOptionList().get(j).getIschecked()) {
                            mExamQuestionEntity.getOptionList().get(j).setSelectAnswer(2);
                        } else {
                            mExamQuestionEntity.getOptionList().get(j).setSelectAnswer(1);
                        }
                    } else {
                        mExamQuestionEntity.getOptionList().get(j).setSelectAnswer(0);
                    }
                }
            }
        }
        // ConstantInfo.currentTiType 1 is answer mode: the objective layout is shown, and the
        // analysis area appears only if the question already has a stored answer. Any other value
        // is recite mode, which always shows the analysis.
        if (ConstantInfo.currentTiType == 1) {
            mLlAnswerModel.setVisibility(View.VISIBLE);
            mLlReciteModel.setVisibility(View.GONE);
            ll_answer_show.setVisibility(View.GONE);
            if (mExamQuestionEntity.getUserAnswer() != null) {
                ll_answer_show.setVisibility(View.VISIBLE);
            } else {
                ll_answer_show.setVisibility(View.GONE);
            }

        } else {
            mLlAnswerModel.setVisibility(View.GONE);
            mLlReciteModel.setVisibility(View.VISIBLE);
            ll_answer_show.setVisibility(View.VISIBLE);
        }
        // ConstantInfo.recordLocalSubject holds the ids of subjective questions the user has
        // marked in this process, added by the sll_subjective_zw click. A page rebuilt for one of
        // them shows the analysis even without a stored answer.
        for (int i = 0; i < ConstantInfo.recordLocalSubject.size(); i++) {
            if (ConstantInfo.recordLocalSubject.get(i) == questionId) {
                ll_answer_show.setVisibility(View.VISIBLE);
                break;
            }
        }
        // The confirm button stays hidden except for type value 1, the only case where choices are
        // collected before grading.
        mStvSelectConfirmAnswer.setVisibility(View.GONE);
        // Type value 0 is single choice, 1 is multi choice and 2 is true/false; all three use the
        // option list. Value 99 shows only cl_reading, and mTvYdDesc below is filled with the
        // parent title.
        if (mExamQuestionEntity.getType().getValue() == 0) {
            mRlMutilSelect.setVisibility(View.VISIBLE);
            mLlSubjective.setVisibility(View.GONE);
            mStvSingleMutli.setText("单选题");
            cl_reading.setVisibility(View.GONE);
            mStvReciteSingleMutli.setText("单选题");
        } else if (mExamQuestionEntity.getType().getValue() == 1) {
            mRlMutilSelect.setVisibility(View.VISIBLE);
            mLlSubjective.setVisibility(View.GONE);
            mStvSingleMutli.setText("多选题");
            cl_reading.setVisibility(View.GONE);
            mStvReciteSingleMutli.setText("多选题");
            mStvSelectConfirmAnswer.setVisibility(View.VISIBLE);
        } else if (mExamQuestionEntity.getType().getValue() == 2) {
            mRlMutilSelect.setVisibility(View.VISIBLE);
            mLlSubjective.setVisibility(View.GONE);
            mStvSingleMutli.setText("判断题");
            cl_reading.setVisibility(View.GONE);
            mStvReciteSingleMutli.setText("判断题");
        } else if (mExamQuestionEntity.getType().getValue() == 99) {
            mRlMutilSelect.setVisibility(View.GONE);
            mLlSubjective.setVisibility(View.GONE);
            cl_reading.setVisibility(View.VISIBLE);
        }
        // A subjective question overrides whatever layout the type value chose above and takes its
        // tag text from the type name. The no-answer box srl_subject_no_answer is hidden.
        if (mExamQuestionEntity.isSubjective()) {
            mRlMutilSelect.setVisibility(View.GONE);
            mLlSubjective.setVisibility(View.VISIBLE);
            cl_reading.setVisibility(View.GONE);
            mStvSubjectTag.setText(mExamQuestionEntity.getType().getName());
            mStvReciteSingleMutli.setText(mExamQuestionEntity.getType().getName());
            srl_subject_no_answer.setVisibility(View.GONE);
        }
        mTvYdTitle.setText(chapterName);
        mTvMutliTitle.setText(chapterName);
        // The position prefix is one-based, so a question at position 0 reads "1. " followed by
        // its title.
        mTvMutliDesc.setText((questionType + 1) + ". " + mExamQuestionEntity.getTitle());//内容
        mTvYdDesc.setText(mExamQuestionEntity.getParentTitle());
        mTvSubjectiveTitle.setText(chapterName);

        mTvSubjectiveDesc.setText((questionType + 1) + ". " + mExamQuestionEntity.getTitle());

        // Each container gets its own WebView rendering the numbered title. The WebView is built
        // by addWebView from the night-mode and size settings at the time of the call.
        addWebView(ll_mutli_desc);
        addWebView(ll_subjective_desc);
        addWebView(ll_recite_mutli_desc);
        // Subjective questions render the reference answer into both the recite-mode answer box
        // and the answer-mode reference area.
        if (mExamQuestionEntity.isSubjective()) {
            addSubjectWebView(ll_recite_answer_one);
            addSubjectWebView(mLlSubjectiveCkAnswer);
        }
        mTvReciteMutliTitle.setText(chapterName);
        mTvReciteMutliDesc.setText((questionType + 1) + ". " + mExamQuestionEntity.getTitle());
        // The analysis picture list is hidden when getContentImages returns null; its adapter is
        // filled further down.
        if (mExamQuestionEntity.getContentImages() == null) {
            mRvAnalysisPic.setVisibility(View.GONE);
        } else {
            mRvAnalysisPic.setVisibility(View.VISIBLE);
        }
        //以下只有传来才显示，没传来都不显示
        if (mExamQuestionEntity.getQuestionSource() == null || TextUtils.isEmpty(mExamQuestionEntity.getQuestionSource())) {
            ll_source.setVisibility(View.GONE);
        } else {
            ll_source.setVisibility(View.VISIBLE);
            mTvAnalysisSource.setText(mExamQuestionEntity.getQuestionSource());
        }

        // Accuracy is shown as a percentage, so an accurate value of 73 is displayed as "73%".
        mTvRightBite.setText(mExamQuestionEntity.getAccurate() + "%");
        mTvQuestionAnalysis.setText(mExamQuestionEntity.getTextExplain());
        // Subjective questions show their answer through the WebViews added above. Objective ones
        // show the reference answer as text and the user's stored answer, coloured right or wrong
        // by exact string equality with getAnswer. With answer "A,B" a stored "A,B" is green and
        // anything else, even "B,A", is red.
        if (mExamQuestionEntity.isSubjective()) {
            mStvCkAnswer.setVisibility(View.GONE);
            tv_recite_tmjx_subject.setVisibility(View.GONE);
            ll_recite_answer.setVisibility(View.VISIBLE);
        } else {
            ll_recite_answer.setVisibility(View.GONE);
            mStvCkAnswer.setVisibility(View.VISIBLE);
            tv_recite_tmjx_subject.setVisibility(View.VISIBLE);
            mStvCkAnswer.setText("参考答案   " + mExamQuestionEntity.getAnswer());
            if (mExamQuestionEntity.getUserAnswer() != null) {
                stv_show_my_answer.setText("我的答案   " + mExamQuestionEntity.getUserAnswer());
                if (mExamQuestionEntity.getUserAnswer().equals(mExamQuestionEntity.getAnswer())) {
                    stv_show_my_answer.setTextColor(getResources().getColor(R.color.ti_right));
                } else {
                    stv_show_my_answer.setTextColor(getResources().getColor(R.color.ti_wrong));
                }
            } else {
                stv_show_my_answer.setText("我的答案   " + "暂无");
            }
        }
        // All three title-picture lists share one visibility rule, driven only by whether
        // getTitleImages returns null.
        if (mExamQuestionEntity.getTitleImages() == null) {
            mRvQuestionAnswerPic.setVisibility(View.GONE);
            mRvSubjectiveQuestionAnswerPic.setVisibility(View.GONE);
            mRvQuestionRecitePic.setVisibility(View.GONE);
        } else {
            mRvQuestionAnswerPic.setVisibility(View.VISIBLE);
            mRvSubjectiveQuestionAnswerPic.setVisibility(View.VISIBLE);
            mRvQuestionRecitePic.setVisibility(View.VISIBLE);
        }
        questionType = (int) getArguments().get(TYPE);
        objectId = (int) getArguments().get(EXAM_ID);
        questionId = mExamQuestionEntity.getId();
        // A new presenter is created and attached on each run, so the request results below reach
        // this fragment's callbacks. Comments, videos, combos, discounts and categories are
        // requested here; the note is requested after the adapters exist.
        mRealTiPresenter = new RealTiPresenter(getActivity());
        mRealTiPresenter.onCreate();
        mRealTiPresenter.attachView(this);
        mRealTiPresenter.getQuestionCommentData(questionId);
        mRealTiPresenter.getVideoTeachData(questionId);
        mRealTiPresenter.getComboDataList();
        mRealTiPresenter.getPayDiscountList();
        mRealTiPresenter.getQuestionTypeIndex(objectId, sourceType);
        // Second marking pass over the options. Each option is reset to 0 and then compared by
        // title against every stored answer item, stopping at the first match. With stored "A,C"
        // and correct option C, A becomes 1, C becomes 2 and the rest stay 0.
        if (mExamQuestionEntity.getUserAnswer() != null) {
            for (int i = 0; i < mExamQuestionEntity.getOptionList().size(); i++) {
                mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(0);
                for (int j = 0; j < StringToListUtil.strToList(mExamQuestionEntity.getUserAnswer()).size(); j++) {
                    if (StringToListUtil.strToList(mExamQuestionEntity.getUserAnswer()).get(j).equals(mExamQuestionEntity.getOptionList().get(i).getTitle())) {
                        if (mExamQuestionEntity.getOptionList().get(i).getIschecked()) {
                            mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(2);
                        } else {
                            mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(1);
                        }
                        break;
                    }
                }
            }
        }
        // Both option adapters receive the entity's option list, so a change to an option's mark
        // made elsewhere shows up after setList or notifyDataSetChanged.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvSelectList.setLayoutManager(linearLayoutManager);
        mSelectAnswerAdapter = new SelectAnswerAdapter(R.layout.item_select_answer_one);
        mRvSelectList.setAdapter(mSelectAnswerAdapter);
        mSelectAnswerAdapter.setNewInstance(mExamQuestionEntity.getOptionList());

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRvPlayVideo.setLayoutManager(linearLayoutManager1);
        mAnalysisVideoAdapter = new AnalysisVideoAdapter(R.layout.item_analysis_video);
        mRvPlayVideo.setAdapter(mAnalysisVideoAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvUserComment.setLayoutManager(linearLayoutManager2);
        mCommentAdapter = new CommentAdapter(R.layout.item_user_comment);
        mRvUserComment.setAdapter(mCommentAdapter);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRvAnalysisPic.setLayoutManager(linearLayoutManager3);
        mQuestionAnalysisPicAdapter = new QuestionAnalysisPicAdapter(R.layout.item_analysis_pic_show);
        mRvAnalysisPic.setAdapter(mQuestionAnalysisPicAdapter);
        // The analysis pictures come from getContentImages; the list was hidden above when that is
        // null.
        mQuestionAnalysisPicAdapter.setNewInstance(mExamQuestionEntity.getContentImages());
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvReciteSelectList.setLayoutManager(linearLayoutManager5);
        // ShowAnswerAdapter is the recite-mode option list; it highlights the correct options
        // regardless of the user's selection.
        mShowAnswerAdapter = new ShowAnswerAdapter(R.layout.item_show_answer);
        mRvReciteSelectList.setAdapter(mShowAnswerAdapter);
        mShowAnswerAdapter.setNewInstance(mExamQuestionEntity.getOptionList());

        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRvQuestionAnswerPic.setLayoutManager(linearLayoutManager4);
        // One QuestionPicAdapter instance is attached to both the objective and the subjective
        // title-picture lists, so both show the same images; the second setNewInstance gives it
        // the same list again.
        mQuestionPicAdapter = new QuestionPicAdapter(R.layout.item_analysis_pic_show);
        mRvQuestionAnswerPic.setAdapter(mQuestionPicAdapter);
        if (mExamQuestionEntity.getTitleImages() != null)
            mQuestionPicAdapter.setNewInstance(mExamQuestionEntity.getTitleImages());

        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRvSubjectiveQuestionAnswerPic.setLayoutManager(linearLayoutManager6);
        mRvSubjectiveQuestionAnswerPic.setAdapter(mQuestionPicAdapter);
        if (mExamQuestionEntity.getTitleImages() != null)
            mQuestionPicAdapter.setNewInstance(mExamQuestionEntity.getTitleImages());

        LinearLayoutManager linearLayoutManager7 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRvQuestionRecitePic.setLayoutManager(linearLayoutManager7);
        mReciteQuestionPicAdapter = new ReciteQuestionPicAdapter(R.layout.item_analysis_pic_show);
        mRvQuestionRecitePic.setAdapter(mReciteQuestionPicAdapter);
        if (mExamQuestionEntity.getTitleImages() != null)
            mReciteQuestionPicAdapter.setNewInstance(mExamQuestionEntity.getTitleImages());
        // Requested last so that mNotePicAdapter is created before getQuestionNoteSuccess can fill
        // it.
        mRealTiPresenter.getQuestionNote(questionId);
        // Submits a comment from the input box. It accepts either the Enter key, which arrives as
        // IME_NULL with a key event, or the keyboard search action, which has no event. Empty text
        // only shows a toast. Returning false lets the system continue its own handling of the
        // action.
        mEdtInputComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
//首先判断是否为有效点击，再判断这个actionId是否为确定。
                if ((actionId == EditorInfo.IME_NULL && keyEvent != null) || actionId == EditorInfo.IME_ACTION_SEARCH) {//软键盘的搜索键没有keyEvent
                    searchContent = mEdtInputComment.getText().toString();
                    if (TextUtils.isEmpty(searchContent)) {
                        ToastUtil.showToast("请先输入评论内容！");
                    } else {
                        mRealTiPresenter.commentSomeQuestion(mEdtInputComment,
                                questionId, searchContent, 0);
                    }
                }
                return false;
            }
        });
        LinearLayoutManager linearLayoutManager8 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rv_note_pic.setLayoutManager(linearLayoutManager8);
        // The note picture list starts empty; getQuestionNoteSuccess fills it from the note's
        // image string.
        mNotePicAdapter = new NotePicAdapter(R.layout.item_analysis_pic_show);
        rv_note_pic.setAdapter(mNotePicAdapter);
    }

    /**
     * Renders the numbered title as an HTML page in a fresh WebView. The style depends on night
     * mode (white or black text), on whether a question source exists (it is shown in a coloured
     * span before the title) and on ConstantInfo.sizeType, where 1, 2 and 3 give 12, 16 and 20px.
     * Any other sizeType leaves the page empty. The container is cleared first, so calling this
     * again replaces the old view instead of stacking a second one.
     */
    private void addWebView(LinearLayout container) {
        container.removeAllViews();
        Log.i("标题", mExamQuestionEntity.getTitle());
        // A title containing <p> has its first <p> removed and re-inserted after <h1> ahead of the
        // number, so the number sits inside the first paragraph. For title "<p>Which...</p>" at
        // position 0 the body becomes "<h1><p>1. Which...</p></h1>"; in night mode
        // p{display:inline} keeps the paragraph on the number's line.
        if (mExamQuestionEntity.getTitle().contains("<p>")) {
            String substring = mExamQuestionEntity.getTitle().replaceFirst("<p>", "");
            String rawHTML = "";
            if (ConstantInfo.isNight) {
                if (mExamQuestionEntity.getQuestionSource() == null || TextUtils.isEmpty(mExamQuestionEntity.getQuestionSource())) {
                    if (ConstantInfo.sizeType==1){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 12px;}p{display:inline}</style></head><body><h1><p>" + (questionType + 1) + ". " + substring + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==2){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 16px;}p{display:inline}</style></head><body><h1><p>" + (questionType + 1) + ". " + substring + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==3){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 20px;}p{display:inline}</style></head><body><h1><p>" + (questionType + 1) + ". " + substring + "</h1></body></HTML>";
                    }

                } else {
                    if (ConstantInfo.sizeType==1){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 12px;}p{display:inline}</style></head><body><h1><p>" + (questionType + 1) + ". <text style=color:#F8B500;>(" + mExamQuestionEntity.getQuestionSource() + ") </text>" + substring + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==2){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 16px;}p{display:inline}</style></head><body><h1><p>" + (questionType + 1) + ". <text style=color:#F8B500;>(" + mExamQuestionEntity.getQuestionSource() + ") </text>" + substring + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==3){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 20px;}p{display:inline}</style></head><body><h1><p>" + (questionType + 1) + ". <text style=color:#F8B500;>(" + mExamQuestionEntity.getQuestionSource() + ") </text>" + substring + "</h1></body></HTML>";
                    }
                }
                commonWeb = EasyWebViewUtil.initWeb(rawHTML, getActivity(), mCustomDialogOne);
                Log.i("rawHTML", rawHTML);
            } else {
                if (mExamQuestionEntity.getQuestionSource() == null || TextUtils.isEmpty(mExamQuestionEntity.getQuestionSource())) {
                    if (ConstantInfo.sizeType==1){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 12px;line-height:20px;}</style></head><body><h1><p>" + (questionType + 1) + ". " + substring + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==2){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 16px;line-height:30px;}</style></head><body><h1><p>" + (questionType + 1) + ". " + substring + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==3){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 20px;line-height:40px;}</style></head><body><h1><p>" + (questionType + 1) + ". " + substring + "</h1></body></HTML>";
                    }

                } else {
                    if (ConstantInfo.sizeType==1){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 12px;line-height:20px;}</style></head><body><h1><p>" + (questionType + 1) + ". <text style=color:#F8B500;>(" + mExamQuestionEntity.getQuestionSource() + ") </text>" + substring + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==2){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 16px;line-height:30px;}</style></head><body><h1><p>" + (questionType + 1) + ". <text style=color:#F8B500;>(" + mExamQuestionEntity.getQuestionSource() + ") </text>" + substring + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==3){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 20px;line-height:40px;}</style></head><body><h1><p>" + (questionType + 1) + ". <text style=color:#F8B500;>(" + mExamQuestionEntity.getQuestionSource() + ") </text>" + substring + "</h1></body></HTML>";
                    }

                }
                commonWeb = EasyWebViewUtil.initWeb(rawHTML, getActivity(), mCustomDialogOne);
                Log.i("rawHTML", rawHTML);
            }
            // A transparent background lets the page show the surrounding layout's colour in both
            // day and night themes.
            commonWeb.setBackgroundColor(Color.TRANSPARENT);
            commonWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            String rawHTML = "";
            if (ConstantInfo.isNight) {
                if (mExamQuestionEntity.getQuestionSource() == null || TextUtils.isEmpty(mExamQuestionEntity.getQuestionSource())) {
                    if (ConstantInfo.sizeType==1){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 12px;}p{display:inline}</style></head><body><h1>" + (questionType + 1) + ". " + mExamQuestionEntity.getTitle() + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==2){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 16px;}p{display:inline}</style></head><body><h1>" + (questionType + 1) + ". " + mExamQuestionEntity.getTitle() + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==3){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 20px;}p{display:inline}</style></head><body><h1>" + (questionType + 1) + ". " + mExamQuestionEntity.getTitle() + "</h1></body></HTML>";
                    }

                } else {
                    if (ConstantInfo.sizeType==1){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 12px;}p{display:inline}</style></head><body><h1>" + (questionType + 1) + ". <text style=color:#F8B500;>(" + mExamQuestionEntity.getQuestionSource() + ") </text>" + mExamQuestionEntity.getTitle() + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==2){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 16px;}p{display:inline}</style></head><body><h1>" + (questionType + 1) + ". <text style=color:#F8B500;>(" + mExamQuestionEntity.getQuestionSource() + ") </text>" + mExamQuestionEntity.getTitle() + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==3){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;line-height:30px;font-weight:normal;font-size: 20px;}p{display:inline}</style></head><body><h1>" + (questionType + 1) + ". <text style=color:#F8B500;>(" + mExamQuestionEntity.getQuestionSource() + ") </text>" + mExamQuestionEntity.getTitle() + "</h1></body></HTML>";
                    }

                }
                commonWeb = EasyWebViewUtil.initWeb(rawHTML, getActivity(), mCustomDialogOne);
            } else {
                if (mExamQuestionEntity.getQuestionSource() == null || TextUtils.isEmpty(mExamQuestionEntity.getQuestionSource())) {
                    if (ConstantInfo.sizeType==1){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 12px;line-height:20px;}</style></head><body><h1>" + (questionType + 1) + ". " + mExamQuestionEntity.getTitle() + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==2){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 16px;line-height:30px;}</style></head><body><h1>" + (questionType + 1) + ". " + mExamQuestionEntity.getTitle() + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==3){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 20px;line-height:40px;}</style></head><body><h1>" + (questionType + 1) + ". " + mExamQuestionEntity.getTitle() + "</h1></body></HTML>";
                    }
                } else {
                    if (ConstantInfo.sizeType==1){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 12px;line-height:20px;}</style></head><body><h1>" + (questionType + 1) + ". <text style=color:#F8B500;>(" + mExamQuestionEntity.getQuestionSource() + ") </text>" + mExamQuestionEntity.getTitle() + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==2){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 16px;line-height:30px;}</style></head><body><h1>" + (questionType + 1) + ". <text style=color:#F8B500;>(" + mExamQuestionEntity.getQuestionSource() + ") </text>" + mExamQuestionEntity.getTitle() + "</h1></body></HTML>";
                    }else if (ConstantInfo.sizeType==3){
                        rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 20px;line-height:40px;}</style></head><body><h1>" + (questionType + 1) + ". <text style=color:#F8B500;>(" + mExamQuestionEntity.getQuestionSource() + ") </text>" + mExamQuestionEntity.getTitle() + "</h1></body></HTML>";
                    }

                }
                commonWeb = EasyWebViewUtil.initWeb(rawHTML, getActivity(), mCustomDialogOne);

                Log.i("rawHTML", rawHTML);
            }
            commonWeb.setBackgroundColor(Color.TRANSPARENT);
            commonWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        container.addView(commonWeb);
    }

    /**
     * Renders the reference answer as an HTML page, always with black text and a font size of 12,
     * 16 or 20px for sizeType 1, 2 or 3. As in addWebView, the first <p> is moved behind <h1>, and
     * the container is cleared before the new WebView is added.
     */
    private void addWebViewAnswer(LinearLayout container) {
        container.removeAllViews();
        if (mExamQuestionEntity.getAnswer().contains("<p>")) {
            String substring = mExamQuestionEntity.getAnswer().replaceFirst("<p>", "");
            String rawHTML = "";
            if (ConstantInfo.sizeType==1){
                rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 12px;}</style></head><body><h1><p>" + substring + "</h1></body></HTML>";
            }else if (ConstantInfo.sizeType==2){
                rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 16px;}</style></head><body><h1><p>" + substring + "</h1></body></HTML>";
            }else if (ConstantInfo.sizeType==3){
                rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 20px;}</style></head><body><h1><p>" + substring + "</h1></body></HTML>";
            }

            commonWeb = EasyWebViewUtil.initWeb(rawHTML, getActivity(), mCustomDialogOne);
            commonWeb.setBackgroundColor(Color.TRANSPARENT);
            commonWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            String rawHTML = "";
            if (ConstantInfo.sizeType==1){
                rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 12px;}</style></head><body><h1>" + mExamQuestionEntity.getAnswer() + "</h1></body></HTML>";
            }else if (ConstantInfo.sizeType==2){
                rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 16px;}</style></head><body><h1>" + mExamQuestionEntity.getAnswer() + "</h1></body></HTML>";
            }else if (ConstantInfo.sizeType==3){
                rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-size: 20px;}</style></head><body><h1>" + mExamQuestionEntity.getAnswer() + "</h1></body></HTML>";
            }

            commonWeb = EasyWebViewUtil.initWeb(rawHTML, getActivity(), mCustomDialogOne);
            commonWeb.setBackgroundColor(Color.TRANSPARENT);
            commonWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        container.addView(commonWeb);
    }

    /**
     * Renders the subjective reference answer with night-mode colour and a font size chosen by
     * sizeType. Unlike addWebView, the answer keeps its own markup: a substring over the full
     * length is the whole answer, so an answer starting with <p> ends up as "<h1><p><p>...". This
     * WebView uses a hardware layer rather than a software one.
     */
    private void addSubjectWebView(LinearLayout container) {
        container.removeAllViews();
        if (mExamQuestionEntity.getAnswer().contains("<p>")) {
            String substring = mExamQuestionEntity.getAnswer().substring(0, mExamQuestionEntity.getAnswer().length());
            String rawHTML = "";
            if (ConstantInfo.isNight) {
                if (ConstantInfo.sizeType==1){
                    rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;font-weight:normal;font-size: 12px;}</style></head><body><h1><p>" + substring + "</h1></body></HTML>";
                }else if (ConstantInfo.sizeType==2){
                    rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;font-weight:normal;font-size: 16px;}</style></head><body><h1><p>" + substring + "</h1></body></HTML>";
                }else if (ConstantInfo.sizeType==3){
                    rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;font-weight:normal;font-size: 20px;}</style></head><body><h1><p>" + substring + "</h1></body></HTML>";
                }

                commonWeb = EasyWebViewUtil.initWeb(rawHTML, getActivity(), mCustomDialogOne);
            } else {
                if (ConstantInfo.sizeType==1){
                    rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-weight:normal;font-size: 12px;}</style></head><body><h1><p>" + substring + "</h1></body></HTML>";
                }else if (ConstantInfo.sizeType==2){
                    rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-weight:normal;font-size: 16px;}</style></head><body><h1><p>" + substring + "</h1></body></HTML>";
                }else if (ConstantInfo.sizeType==3){
                    rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-weight:normal;font-size: 20px;}</style></head><body><h1><p>" + substring + "</h1></body></HTML>";
                }

                commonWeb = EasyWebViewUtil.initWeb(rawHTML, getActivity(), mCustomDialogOne);
            }
            commonWeb.setBackgroundColor(Color.TRANSPARENT);
            commonWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            String rawHTML = "";
            if (ConstantInfo.isNight) {
                if (ConstantInfo.sizeType==1){
                    rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;font-weight:normal;font-size: 12px;}</style></head><body><h1>" + mExamQuestionEntity.getAnswer() + "</h1></body></HTML>";
                }else if (ConstantInfo.sizeType==2){
                    rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;font-weight:normal;font-size: 16px;}</style></head><body><h1>" + mExamQuestionEntity.getAnswer() + "</h1></body></HTML>";
                }else if (ConstantInfo.sizeType==3){
                    rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #ffffff;font-weight:normal;font-size: 20px;}</style></head><body><h1>" + mExamQuestionEntity.getAnswer() + "</h1></body></HTML>";
                }

                commonWeb = EasyWebViewUtil.initWeb(rawHTML, getActivity(), mCustomDialogOne);
            } else {
                if (ConstantInfo.sizeType==1){
                    rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-weight:normal;font-size: 12px;}</style></head><body><h1>" + mExamQuestionEntity.getAnswer() + "</h1></body></HTML>";
                }else if (ConstantInfo.sizeType==2){
                    rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-weight:normal;font-size: 16px;}</style></head><body><h1>" + mExamQuestionEntity.getAnswer() + "</h1></body></HTML>";
                }else if (ConstantInfo.sizeType==3){
                    rawHTML = "<HTML><head><style  type=\"text/css\">body,h1{color: #000000;font-weight:normal;font-size: 20px;}</style></head><body><h1>" + mExamQuestionEntity.getAnswer() + "</h1></body></HTML>";
                }

                commonWeb = EasyWebViewUtil.initWeb(rawHTML, getActivity(), mCustomDialogOne);
            }
            commonWeb.setBackgroundColor(Color.TRANSPARENT);
            commonWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        container.addView(commonWeb);
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_single_chapter_practice;
    }


    /**
     * Butterknife routes clicks on these ids here. Three tags open the category popup, and the
     * rest handle comments, error reports, notes, subjective marking and multi-choice
     * confirmation.
     */
    @OnClick({R.id.stv_single_mutli, R.id.ll_add_note, R.id.sll_subjective_look_answer, R.id.sll_subjective_zw
            , R.id.stv_select_confirm_answer, R.id.stv_subject_tag, R.id.stv_recite_single_mutli,
            R.id.tv_delete_note, R.id.stv_find_wrong, R.id.cv_write_content, R.id.tv_edit_note, R.id.tv_look_more_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //单选多选的类型
            case R.id.stv_single_mutli:
                popSelectType(mStvSingleMutli);
                break;
            case R.id.stv_recite_single_mutli:
                popSelectType(mStvReciteSingleMutli);
                break;
            case R.id.stv_subject_tag:
                popSelectType(mStvSubjectTag);
                break;
            case R.id.tv_look_more_comment:
                startActivity(new Intent(getActivity(), LookMoreCommentActivity.class).putExtra("questionId", questionId));
                break;
            case R.id.stv_find_wrong:
                startActivity(new Intent(getActivity(), ErrorCorrectionActivity.class).putExtra("questionId", questionId));
                break;
            // Marks a subjective question as done. It always records a correct result and sends an
            // empty answer string, then reveals the analysis. The id is added to
            // recordLocalSubject at most once: the early return skips the add when the id is
            // already there, and nothing else follows in this case.
            case R.id.sll_subjective_zw:
                ConstantInfo.pResultList.add(new PracticeResultEntity(true));
                if (isWrongOrC) {
                    mRealTiPresenter.confirmAnswer(objectId, questionId, null, sourceType, "");
                } else {
                    mRealTiPresenter.confirmAnswer(objectId, questionId, questionType, sourceType, "");
                }
                ll_answer_show.setVisibility(View.VISIBLE);
                sllSubjectiveAnswer.setVisibility(View.GONE);
                for (int i = 0; i < ConstantInfo.recordLocalSubject.size(); i++) {
                    if (ConstantInfo.recordLocalSubject.get(i) == questionId) {
                        return;
                    }
                }
                ConstantInfo.recordLocalSubject.add(questionId);

                break;
            // Only reveals the analysis; nothing is recorded or sent to the server.
            case R.id.sll_subjective_look_answer:
                ll_answer_show.setVisibility(View.VISIBLE);
                sllSubjectiveAnswer.setVisibility(View.GONE);
                break;
            case R.id.tv_edit_note:
                // Opens the note editor in edit mode (type 2), while adding a note uses type 1.
                // Both use request code 111, and onActivityResult reloads the note when the editor
                // returns result 112.
                startActivityForResult(new Intent(getActivity(), AddNoteActivity.class).putExtra("questionId", questionId).putExtra("sourceType", sourceType).putExtra("objectId", Integer.valueOf(objectId)).putExtra("type", 2), 111);
                break;
            case R.id.tv_delete_note:
                PopDialogUtils.popCommonDialog(getActivity(), "确认删除该条笔记内容吗？", new PopDialogUtils.OnConfirmClick() {
                    @Override
                    public void OnConfirmClickListener() {
                        // Deletes through the same presenter call used for deleting comments,
                        // passing the current note's id; the note entity is non-null here because
                        // the delete button is visible only after a note was loaded.
                        mRealTiPresenter.deleteQuestionMyComment(questionId, mQuestionNotesEntity.getId());
                    }
                });
                break;
            // Both the floating write area and the add-note row open the editor in add mode.
            case R.id.cv_write_content:
            case R.id.ll_add_note:
                startActivityForResult(new Intent(getActivity(), AddNoteActivity.class).putExtra("questionId", questionId).putExtra("sourceType", sourceType).putExtra("objectId", Integer.valueOf(objectId)).putExtra("type", 1), 111);
                break;
            // Grades a multi-choice answer. An empty selection only shows a toast. Otherwise each
            // option is re-marked (2 chosen and correct, 1 chosen and wrong, 0 not chosen) and the
            // correct titles are collected in option order. The answer is right only when the two
            // joined strings match exactly. Example: the user taps C then A, which sorts to [A,
            // C]; with correct options A and C the joined strings match, so isRight is true and
            // both rows get 2.
            case R.id.stv_select_confirm_answer:
                if (mAnswerList.size() == 0) {
                    ToastUtil.showToast("请先选择答案");
                } else {
                    Collections.sort(mAnswerList);//按选项顺序比较，与点选顺序无关
                    List<String> answers = new ArrayList<>();
                    for (int i = 0; i < mExamQuestionEntity.getOptionList().size(); i++) {
                        mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(0);
                        for (int j = 0; j < mAnswerList.size(); j++) {
                            if (mAnswerList.get(j).equals(mExamQuestionEntity.getOptionList().get(i).getTitle())) {
                                if (mExamQuestionEntity.getOptionList().get(i).getIschecked()) {
                                    mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(2);
                                } else {
                                    mExamQuestionEntity.getOptionList().get(i).setSelectAnswer(1);
                                }
                                break;
                            }
                        }
                        if (mExamQuestionEntity.getOptionList().get(i).getIschecked()) {
                            answers.add(mExamQuestionEntity.getOptionList().get(i).getTitle());
                        }
                    }
                    if (StringToListUtil.listToStr(mAnswerList).equals(StringToListUtil.listToStr(answers))) {
                        isRight = true;
                    } else {
                        isRight = false;
                    }
                    // Redraws the option rows with the new marks, which also makes
                    // SelectAnswerAdapter set judgeAnswer and reveal the analysis.
                    mSelectAnswerAdapter.setList(mExamQuestionEntity.getOptionList());
                    selectAnswers = StringToListUtil.listToStr(mAnswerList);
                    List<String> answers1 = new ArrayList<>();
                    for (int i = 0; i < mExamQuestionEntity.getOptionList().size(); i++) {
                        if (mExamQuestionEntity.getOptionList().get(i).getIschecked()) {
                            answers1.add(mExamQuestionEntity.getOptionList().get(i).getTitle());
                        }
                    }
                    // The correct titles are collected again here and the same comparison decides
                    // the colour and the entry added to ConstantInfo.pResultList.
                    if (selectAnswers.equals(StringToListUtil.listToStr(answers1))) {
                        ConstantInfo.pResultList.add(new PracticeResultEntity(true));
                        stv_show_my_answer.setTextColor(getResources().getColor(R.color.ti_right));
                    } else {
                        ConstantInfo.pResultList.add(new PracticeResultEntity(false));
                        stv_show_my_answer.setTextColor(getResources().getColor(R.color.ti_wrong));
                    }
                    if (isWrongOrC) {
                        mRealTiPresenter.confirmAnswer(objectId, questionId, null, sourceType, selectAnswers);
                    } else {
                        mRealTiPresenter.confirmAnswer(objectId, questionId, questionType, sourceType, selectAnswers);
                    }

                    // The answer line shows selectAnswers passed through
                    // StringToListUtil.letterSort.
                    stv_show_my_answer.setText("我的答案   " + (StringToListUtil.letterSort(selectAnswers)));
                    break;
                }
        }
    }


    @Override
    public void getExamPagerQuestionSuccess(List<ExamQuestionEntity> entity) {

    }

    @Override
    public void confirmRealTiAnswerSuccess(RightOrWrongNumEntity entity) {
        if (ConstantInfo.rightSkipNext && isRight) {
            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.NEXT_QUESTION, questionType));
        } else if (ConstantInfo.isLastPage) {
            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.NEXT_QUESTION, questionType));
        }
        EventBus.getDefault().post(new EventMessage(EventMessage.EventState.RIGHT_WRONG_NUM, (entity.getCorrectCount() + "," + entity.getIncorrectCount())));
    }

    @Override
    public void getCommentDataSuccess(List<CommentEntity> entity) {
        List<CommentEntity> commentEntities = new ArrayList<>();
        if (entity.size() > 0) {
            ll_no_comment.setVisibility(View.GONE);
            mRvUserComment.setVisibility(View.VISIBLE);
            if (entity.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    if (i == 1) {
                        commentEntities.add(entity.get(i));
                        if (ConstantInfo.commentAdvertise != null) {
                            // An ad row is a CommentEntity that carries only the advertise object;
                            // CommentAdapter shows the ad card instead of the comment body for
                            // such rows.
                            CommentEntity commentEntity = new CommentEntity();
                            commentEntity.setAdvertise(ConstantInfo.commentAdvertise);
                            commentEntities.add(commentEntity);
                        }
                    } else {
                        commentEntities.add(entity.get(i));
                    }
                }
                mCommentAdapter.setNewInstance(commentEntities);
                v_comment_line.setVisibility(View.VISIBLE);
                mTvLookMoreComment.setVisibility(View.VISIBLE);
            } else {
                if (entity.size() >= 2) {
                    for (int i = 0; i < entity.size(); i++) {
                        if (i == 1) {
                            commentEntities.add(entity.get(i));
                            if (ConstantInfo.commentAdvertise != null) {
                                CommentEntity commentEntity = new CommentEntity();
                                commentEntity.setAdvertise(ConstantInfo.commentAdvertise);
                                commentEntities.add(commentEntity);
                            }
                        } else {
                            commentEntities.add(entity.get(i));
                        }
                    }
                    mCommentAdapter.setNewInstance(commentEntities);
                } else {
                    mCommentAdapter.setNewInstance(entity);
                }
                v_comment_line.setVisibility(View.GONE);
                mTvLookMoreComment.setVisibility(View.GONE);
            }

        } else {
            ll_no_comment.setVisibility(View.VISIBLE);
            v_comment_line.setVisibility(View.GONE);
            mTvLookMoreComment.setVisibility(View.GONE);
            mRvUserComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void getVideoTeachDataSuccess(List<VideoTeachEntity> entity) {
        if (mExamQuestionEntity.isVideoSwitch()) {
            if (entity.size() == 0) {
                if (mExamQuestionEntity.isEmptyVideoSwitch()) {
                    ll_video_teach.setVisibility(View.VISIBLE);
                } else {
                    ll_video_teach.setVisibility(View.GONE);
                }
            } else {
                ll_video_teach.setVisibility(View.VISIBLE);
                mAnalysisVideoAdapter.setNewInstance(entity);
                // SnapHelper.attachToRecyclerView throws IllegalStateException when the
                // RecyclerView already has an OnFlingListener, so the earlier one must be cleared
                // first.
                mRvPlayVideo.setOnFlingListener(null);//重新加载(如改字号)时先解除上一次的吸附
                LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
                linearSnapHelper.attachToRecyclerView(mRvPlayVideo);
            }
        } else {
            ll_video_teach.setVisibility(View.GONE);
        }
    }

    @Override
    public void commitExamPagerSuccess(CommitExamPaperEntity entity) {

    }

    @Override
    public void getExamPaperAnswerCardSuccess(AnswerCardEntity entity) {

    }

    @Override
    public void getExamPaperRankSuccess(ExamRankEntity entity) {

    }

    @Override
    public void getExamPaperRecordPosition(int position) {

    }

    @Override
    public void getRealTiDataSuccess(RealTiEntity entity) {

    }

    @Override
    public void getShiJuanPageDataSuccess(ShiJuanPageEntity entity) {

    }

    @Override
    public void collectOrCancelTiSuccess(int position) {

    }

    @Override
    public void getYearListDataSuccess(List<YearTiEntity> list) {

    }

    @Override
    public void clearOrRecordCardSuccess() {

    }

    @Override
    public void getChapterRecordDetailSuccess(ChapterDoRecordEntity entity) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void buyVideoSuccess(View view) {
        jpn_video.startVideo();
        view.setVisibility(View.GONE);
    }

    @Override
    public void promptBuyPointSuccess() {
        popLayerBuy();

    }

    @Override
    public void getComboDataSuccess(ComboEntity entity) {
        this.mComboEntity = entity;
    }

    @Override
    public void getPayDiscountSuccess(List<PayDiscountEntity> list) {
        this.mPayDiscountData = list;
    }

    @Override
    public void getAppParamSuccess(PayParamEntity entity) {
        mAnyLayerBuy.dismiss();
        if (payType == 1) {
            Log.i("msg", entity.getAlipay());

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(entity.getAlipay(), true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (payType == 2) {
            Runnable payWechatRunnable = new Runnable() {
                @Override
                public void run() {
                    PayReq request = new PayReq();
                    request.appId = entity.getAppId();
                    request.partnerId = entity.getPartnerId();
                    request.prepayId = entity.getPrepayId();
                    request.packageValue = entity.getPackageValue();
                    request.nonceStr = entity.getNonceStr();
                    request.timeStamp = entity.getTimeStamp();
                    request.sign = entity.getSign();
                    iwxapi.sendReq(request);
                }
            };
            Thread payWechatThread = new Thread(payWechatRunnable);
            payWechatThread.start();
        }
    }

    @Override
    public void getQuestionNoteSuccess(QuestionNotesEntity entity) {
        this.mQuestionNotesEntity = entity;
        if (entity == null) {//没有笔记(已删除)
            ll_add_note.setVisibility(View.VISIBLE);
            tv_note_content.setVisibility(View.GONE);
            rv_note_pic.setVisibility(View.GONE);
            tv_edit_note.setVisibility(View.GONE);
            tv_delete_note.setVisibility(View.GONE);
            return;
        }
        ll_add_note.setVisibility(View.GONE);
        tv_note_content.setVisibility(View.VISIBLE);
        rv_note_pic.setVisibility(View.VISIBLE);
        tv_edit_note.setVisibility(View.VISIBLE);
        tv_delete_note.setVisibility(View.VISIBLE);
        tv_note_content.setText(entity.getContent());
        // The note's images arrive as one string; strToList splits it into the URLs the picture
        // adapter expects.
        mNotePicAdapter.setNewInstance(StringToListUtil.strToList(entity.getImages()));
    }

    @Override
    public void getQuestionTypeIndexSuccess(List<ClassifyIndexEntity> entity) {
        this.mClassifyIndexEntityList = entity;
    }

    /**
     * Opens a popup under the given tag that lists the question categories. Each row's click
     * dismisses the popup through mAnyLayerType and posts SKIP_TYPE with that category's index.
     */
    public void popSelectType(View popAnchor) {
        mAnyLayerType = AnyLayer.popup(popAnchor)
                .direction(Align.Direction.VERTICAL)
                .horizontal(Align.Horizontal.ALIGN_LEFT)
                .vertical(Align.Vertical.BELOW)
                .inside(true)
                .contentView(R.layout.pop_select_type)
                .backgroundColorRes(R.color.dialog_bg_one)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createTopOutAnim(target);
                    }

                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        // The popup content is created when it shows, so the adapter is built
                        // inside onShow from the current category list.
                        RecyclerView rvType = layer.getView(R.id.rv_question_type);
                        rvType.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                        QuestionTypeAdapter questionTypeAdapter = new QuestionTypeAdapter(R.layout.item_question_type_name);
                        rvType.setAdapter(questionTypeAdapter);
                        questionTypeAdapter.setNewInstance(mClassifyIndexEntityList);
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == 112) {
            mRealTiPresenter.getQuestionNote(questionId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        switch (message.getState()) {
            case CHANGE_ANSWER_RECITE: {
                int model = (int) message.getObject();
                // Any playing video is stopped before the visible mode changes.
                JzvdStd.releaseAllVideos();
                if (model == 1) {
                    mLlAnswerModel.setVisibility(View.VISIBLE);
                    mLlReciteModel.setVisibility(View.GONE);
                    if (judgeAnswer) {
                        ll_answer_show.setVisibility(View.VISIBLE);
                        cv_write_content.setVisibility(View.VISIBLE);
                    } else {
                        ll_answer_show.setVisibility(View.GONE);
                        cv_write_content.setVisibility(View.GONE);
                    }
                } else {
                    mLlAnswerModel.setVisibility(View.GONE);
                    mLlReciteModel.setVisibility(View.VISIBLE);
                    ll_answer_show.setVisibility(View.VISIBLE);
                    cv_write_content.setVisibility(View.VISIBLE);
                }
                break;
            }
            case TEXT_SIZE:
                ConstantInfo.sizeType = (int) message.getObject();
                if (ConstantInfo.sizeType == 1) {
                    ConstantInfo.size = 0.8f;
                } else if (ConstantInfo.sizeType == 2) {
                    ConstantInfo.size = 1.0f;
                } else if (ConstantInfo.sizeType == 3) {
                    ConstantInfo.size = 1.2f;
                }
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        unRegisterEvent();
        // release the WebView so it does not outlive the fragment
        if (commonWeb != null) {
            commonWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            commonWeb.clearHistory();
            ((ViewGroup) commonWeb.getParent()).removeView(commonWeb);
            commonWeb.destroy();
            commonWeb = null;
        }
        super.onDestroy();
    }

    /**
     * Scales every fixed text view by ConstantInfo.size from its base dp size; at 0.8 a 16dp title
     * becomes 12.8dp. The list adapters apply the same scale themselves when they bind rows.
     */
    private void textSetSize() {
        mStvSingleMutli.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * ConstantInfo.size);
        mTvMutliTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * ConstantInfo.size);
        mStvSelectConfirmAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * ConstantInfo.size);
        mTvMutliDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * ConstantInfo.size);
        mStvSubjectTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * ConstantInfo.size);
        mTvSubjectiveTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * ConstantInfo.size);
        mTvSubjectiveDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * ConstantInfo.size);
        mTvSubjectivePrompt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * ConstantInfo.size);
        mStvReciteSingleMutli.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * ConstantInfo.size);
        mTvReciteMutliTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * ConstantInfo.size);
        mTvReciteMutliDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * ConstantInfo.size);
        mStvCkAnswer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ConstantInfo.size);
        stv_show_my_answer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ConstantInfo.size);
        tv_source_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ConstantInfo.size);
        mTvQuestionAnalysis.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ConstantInfo.size);
        mTvAnalysisSource.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ConstantInfo.size);
        mTvRightBite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ConstantInfo.size);
        tv_right_bite_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ConstantInfo.size);
        mStvFindWrong.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ConstantInfo.size);
        mTvLookMoreComment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * ConstantInfo.size);
        mTvYdTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * ConstantInfo.size);
        mTvYdDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * ConstantInfo.size);
        tv_recite_tmjx_subject.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * ConstantInfo.size);
        mEdtInputComment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ConstantInfo.size);
        tv_dyhd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * ConstantInfo.size);
        tv_zwhd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ConstantInfo.size);
        stv_ck_answer_two.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * ConstantInfo.size);
        stv_ck_answer_one.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * ConstantInfo.size);
    }

    /**
     * Shows analysis pictures. Tapping one opens the image browser at that row, with the adapter's
     * whole list, cast to ArrayList, as the gallery.
     */
    private class QuestionAnalysisPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public QuestionAnalysisPicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String url) {
            ImageView ivAnalysisPic = holder.getView(R.id.iv_analysis_pic);
            loadImage(url, ivAnalysisPic);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MNImageBrowser.with(mContext)
                            .setCurrentPosition(holder.getAdapterPosition())
                            .setImageEngine(new GlideImageEngine())
                            .setImageList((ArrayList<String>) getData())
                            .show(ivAnalysisPic);
                }
            });
        }
    }

    /**
     * Shows title pictures; the same instance serves both the objective and subjective picture
     * lists.
     */
    private class QuestionPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public QuestionPicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String url) {
            ImageView ivAnalysisPic = holder.getView(R.id.iv_analysis_pic);
            loadImage(url, ivAnalysisPic);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MNImageBrowser.with(mContext)
                            .setCurrentPosition(holder.getAdapterPosition())
                            .setImageEngine(new GlideImageEngine())
                            .setImageList((ArrayList<String>) getData())
                            .show(ivAnalysisPic);
                }
            });
        }
    }

    /**
     * Title pictures in the recite layout, with the same tap-to-browse behaviour.
     */
    private class ReciteQuestionPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ReciteQuestionPicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String url) {
            ImageView ivAnalysisPic = holder.getView(R.id.iv_analysis_pic);
            loadImage(url, ivAnalysisPic);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MNImageBrowser.with(mContext)
                            .setCurrentPosition(holder.getAdapterPosition())
                            .setImageEngine(new GlideImageEngine())
                            .setImageList((ArrayList<String>) getData())
                            .show(ivAnalysisPic);
                }
            });
        }
    }

    /**
     * Pictures attached to the user's note, filled by getQuestionNoteSuccess.
     */
    private class NotePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public NotePicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String url) {
            ImageView ivAnalysisPic = holder.getView(R.id.iv_analysis_pic);
            loadImage(url, ivAnalysisPic);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MNImageBrowser.with(mContext)
                            .setCurrentPosition(holder.getAdapterPosition())
                            .setImageEngine(new GlideImageEngine())
                            .setImageList((ArrayList<String>) getData())
                            .show(ivAnalysisPic);
                }
            });
        }
    }

    /**
     * One row per question category in the type popup; the divider is hidden on the last row.
     */
    private class QuestionTypeAdapter extends BaseQuickAdapter<ClassifyIndexEntity, BaseViewHolder> {

        public QuestionTypeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ClassifyIndexEntity classifyIndexEntity) {
            TextView tvType = holder.getView(R.id.tv_type);
            View vLine = holder.getView(R.id.v_line);
            tvType.setText(classifyIndexEntity.getTypeName());

            if (holder.getAdapterPosition() == getData().size() - 1) {
                vLine.setVisibility(View.GONE);
            } else {
                vLine.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnyLayerType.dismiss();
                    EventBus.getDefault().post(new EventMessage(EventMessage.EventState.SKIP_TYPE, classifyIndexEntity.getIndex()));
                }
            });
        }

    }


    /**
     * Prepares a player with the video URL and an empty title in normal screen mode, and loads the
     * thumbnail into the player's thumb view.
     */
    private void initVideo(String url, String thumbUrl, JzvdStdPlayNext jpnVideo) {
        jpnVideo.setUp(url, "", JzvdStd.SCREEN_NORMAL);
        loadImage(thumbUrl, jpnVideo.thumbImageView);
        jpnVideo.setOnCompletionListener(new JzvdStdPlayNext.CompletionListener() {
            @Override
            public void onPlayCompletion() {
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                    }
                };
                handler.postDelayed(runnable, 5000);
            }
        });
    }

    /**
     * Asks for confirmation before a paid video plays, showing its cost and the user's remaining
     * points. Confirming calls buyVideoData with the overlay view, which buyVideoSuccess later
     * hides.
     */
    public void popLayerVideo(View v_video, int videoId, int buyCount, int totalCount) {
        mAnyLayerVideo = AnyLayer.dialog(getActivity())
                .contentView(R.layout.pop_video_prompt)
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
                    public void onShow(Layer layer) {
                        TextView tvPrompt = layer.getView(R.id.tv_download_prompt);
                        ShapeTextView stvConfirmPlay = layer.getView(R.id.stv_confirm_play);
                        ImageView ivCloseVideo = layer.getView(R.id.iv_close_video);
                        tvPrompt.setText("播放该视频将消耗" + buyCount + "点\n当前剩余" + totalCount + "点，确认播放吗？");
                        stvConfirmPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRealTiPresenter.buyVideoData(questionId, videoId, v_video);
                                layer.dismiss();
                            }
                        });
                        ivCloseVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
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
     * Shows the points purchase dialog: packages from mComboEntity, discounts from
     * mPayDiscountData and two payment buttons. Each button stores its channel in payType and
     * requests payment parameters for the selected packageId. getAppParamSuccess then closes this
     * dialog through mAnyLayerBuy.
     */
    public void popLayerBuy() {
        mAnyLayerBuy = AnyLayer.dialog(getActivity())
                .contentView(R.layout.pop_points_buy_prompt)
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
                    public void onShow(Layer layer) {
                        TextView tvPointPrompt = layer.getView(R.id.tv_point_prompt);
                        RecyclerView rv_buy_things = layer.getView(R.id.rv_buy_things);
                        ShapeTextView stv_wechat_pay = layer.getView(R.id.stv_wechat_pay);
                        ShapeTextView stv_alipy_pay = layer.getView(R.id.stv_alipy_pay);
                        ShapeTextView stv_flag = layer.getView(R.id.stv_flag);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        RecyclerView rv_pay_discount = layer.getView(R.id.rv_pay_discount);
                        tvPointPrompt.setVisibility(View.GONE);
                        rv_buy_things.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                        BuyScoreAdapter buyScoreAdapter = new BuyScoreAdapter(R.layout.item_buy_score);
                        rv_buy_things.setAdapter(buyScoreAdapter);
                        if (mComboEntity != null) {
                            buyScoreAdapter.setNewInstance(mComboEntity.getPackages());
                        }
                        rv_pay_discount.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                        PayDiscountAdapter payDiscountAdapter = new PayDiscountAdapter(R.layout.item_pay_discount);
                        rv_pay_discount.setAdapter(payDiscountAdapter);
                        if (mPayDiscountData != null) {
                            payDiscountAdapter.setNewInstance(mPayDiscountData);
                        }
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        stv_alipy_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payType = 1;
                                mRealTiPresenter.getAppPayParams(packageId, payType);
                            }
                        });
                        stv_wechat_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payType = 2;
                                mRealTiPresenter.getAppPayParams(packageId, payType);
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
     * Package rows of the purchase dialog. The row at currentPosition is highlighted and writes
     * its id into packageId while binding, so packageId always follows the highlighted row.
     * Tapping row 2 sets currentPosition to 2 and redraws all rows; row 2 then binds highlighted
     * and packageId becomes its id.
     */
    private class BuyScoreAdapter extends BaseQuickAdapter<ComboEntity.PackagesBean, BaseViewHolder> {

        public BuyScoreAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ComboEntity.PackagesBean packagesBean) {
            ShapeRelativeLayout srl_buy_point = holder.getView(R.id.srl_buy_point);
            TextView tv_score_point = holder.getView(R.id.tv_score_point);
            TextView tv_price = holder.getView(R.id.tv_price);
            tv_score_point.setText(packagesBean.getCoin() + "点数");
            tv_price.setText("￥" + packagesBean.getPrice());
            if (currentPosition == holder.getAdapterPosition()) {
                packageId = packagesBean.getId();
                srl_buy_point.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.background_color)).into(srl_buy_point);
                srl_buy_point.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.buy_score_true)).into(srl_buy_point);
                tv_score_point.setTextColor(getResources().getColor(R.color.buy_score_true));
                tv_price.setTextColor(getResources().getColor(R.color.buy_score_true));
            } else {
                srl_buy_point.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.white)).into(srl_buy_point);
                srl_buy_point.getShapeBuilder().setShapeStrokeColor(getResources().getColor(R.color.textColorTwo)).into(srl_buy_point);
                tv_score_point.setTextColor(getResources().getColor(R.color.textColor));
                tv_price.setTextColor(getResources().getColor(R.color.buy_score_true));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Discount badges; a zero discount hides the badge with INVISIBLE, which keeps its space so
     * the row layout stays the same.
     */
    private class PayDiscountAdapter extends BaseQuickAdapter<PayDiscountEntity, BaseViewHolder> {

        public PayDiscountAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, PayDiscountEntity payDiscountEntity) {
            ShapeTextView stv_flag = holder.getView(R.id.stv_flag);
            stv_flag.setText("立减" + payDiscountEntity.getDiscount() + "元");
            if (payDiscountEntity.getDiscount() == 0) {
                stv_flag.setVisibility(View.INVISIBLE);
            } else {
                stv_flag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Comment rows and ad rows share one layout. An ad row, which has an advertise object, hides
     * the comment body and shows the ad image; any other row shows the comment. Text sizes follow
     * ConstantInfo.size.
     */
    private class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

        public CommentAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CommentEntity commentEntity) {
            LinearLayout llCommentContent = holder.getView(R.id.ll_comment_content);
            ImageFilterView ivUserIcon = holder.getView(R.id.iv_user_icon);
            TextView tvUserName = holder.getView(R.id.tv_user_name);
            ShapeTextView stvMine = holder.getView(R.id.stv_mine);
            ImageView ivDeleteComment = holder.getView(R.id.iv_delete_comment);
            TextView tvThumbNum = holder.getView(R.id.tv_thumb_num);
            ImageView ivUserThumb = holder.getView(R.id.iv_user_thumb);
            TextView tvCommentContent = holder.getView(R.id.tv_comment_content);
            CardView cvAdvertisePic = holder.getView(R.id.cv_advertise_pic);
            ImageView ivAdvertisePic = holder.getView(R.id.iv_advertise_pic);
            tvUserName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ConstantInfo.size);
            tvThumbNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ConstantInfo.size);
            tvCommentContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * ConstantInfo.size);
            if (commentEntity.getAdvertise() == null) {
                llCommentContent.setVisibility(View.VISIBLE);
                cvAdvertisePic.setVisibility(View.GONE);
            } else {
                llCommentContent.setVisibility(View.GONE);
                cvAdvertisePic.setVisibility(View.VISIBLE);
                loadImage(commentEntity.getAdvertise().getImage(), ivAdvertisePic);
            }
            cvAdvertisePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ad clicks act by linkTo, and only when the ad has content: 1 and 4 open the
                    // rich-text page with type 3 or 2, 3 opens a news article whose id is the
                    // content, and 6 launches a WeChat mini program with the content as its user
                    // name and the URL as its path. Other linkTo values do nothing.
                    if (commentEntity.getAdvertise().getContent() != null) {
                        if (commentEntity.getAdvertise().getLinkTo() == 1) {
                            startActivityForResult(new Intent(getActivity(), CommonRichTextActivity.class).putExtra("type", 3).putExtra("title", commentEntity.getAdvertise().getTitle()).putExtra("rich", commentEntity.getAdvertise().getContent()), 100);
                        } else if (commentEntity.getAdvertise().getLinkTo() == 4) {
                            startActivityForResult(new Intent(getActivity(), CommonRichTextActivity.class).putExtra("type", 2).putExtra("title", commentEntity.getAdvertise().getTitle()).putExtra("rich", commentEntity.getAdvertise().getContent()), 100);
                        } else if (commentEntity.getAdvertise().getLinkTo() == 3) {
                            startActivity(new Intent(getActivity(), NewsDetailActivity.class).putExtra("articleId", commentEntity.getAdvertise().getContent()).putExtra("type", 1));
                        } else if (commentEntity.getAdvertise().getLinkTo() == 6) {
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(MyApplication.getContext(), ConstantInfo.APP_ID);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = commentEntity.getAdvertise().getContent();
                            req.path = commentEntity.getAdvertise().getUrl();
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            iwxapi.sendReq(req);//发起请求
                        }
                    }
                }
            });
            // The avatar is loaded only when a non-empty icon URL exists.
            if (commentEntity.getUserIcon() != null && !TextUtils.isEmpty(commentEntity.getUserIcon())) {
                loadImage(commentEntity.getUserIcon(), ivUserIcon);
            }
            tvUserName.setText(commentEntity.getUserName());
            // The author's own comments show the mine tag and the delete icon.
            if (commentEntity.isIsUserComment()) {
                stvMine.setVisibility(View.VISIBLE);
                ivDeleteComment.setVisibility(View.VISIBLE);
            } else {
                stvMine.setVisibility(View.GONE);
                ivDeleteComment.setVisibility(View.GONE);
            }
            ivDeleteComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRealTiPresenter.deleteQuestionMyComment(questionId, commentEntity.getId());
                }
            });
            ivUserThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Liking sends the comment id and question id; the thumb icon and count on
                    // screen change only when this adapter gets new data.
                    mRealTiPresenter.thumbQuestionComment(commentEntity.getId(), questionId);
                }
            });
            if (commentEntity.isThumbUpEd()) {
                ivUserThumb.setBackgroundResource(R.mipmap.comment_have_thumb_icon);
            } else {
                ivUserThumb.setBackgroundResource(R.mipmap.comment_thumb_icon);
            }
            tvThumbNum.setText(commentEntity.getThumbUp() + "");
            tvCommentContent.setText(commentEntity.getContent());


        }
    }

    /**
     * Video rows of the analysis section. Each bind stops all playing videos and points jpn_video
     * at this row's player. Tapping the overlay view opens the paid-play dialog with the video's
     * cost and ConstantInfo.totalCoin as the balance.
     */
    private class AnalysisVideoAdapter extends BaseQuickAdapter<VideoTeachEntity, BaseViewHolder> {

        public AnalysisVideoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, VideoTeachEntity videoTeachEntity) {
            JzvdStd.releaseAllVideos();
            jpn_video = holder.getView(R.id.jpn_video);
            View v_video = holder.getView(R.id.v_video);
            JzvdStd.releaseAllVideos();
            initVideo(videoTeachEntity.getUrl(), videoTeachEntity.getThumbnail(), jpn_video);
            if (videoTeachEntity.isIsBuy()) {
                v_video.setVisibility(View.GONE);
            } else {
                v_video.setVisibility(View.GONE);
            }
            v_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popLayerVideo(v_video, videoTeachEntity.getId(), videoTeachEntity.getCoin(), ConstantInfo.totalCoin);
                }
            });
        }
    }

    /**
     * Recite-mode options. Correct options (getIschecked) get the highlight and tick and all
     * others the neutral style, whatever the user chose. True/false options show their content as
     * the indicator; others show "A." with the content beside it.
     */
    private class ShowAnswerAdapter extends BaseQuickAdapter<ExamQuestionEntity.OptionListBean, BaseViewHolder> {

        public ShowAnswerAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ExamQuestionEntity.OptionListBean optionListBean) {
            ShapeRelativeLayout sllSelectBack = holder.getView(R.id.sll_select_back);
            TextView tvIndicator = holder.getView(R.id.tv_indicator);
            TextView tvSelectTitle = holder.getView(R.id.tv_select_title);
            ImageView ivRightIcon = holder.getView(R.id.iv_show_right_icon);
            tvIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * ConstantInfo.size);
            tvSelectTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * ConstantInfo.size);
            if (optionListBean.getIschecked()) {
                sllSelectBack.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.select_show_answer_back)).into(sllSelectBack);
                tvIndicator.setTextColor(getResources().getColor(R.color.answer_wrong_flag));
                tvSelectTitle.setTextColor(getResources().getColor(R.color.answer_wrong_flag));
                ivRightIcon.setVisibility(View.VISIBLE);
            } else {
                sllSelectBack.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.select_answer_back_false)).into(sllSelectBack);
                tvIndicator.setTextColor(getResources().getColor(R.color.select_answer_text_false));
                tvSelectTitle.setTextColor(getResources().getColor(R.color.select_answer_text_false));
                ivRightIcon.setVisibility(View.GONE);
            }
            if (optionListBean.getContent().equals("正确") || optionListBean.getContent().equals("错误")) {
                tvIndicator.setText(optionListBean.getContent());
                tvSelectTitle.setText("");
            } else {
                tvIndicator.setText(optionListBean.getTitle() + ".");
                tvSelectTitle.setText(optionListBean.getContent());
            }
        }
    }

    /**
     * Answer-mode options, coloured by each option's mark: 2 chosen and correct, 1 chosen and
     * wrong, -1 picked on a multi-choice question but not yet confirmed, 0 untouched. Binding a
     * row marked 1 or 2 sets judgeAnswer and reveals the analysis, so reopened answered questions
     * show it without a tap.
     */
    private class SelectAnswerAdapter extends BaseQuickAdapter<ExamQuestionEntity.OptionListBean, BaseViewHolder> {

        public SelectAnswerAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ExamQuestionEntity.OptionListBean optionListBean) {
            ShapeRelativeLayout sllSelectBack = holder.getView(R.id.sll_select_back);
            TextView tvIndicator = holder.getView(R.id.tv_indicator);
            TextView tvSelectTitle = holder.getView(R.id.tv_select_title);
            ImageView ivRightIcon = holder.getView(R.id.iv_show_right_icon);
            tvIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * ConstantInfo.size);
            tvSelectTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * ConstantInfo.size);
            if (optionListBean.getSelectAnswer() == 2) {
                sllSelectBack.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.select_show_answer_back)).into(sllSelectBack);
                tvIndicator.setTextColor(getResources().getColor(R.color.answer_wrong_flag));
                tvSelectTitle.setTextColor(getResources().getColor(R.color.answer_wrong_flag));
                ivRightIcon.setBackgroundResource(R.mipmap.chapter_practice_select_icon);
                ivRightIcon.setVisibility(View.VISIBLE);
                judgeAnswer = true;
                ll_answer_show.setVisibility(View.VISIBLE);
            } else if (optionListBean.getSelectAnswer() == 1) {
                sllSelectBack.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.select_wrong_answer_back)).into(sllSelectBack);
                tvIndicator.setTextColor(getResources().getColor(R.color.red));
                tvSelectTitle.setTextColor(getResources().getColor(R.color.red));
                ivRightIcon.setBackgroundResource(R.mipmap.select_wrong_icon);
                ivRightIcon.setVisibility(View.VISIBLE);
                judgeAnswer = true;
                ll_answer_show.setVisibility(View.VISIBLE);
            } else if (optionListBean.getSelectAnswer() == -1) {
                sllSelectBack.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.select_wrong_answer_back)).into(sllSelectBack);
                tvIndicator.setTextColor(getResources().getColor(R.color.select_answer_text_false));
                tvSelectTitle.setTextColor(getResources().getColor(R.color.select_answer_text_false));
                ivRightIcon.setVisibility(View.GONE);
            } else {
                sllSelectBack.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.select_answer_back_false)).into(sllSelectBack);
                tvIndicator.setTextColor(getResources().getColor(R.color.select_answer_text_false));
                tvSelectTitle.setTextColor(getResources().getColor(R.color.select_answer_text_false));
                ivRightIcon.setVisibility(View.GONE);
            }

            if (optionListBean.getContent().equals("正确") || optionListBean.getContent().equals("错误")) {
                tvIndicator.setText(optionListBean.getContent());
                tvSelectTitle.setText("");
            } else {
                tvIndicator.setText(optionListBean.getTitle() + ".");
                tvSelectTitle.setText(optionListBean.getContent());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only rows marked 0 or -1 react to taps, so an option that has already been
                    // graded cannot be tapped again.
                    if (optionListBean.getSelectAnswer() == 0 || optionListBean.getSelectAnswer() == -1) {
                        // Single choice and true/false are graded at once. The tapped option gets
                        // 2 or 1, its result is recorded and its title is sent. Every other option
                        // becomes 2 if correct and 0 otherwise, so the right answer is revealed.
                        // Example: correct B, user taps A; A becomes 1, B becomes 2, isRight is
                        // false and "A" is submitted.
                        if (mExamQuestionEntity.getType().getValue() == 0 || mExamQuestionEntity.getType().getValue() == 2) {
                            mAnswerList.clear();
                            for (int i = 0; i < getData().size(); i++) {
                                Log.i("correct", getData().get(i).isIsCorrect() + "");
                                if (i == holder.getAdapterPosition()) {
                                    Log.i("isCheck", optionListBean.getIschecked() + "");
                                    if (optionListBean.getIschecked()) {
                                        optionListBean.setSelectAnswer(2);
                                        isRight = true;
                                    } else {
                                        optionListBean.setSelectAnswer(1);
                                        isRight = false;
                                    }
                                    ConstantInfo.pResultList.add(new PracticeResultEntity(isRight));
                                    ll_answer_show.setVisibility(View.VISIBLE);
                                    if (isWrongOrC) {
                                        mRealTiPresenter.confirmAnswer(objectId, questionId, null, sourceType, optionListBean.getTitle());
                                    } else {
                                        mRealTiPresenter.confirmAnswer(objectId, questionId, questionType, sourceType, optionListBean.getTitle());
                                    }
                                    // True/false answers are shown by their content text and
                                    // lettered options by their title.
                                    if ((optionListBean.getContent().equals("正确") || optionListBean.getContent().equals("错误")))
                                        stv_show_my_answer.setText("我的答案   " + optionListBean.getContent());
                                    else
                                        stv_show_my_answer.setText("我的答案   " + optionListBean.getTitle());
                                    if (optionListBean.getSelectAnswer() == 2) {
                                        stv_show_my_answer.setTextColor(getResources().getColor(R.color.ti_right));
                                    } else {
                                        if (optionListBean.getSelectAnswer() == 1) {
                                            stv_show_my_answer.setTextColor(getResources().getColor(R.color.ti_wrong));
                                        }
                                    }
                                } else {
                                    if (getData().get(i).getIschecked()) {
                                        getData().get(i).setSelectAnswer(2);
                                    } else {
                                        getData().get(i).setSelectAnswer(0);
                                    }
                                }
                            }
                        } else if (mExamQuestionEntity.getType().getValue() == 1) {
                            if (optionListBean.getSelectAnswer() == 0) {
                                optionListBean.setSelectAnswer(-1);
                                mAnswerList.add(optionListBean.getTitle());
                            } else {
                                optionListBean.setSelectAnswer(0);
                                mAnswerList.remove(optionListBean.getTitle());
                            }
                        }
                        // Redraws every row, because a single tap can change the marks of several
                        // options.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
