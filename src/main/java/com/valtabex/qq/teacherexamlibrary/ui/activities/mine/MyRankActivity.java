/*
 * Shows a leaderboard: the user's own rank and correct-answer count above a list of ranked users.
 * init wires the RecyclerView to a RankAdapter and asks MinePresenter for the rank data with a
 * limit of 50. getMyRankDataSuccess fills the header line and hands the entity's list to the
 * adapter, which binds each entry's rank, name and correct count into item_rank. The other
 * MineView callbacks are empty here.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
 * 排行榜：按答对的题数排名
 */
public class MyRankActivity extends BaseActivity implements MineView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_my_rank)
    TextView mTvMyRank;
    @BindView(R.id.rv_rank)
    RecyclerView mRvRank;
    /**
     * Assigned in init before the rank request is sent, so getMyRankDataSuccess always finds it
     * set.
     */
    private RankAdapter mRankAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_rank;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("排行榜");
        // A vertical linear layout manager must be set for the RecyclerView to lay out any rows.
        mRvRank.setLayoutManager(new LinearLayoutManager(this));
        mRankAdapter = new RankAdapter(R.layout.item_rank);
        mRvRank.setAdapter(mRankAdapter);
        // Created, started and attached to this activity before the request, matching the order
        // used on the other screens.
        MinePresenter minePresenter = new MinePresenter(this);
        minePresenter.onCreate();
        minePresenter.attachView(this);
        minePresenter.getMyRankData(50);//前50名
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getMyRankDataSuccess(MyRankEntity myRankEntity) {
        // Rank and count are joined into one header string. Rank 3 with 150 correct reads
        // "我的排名：第3名    答对150题".
        mTvMyRank.setText("我的排名：第" + myRankEntity.getRank() + "名    答对" + myRankEntity.getRightCount() + "题");
        // setList replaces the adapter's whole list, so a repeated callback does not duplicate
        // rows.
        mRankAdapter.setList(myRankEntity.getList());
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
    public void checkVerificationCode() {
    }

    @Override
    public void getMyDoExamRecordSuccess(DoExamRecordEntity doExamRecordEntity) {
    }

    @Override
    public void getWrongQuestionListData(List<WrongQuestionEntity> wrongQuestionEntityList) {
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

    /**
     * Binds one MyRankEntity.ListBean per row and keeps no state of its own.
     */
    private class RankAdapter extends BaseQuickAdapter<MyRankEntity.ListBean, BaseViewHolder> {

        public RankAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyRankEntity.ListBean item) {
            // The integer rank is turned into text with + "" so the String form of setText is
            // used, not an int overload. The count is wrapped as "答对N题".
            holder.setText(R.id.tv_rank, item.getRank() + "")
                    .setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_right_num, "答对" + item.getRightCount() + "题");
        }
    }
}
