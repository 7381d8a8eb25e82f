/*
 * Shows the user's wrong questions grouped by source. Each row shows a group name and its count,
 * and tapping a row opens ChapterPracticePagerActivity for that group. init wires the list and the
 * presenter and then calls loadGroups, which subclasses override to load a different kind of
 * group; MyCollectNewActivity does this for favorites. When practice returns, a result code either
 * reloads the groups or reopens the same practice with the saved intent.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.model.MyNoteEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.QuestionCollectEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.VipPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.VipView;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.ChapterPracticePagerActivity;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的错题本：按做题的来源（章节、每日一练、易错题、专题…）分组，点击进入该组错题练习
 */
public class MyWrongNewQuestionActivity extends BaseActivity implements VipView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.rv_question_group)
    RecyclerView mRvQuestionGroup;
    protected VipPresenter mVipPresenter;
    /**
     * Saved on each row tap, so a resultCode of 1001 can reopen the same practice. It stays null
     * until a row is tapped.
     */
    private Intent mPracticeIntent;//最近一次打开练习的参数
    /**
     * Passed to the practice screen, and also picks the request code: 15 maps to 115, and any
     * other value maps to 116.
     */
    protected int sourceType = 15;//练习页的来源: 15 错题本, 14 收藏
    /**
     * Appended after each group's count, so a count of 5 shows as "5道错题".
     */
    protected String countUnit = "道错题";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_group;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("错题本");
        mTvEmpty.setText("暂无错题");
        mRvQuestionGroup.setLayoutManager(new LinearLayoutManager(this));
        mRvQuestionGroup.setAdapter(new GroupAdapter(R.layout.item_question_group));
        mVipPresenter = new VipPresenter(this);
        mVipPresenter.onCreate();
        // The view is attached before loadGroups runs, so the presenter has a view to deliver
        // results to.
        mVipPresenter.attachView(this);
        loadGroups();
    }

    /**
     * A hook that subclasses override to load a different set of groups into the same list.
     */
    protected void loadGroups() {
        mVipPresenter.getIncorrectCount(ConstantInfo.subjectId);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 114 means practice ended and counts may have changed, so the groups are fetched again.
        if (resultCode == 114) {//练习结束，刷新分组
            loadGroups();
        } else if (resultCode == 1001) {//切换了夜间模式，重新打开练习
            // Reopens the last practice with the original request code, so its eventual result is
            // handled here the same way.
            startActivityForResult(mPracticeIntent, requestCode);
        }
    }

    /**
     * Replaces the whole list with the new groups and shows the empty hint only when there are no
     * groups.
     */
    @Override
    public void getMainFavoritesCountSuccess(List<QuestionCollectEntity> list) {
        ((GroupAdapter) mRvQuestionGroup.getAdapter()).setList(list);
        mTvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getMyNoteDataSuccess(MyNoteEntity myNoteEntity) {
    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    private class GroupAdapter extends BaseQuickAdapter<QuestionCollectEntity, BaseViewHolder> {

        public GroupAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final QuestionCollectEntity item) {
            // For example, an item with count 3 in the favorites screen shows "3道题".
            holder.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_count, item.getCount() + countUnit);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // objectId goes through as a String even though the entity holds an int.
                    mPracticeIntent = new Intent(MyWrongNewQuestionActivity.this, ChapterPracticePagerActivity.class)
                            .putExtra("sourceType", sourceType)
                            .putExtra("source", item.getSource())
                            .putExtra("objectId", String.valueOf(item.getObjectId()))
                            .putExtra("chapterName", item.getName());
                    // The request code is 115 for the wrong-question book and 116 for favorites.
                    startActivityForResult(mPracticeIntent, sourceType == 15 ? 115 : 116);
                }
            });
        }
    }
}
