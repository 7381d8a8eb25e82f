/*
 * Lists every comment on one question: init reads the "questionId" extra, sets up a RecyclerView
 * with CommentAdapter and asks RealTiPresenter for the comments, which come back through
 * getCommentDataSuccess. Each row shows the author, the text and the thumb-up count, marks the
 * user's own comments with a tag and a delete icon, and wires the delete and thumb-up icons back
 * to the presenter with this question's id. The other RealTiView callbacks are empty.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 题目的全部评论
 */
public class LookMoreCommentActivity extends BaseActivity implements RealTiView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_all_comment)
    RecyclerView mRvAllComment;
    private RealTiPresenter mRealTiPresenter;
    private CommentAdapter mCommentAdapter;
    /**
     * Used by the first load and by every row's delete and thumb-up calls.
     */
    private int questionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_more_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("全部评论");
        questionId = getIntent().getIntExtra("questionId", 0);
        mRealTiPresenter = new RealTiPresenter(this);
        mRealTiPresenter.onCreate();
        mRealTiPresenter.attachView(this);
        // The layout manager and adapter are attached before the request, so data that arrives
        // later has an adapter to go into.
        mRvAllComment.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new CommentAdapter(R.layout.item_user_comment);
        mRvAllComment.setAdapter(mCommentAdapter);
        mRealTiPresenter.getQuestionCommentData(questionId);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getCommentDataSuccess(List<CommentEntity> data) {
        // setNewInstance replaces the whole list instead of appending, so each delivery shows
        // exactly the latest result.
        mCommentAdapter.setNewInstance(data);
    }

    /**
     * An inner class rather than a static one because rows call the activity's presenter,
     * questionId and loadImage.
     */
    private class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

        public CommentAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CommentEntity commentEntity) {
            ImageFilterView ivUserIcon = holder.getView(R.id.iv_user_icon);
            ImageView ivUserThumb = holder.getView(R.id.iv_user_thumb);
            // An empty or null icon URL skips loading.
            if (!TextUtils.isEmpty(commentEntity.getUserIcon())) {
                loadImage(commentEntity.getUserIcon(), ivUserIcon);
            }
            holder.setText(R.id.tv_user_name, commentEntity.getUserName());
            holder.setText(R.id.tv_comment_content, commentEntity.getContent());
            holder.setText(R.id.tv_thumb_num, commentEntity.getThumbUp() + "");
            //自己的评论可删除
            holder.setGone(R.id.stv_mine, !commentEntity.isIsUserComment());
            // setGone(id, true) hides the view, so the tag and the delete icon appear only when
            // isIsUserComment is true.
            holder.setGone(R.id.iv_delete_comment, !commentEntity.isIsUserComment());
            // The filled icon is used when the user has already given a thumb-up to this comment,
            // the outline icon otherwise; it is set as the background, not as the image.
            ivUserThumb.setBackgroundResource(commentEntity.isThumbUpEd() ? R.mipmap.comment_have_thumb_icon : R.mipmap.comment_thumb_icon);
            // Listeners are set again on every bind, so a recycled row acts on the comment it now
            // shows.
            holder.getView(R.id.iv_delete_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Argument order here is question id, then comment id.
                    mRealTiPresenter.deleteQuestionMyComment(questionId, commentEntity.getId());
                }
            });
            ivUserThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here the order is comment id, then question id, the reverse of the delete
                    // call.
                    mRealTiPresenter.thumbQuestionComment(commentEntity.getId(), questionId);
                }
            });
        }
    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Left empty: this screen only uses the comment-list callback and the progress dialog.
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
