package com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.ui.widgets.DragLineLayout;

public class SingleChapterPracticeFragment_ViewBinding implements Unbinder {
  private SingleChapterPracticeFragment target;

  private View stvSingleMutliView;

  private View stvSubjectTagView;

  private View sllSubjectiveLookAnswerView;

  private View sllSubjectiveZwView;

  private View stvReciteSingleMutliView;

  private View stvFindWrongView;

  private View tvLookMoreCommentView;

  private View stvSelectConfirmAnswerView;

  private View cvWriteContentView;

  private View llAddNoteView;

  private View tvEditNoteView;

  private View tvDeleteNoteView;

  public SingleChapterPracticeFragment_ViewBinding(SingleChapterPracticeFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.stv_single_mutli, "field 'mStvSingleMutli' and method 'onViewClicked'");
    target.mStvSingleMutli = Utils.castView(view, R.id.stv_single_mutli, "field 'mStvSingleMutli'", ShapeTextView.class);
    stvSingleMutliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMutliTitle = Utils.findRequiredViewAsType(source, R.id.tv_mutli_title, "field 'mTvMutliTitle'", TextView.class);
    target.mTvMutliDesc = Utils.findRequiredViewAsType(source, R.id.tv_mutli_desc, "field 'mTvMutliDesc'", TextView.class);
    target.mRvSelectList = Utils.findRequiredViewAsType(source, R.id.rv_select_list, "field 'mRvSelectList'", RecyclerView.class);
    target.mRlMutilSelect = Utils.findRequiredViewAsType(source, R.id.rl_mutil_select, "field 'mRlMutilSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_subject_tag, "field 'mStvSubjectTag' and method 'onViewClicked'");
    target.mStvSubjectTag = Utils.castView(view, R.id.stv_subject_tag, "field 'mStvSubjectTag'", ShapeTextView.class);
    stvSubjectTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSubjectiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_subjective_title, "field 'mTvSubjectiveTitle'", TextView.class);
    target.mTvSubjectiveDesc = Utils.findRequiredViewAsType(source, R.id.tv_subjective_desc, "field 'mTvSubjectiveDesc'", TextView.class);
    target.mTvSubjectivePrompt = Utils.findRequiredViewAsType(source, R.id.tv_subjective_prompt, "field 'mTvSubjectivePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sll_subjective_look_answer, "field 'mSllSubjectiveLookAnswer' and method 'onViewClicked'");
    target.mSllSubjectiveLookAnswer = Utils.castView(view, R.id.sll_subjective_look_answer, "field 'mSllSubjectiveLookAnswer'", ShapeLinearLayout.class);
    sllSubjectiveLookAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sll_subjective_zw, "field 'mSllSubjectiveZw' and method 'onViewClicked'");
    target.mSllSubjectiveZw = Utils.castView(view, R.id.sll_subjective_zw, "field 'mSllSubjectiveZw'", ShapeLinearLayout.class);
    sllSubjectiveZwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSubjectiveCkAnswer = Utils.findRequiredViewAsType(source, R.id.tv_subjective_ck_answer, "field 'mLlSubjectiveCkAnswer'", LinearLayout.class);
    target.mLlSubjective = Utils.findRequiredViewAsType(source, R.id.ll_subjective, "field 'mLlSubjective'", LinearLayout.class);
    target.sllSubjectiveAnswer = Utils.findRequiredViewAsType(source, R.id.sll_subjective_answer, "field 'sllSubjectiveAnswer'", ShapeLinearLayout.class);
    target.mLlAnswerModel = Utils.findRequiredViewAsType(source, R.id.ll_answer_model, "field 'mLlAnswerModel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_recite_single_mutli, "field 'mStvReciteSingleMutli' and method 'onViewClicked'");
    target.mStvReciteSingleMutli = Utils.castView(view, R.id.stv_recite_single_mutli, "field 'mStvReciteSingleMutli'", ShapeTextView.class);
    stvReciteSingleMutliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvReciteMutliTitle = Utils.findRequiredViewAsType(source, R.id.tv_recite_mutli_title, "field 'mTvReciteMutliTitle'", TextView.class);
    target.mTvReciteMutliDesc = Utils.findRequiredViewAsType(source, R.id.tv_recite_mutli_desc, "field 'mTvReciteMutliDesc'", TextView.class);
    target.mRvReciteSelectList = Utils.findRequiredViewAsType(source, R.id.rv_recite_select_list, "field 'mRvReciteSelectList'", RecyclerView.class);
    target.mRlReciteMutilSelect = Utils.findRequiredViewAsType(source, R.id.rl_recite_mutil_select, "field 'mRlReciteMutilSelect'", RelativeLayout.class);
    target.mLlReciteModel = Utils.findRequiredViewAsType(source, R.id.ll_recite_model, "field 'mLlReciteModel'", LinearLayout.class);
    target.mStvCkAnswer = Utils.findRequiredViewAsType(source, R.id.stv_ck_answer, "field 'mStvCkAnswer'", TextView.class);
    target.mRvPlayVideo = Utils.findRequiredViewAsType(source, R.id.rv_play_video, "field 'mRvPlayVideo'", RecyclerView.class);
    target.mTvQuestionAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_question_analysis, "field 'mTvQuestionAnalysis'", TextView.class);
    target.mRvAnalysisPic = Utils.findRequiredViewAsType(source, R.id.rv_analysis_pic, "field 'mRvAnalysisPic'", RecyclerView.class);
    target.mTvAnalysisSource = Utils.findRequiredViewAsType(source, R.id.tv_analysis_source, "field 'mTvAnalysisSource'", TextView.class);
    target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
    target.mTvRightBite = Utils.findRequiredViewAsType(source, R.id.tv_right_bite, "field 'mTvRightBite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_find_wrong, "field 'mStvFindWrong' and method 'onViewClicked'");
    target.mStvFindWrong = Utils.castView(view, R.id.stv_find_wrong, "field 'mStvFindWrong'", ShapeTextView.class);
    stvFindWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlCkAnswer = Utils.findRequiredViewAsType(source, R.id.ll_ck_answer, "field 'mLlCkAnswer'", ShapeLinearLayout.class);
    target.mRvUserComment = Utils.findRequiredViewAsType(source, R.id.rv_user_comment, "field 'mRvUserComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more_comment, "field 'mTvLookMoreComment' and method 'onViewClicked'");
    target.mTvLookMoreComment = Utils.castView(view, R.id.tv_look_more_comment, "field 'mTvLookMoreComment'", TextView.class);
    tvLookMoreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtInputComment = Utils.findRequiredViewAsType(source, R.id.edt_input_comment, "field 'mEdtInputComment'", EditText.class);
    target.sll_question_comment = Utils.findRequiredViewAsType(source, R.id.sll_question_comment, "field 'sll_question_comment'", ShapeLinearLayout.class);
    target.ll_no_comment = Utils.findRequiredViewAsType(source, R.id.ll_no_comment, "field 'll_no_comment'", LinearLayout.class);
    target.v_comment_line = Utils.findRequiredView(source, R.id.v_comment_line, "field 'v_comment_line'");
    target.mRvQuestionAnswerPic = Utils.findRequiredViewAsType(source, R.id.rv_question_answer_pic, "field 'mRvQuestionAnswerPic'", RecyclerView.class);
    target.mRvSubjectiveQuestionAnswerPic = Utils.findRequiredViewAsType(source, R.id.rv_subjective_question_answer_pic, "field 'mRvSubjectiveQuestionAnswerPic'", RecyclerView.class);
    target.mRvQuestionRecitePic = Utils.findRequiredViewAsType(source, R.id.rv_question_recite_pic, "field 'mRvQuestionRecitePic'", RecyclerView.class);
    target.cl_reading = Utils.findRequiredViewAsType(source, R.id.cl_reading, "field 'cl_reading'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_select_confirm_answer, "field 'mStvSelectConfirmAnswer' and method 'onViewClicked'");
    target.mStvSelectConfirmAnswer = Utils.castView(view, R.id.stv_select_confirm_answer, "field 'mStvSelectConfirmAnswer'", ShapeTextView.class);
    stvSelectConfirmAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvYdTitle = Utils.findRequiredViewAsType(source, R.id.tv_yd_title, "field 'mTvYdTitle'", TextView.class);
    target.mTvYdDesc = Utils.findRequiredViewAsType(source, R.id.tv_yd_desc, "field 'mTvYdDesc'", TextView.class);
    target.ll_video_teach = Utils.findRequiredViewAsType(source, R.id.ll_video_teach, "field 'll_video_teach'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_write_content, "field 'cv_write_content' and method 'onViewClicked'");
    target.cv_write_content = Utils.castView(view, R.id.cv_write_content, "field 'cv_write_content'", DragLineLayout.class);
    cvWriteContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_answer_show = Utils.findRequiredViewAsType(source, R.id.ll_answer_show, "field 'll_answer_show'", LinearLayout.class);
    target.ll_recite_answer = Utils.findRequiredViewAsType(source, R.id.ll_recite_answer, "field 'll_recite_answer'", LinearLayout.class);
    target.ll_recite_answer_one = Utils.findRequiredViewAsType(source, R.id.ll_recite_answer_one, "field 'll_recite_answer_one'", LinearLayout.class);
    target.ll_mutli_desc = Utils.findRequiredViewAsType(source, R.id.ll_mutli_desc, "field 'll_mutli_desc'", LinearLayout.class);
    target.ll_subjective_desc = Utils.findRequiredViewAsType(source, R.id.ll_subjective_desc, "field 'll_subjective_desc'", LinearLayout.class);
    target.ll_recite_mutli_desc = Utils.findRequiredViewAsType(source, R.id.ll_recite_mutli_desc, "field 'll_recite_mutli_desc'", LinearLayout.class);
    target.tv_recite_tmjx_subject = Utils.findRequiredViewAsType(source, R.id.tv_recite_tmjx_subject, "field 'tv_recite_tmjx_subject'", TextView.class);
    target.stv_show_my_answer = Utils.findRequiredViewAsType(source, R.id.stv_show_my_answer, "field 'stv_show_my_answer'", TextView.class);
    target.srl_subject_no_answer = Utils.findRequiredViewAsType(source, R.id.srl_subject_no_answer, "field 'srl_subject_no_answer'", ShapeRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_note, "field 'll_add_note' and method 'onViewClicked'");
    target.ll_add_note = Utils.castView(view, R.id.ll_add_note, "field 'll_add_note'", LinearLayout.class);
    llAddNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_note_content = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'tv_note_content'", TextView.class);
    target.rv_note_pic = Utils.findRequiredViewAsType(source, R.id.rv_note_pic, "field 'rv_note_pic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_note, "field 'tv_edit_note' and method 'onViewClicked'");
    target.tv_edit_note = Utils.castView(view, R.id.tv_edit_note, "field 'tv_edit_note'", TextView.class);
    tvEditNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_note, "field 'tv_delete_note' and method 'onViewClicked'");
    target.tv_delete_note = Utils.castView(view, R.id.tv_delete_note, "field 'tv_delete_note'", TextView.class);
    tvDeleteNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_right_bite_text = Utils.findRequiredViewAsType(source, R.id.tv_right_bite_text, "field 'tv_right_bite_text'", TextView.class);
    target.tv_source_text = Utils.findRequiredViewAsType(source, R.id.tv_source_text, "field 'tv_source_text'", TextView.class);
    target.tv_dyhd = Utils.findRequiredViewAsType(source, R.id.tv_dyhd, "field 'tv_dyhd'", TextView.class);
    target.tv_zwhd = Utils.findRequiredViewAsType(source, R.id.tv_zwhd, "field 'tv_zwhd'", TextView.class);
    target.stv_ck_answer_two = Utils.findRequiredViewAsType(source, R.id.stv_ck_answer_two, "field 'stv_ck_answer_two'", TextView.class);
    target.stv_ck_answer_one = Utils.findRequiredViewAsType(source, R.id.stv_ck_answer_one, "field 'stv_ck_answer_one'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleChapterPracticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStvSingleMutli = null;
    target.mTvMutliTitle = null;
    target.mTvMutliDesc = null;
    target.mRvSelectList = null;
    target.mRlMutilSelect = null;
    target.mStvSubjectTag = null;
    target.mTvSubjectiveTitle = null;
    target.mTvSubjectiveDesc = null;
    target.mTvSubjectivePrompt = null;
    target.mSllSubjectiveLookAnswer = null;
    target.mSllSubjectiveZw = null;
    target.mLlSubjectiveCkAnswer = null;
    target.mLlSubjective = null;
    target.sllSubjectiveAnswer = null;
    target.mLlAnswerModel = null;
    target.mStvReciteSingleMutli = null;
    target.mTvReciteMutliTitle = null;
    target.mTvReciteMutliDesc = null;
    target.mRvReciteSelectList = null;
    target.mRlReciteMutilSelect = null;
    target.mLlReciteModel = null;
    target.mStvCkAnswer = null;
    target.mRvPlayVideo = null;
    target.mTvQuestionAnalysis = null;
    target.mRvAnalysisPic = null;
    target.mTvAnalysisSource = null;
    target.ll_source = null;
    target.mTvRightBite = null;
    target.mStvFindWrong = null;
    target.mLlCkAnswer = null;
    target.mRvUserComment = null;
    target.mTvLookMoreComment = null;
    target.mEdtInputComment = null;
    target.sll_question_comment = null;
    target.ll_no_comment = null;
    target.v_comment_line = null;
    target.mRvQuestionAnswerPic = null;
    target.mRvSubjectiveQuestionAnswerPic = null;
    target.mRvQuestionRecitePic = null;
    target.cl_reading = null;
    target.mStvSelectConfirmAnswer = null;
    target.mTvYdTitle = null;
    target.mTvYdDesc = null;
    target.ll_video_teach = null;
    target.cv_write_content = null;
    target.ll_answer_show = null;
    target.ll_recite_answer = null;
    target.ll_recite_answer_one = null;
    target.ll_mutli_desc = null;
    target.ll_subjective_desc = null;
    target.ll_recite_mutli_desc = null;
    target.tv_recite_tmjx_subject = null;
    target.stv_show_my_answer = null;
    target.srl_subject_no_answer = null;
    target.ll_add_note = null;
    target.tv_note_content = null;
    target.rv_note_pic = null;
    target.tv_edit_note = null;
    target.tv_delete_note = null;
    target.tv_right_bite_text = null;
    target.tv_source_text = null;
    target.tv_dyhd = null;
    target.tv_zwhd = null;
    target.stv_ck_answer_two = null;
    target.stv_ck_answer_one = null;

    stvSingleMutliView.setOnClickListener(null);
    stvSingleMutliView = null;
    stvSubjectTagView.setOnClickListener(null);
    stvSubjectTagView = null;
    sllSubjectiveLookAnswerView.setOnClickListener(null);
    sllSubjectiveLookAnswerView = null;
    sllSubjectiveZwView.setOnClickListener(null);
    sllSubjectiveZwView = null;
    stvReciteSingleMutliView.setOnClickListener(null);
    stvReciteSingleMutliView = null;
    stvFindWrongView.setOnClickListener(null);
    stvFindWrongView = null;
    tvLookMoreCommentView.setOnClickListener(null);
    tvLookMoreCommentView = null;
    stvSelectConfirmAnswerView.setOnClickListener(null);
    stvSelectConfirmAnswerView = null;
    cvWriteContentView.setOnClickListener(null);
    cvWriteContentView = null;
    llAddNoteView.setOnClickListener(null);
    llAddNoteView = null;
    tvEditNoteView.setOnClickListener(null);
    tvEditNoteView = null;
    tvDeleteNoteView.setOnClickListener(null);
    tvDeleteNoteView = null;
  }
}
