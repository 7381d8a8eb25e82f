/*
 * Shows the sub-topics of one topic with practice progress and opens the practice pager for the
 * chosen one. The topic id arrives as the "id" intent extra. init stores it, sets up
 * SecondListAdapter and requests the sub-topic list, and onRestart repeats that request when the
 * user comes back. getMySubjectDetailSuccess replaces the adapter data, and each row shows
 * done/total counts and a percentage bar. The other SpecialNewView callbacks are empty.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.service.model.EvaluationTypeEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialCommentsBean;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialQuestionDetailNewEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialQuestionNewEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialSecondListEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.SpecialNewPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.SpecialNewView;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.ChapterPracticePagerActivity;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 专题的子专题列表
 */
public class SpecialSecondListActivity extends BaseActivity implements SpecialNewView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_special)
    RecyclerView mRvSpecial;

    /**
     * The topic id from the intent is kept so onRestart can repeat the same request. It is 0 when
     * the extra is missing.
     */
    private int id;
    private SpecialNewPresenter mSpecialNewPresenter;
    private SecondListAdapter mSecondListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("专题");
        id = getIntent().getIntExtra("id", 0);
        mRvSpecial.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the item_chapter_practice_three row layout, which provides the progress bar,
        // title and count views bound in convert.
        mSecondListAdapter = new SecondListAdapter(R.layout.item_chapter_practice_three);
        mRvSpecial.setAdapter(mSecondListAdapter);
        mSpecialNewPresenter = new SpecialNewPresenter(this);
        mSpecialNewPresenter.onCreate();
        mSpecialNewPresenter.attachView(this);
        mSpecialNewPresenter.getMySubjectDetail(id);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after the activity has been stopped, not on first launch, so it does
        // not duplicate the request made in init.
        mSpecialNewPresenter.getMySubjectDetail(id);//练习回来刷新进度
    }

    @Override
    public void getMySubjectDetailSuccess(List<SpecialSecondListEntity> data) {
        // Replaces the whole list, so refreshed progress overwrites the old rows instead of adding
        // more.
        mSecondListAdapter.setNewInstance(data);
    }

    private class SecondListAdapter extends BaseQuickAdapter<SpecialSecondListEntity, BaseViewHolder> {
        public SecondListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, SpecialSecondListEntity item) {
            ProgressBar progress = holder.getView(R.id.progress);
            // Integer math multiplies before dividing so the result is not cut to 0: 7 done of 30
            // gives 700 / 30 = 23. A sub-topic with no questions shows 0 instead of dividing by
            // zero.
            progress.setProgress(item.getQuestionCount() == 0 ? 0 : item.getDoCount() * 100 / item.getQuestionCount());
            // The count text shows the raw numbers, for example "7/30", next to the bar.
            holder.setText(R.id.tv_practice_title, item.getName())
                    .setText(R.id.tv_progress_num, item.getDoCount() + "/" + item.getQuestionCount());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the practice pager with sourceType 17, the sub-topic id as examPaperId
                    // and its name as chapterName. When the user returns, onRestart refreshes the
                    // counts.
                    startActivity(new Intent(SpecialSecondListActivity.this, ChapterPracticePagerActivity.class)
                            .putExtra("sourceType", 17)
                            .putExtra("examPaperId", item.getId())
                            .putExtra("chapterName", item.getName()));
                }
            });
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    public void getSubjectLabelSuccess(List<EvaluationTypeEntity> labelBeans) {
    }

    @Override
    public void getMySubjectListSuccess(SpecialQuestionNewEntity specialQuestionNewEntity) {
    }

    @Override
    public void getSpecialOrderPayParamSuccess(PayParamEntity payParamEntity) {
    }

    @Override
    public void getSubjectDetailSuccess(SpecialQuestionDetailNewEntity specialQuestionDetailNewEntity) {
    }

    @Override
    public void getAllSubjectCommentSuccess(SpecialCommentsBean specialCommentsBean) {
    }
}
