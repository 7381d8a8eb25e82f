/*
 * Lists the topics the user already owns and opens a chosen topic's sub-topic list. init sets up
 * the RecyclerView with MySpecialAdapter, then asks SpecialNewPresenter for the user's topic list
 * with argument 1. getMySubjectListSuccess replaces the adapter data with the returned list.
 * Tapping a row starts SpecialSecondListActivity with the topic id as the "id" extra. Only that
 * callback and the progress methods have bodies; the other SpecialNewView callbacks are empty.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的专题
 */
public class MySpecialListActivity extends BaseActivity implements SpecialNewView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_special)
    RecyclerView mRvSpecial;

    private SpecialNewPresenter mSpecialNewPresenter;
    private MySpecialAdapter mMySpecialAdapter;

    @Override
    protected int getLayoutId() {
        // The same layout as SpecialSecondListActivity, which binds the same tv_title and
        // rv_special views from it.
        return R.layout.activity_special_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("我的专题");
        mRvSpecial.setLayoutManager(new LinearLayoutManager(this));
        mMySpecialAdapter = new MySpecialAdapter(R.layout.item_special_question);
        mRvSpecial.setAdapter(mMySpecialAdapter);
        mSpecialNewPresenter = new SpecialNewPresenter(this);
        mSpecialNewPresenter.onCreate();
        mSpecialNewPresenter.attachView(this);
        // Sent only after attachView(this), so the list callback is delivered to this activity.
        mSpecialNewPresenter.getMySubjectList(1);
    }

    @Override
    public void getMySubjectListSuccess(SpecialQuestionNewEntity data) {
        // setNewInstance swaps in the returned list as the adapter's data, so each response
        // replaces the rows rather than appending to them.
        mMySpecialAdapter.setNewInstance(data.getList());
    }

    private class MySpecialAdapter extends BaseQuickAdapter<SpecialQuestionNewEntity.ListBean, BaseViewHolder> {
        public MySpecialAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, SpecialQuestionNewEntity.ListBean item) {
            // loadImage, inherited from BaseActivity, puts the topic image into the row's icon
            // view.
            loadImage(item.getImg(), holder.getView(R.id.ifv_special_icon));
            // Every row here is a topic the user owns, so the price block is always hidden and the
            // bought label always shown, whatever the item's own sale data says.
            holder.setText(R.id.tv_special_title, item.getName())
                    .setText(R.id.tv_tips, item.getTips())
                    .setGone(R.id.ll_have_price, true)
                    .setVisible(R.id.tv_have_buy, true);
            // A new listener is set on every bind and captures the item bound at that moment. A
            // recycled row therefore opens the topic it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "id" key must match the one SpecialSecondListActivity reads with
                    // getIntExtra, which falls back to 0 when the extra is absent.
                    startActivity(new Intent(MySpecialListActivity.this, SpecialSecondListActivity.class)
                            .putExtra("id", item.getId()));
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
    public void getMySubjectDetailSuccess(List<SpecialSecondListEntity> specialSecondListEntities) {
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
