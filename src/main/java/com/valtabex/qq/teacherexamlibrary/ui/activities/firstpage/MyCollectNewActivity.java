/*
 * Reuses the wrong-question group screen for favorites. It sets its own source type and count
 * unit, replaces the title and empty text, and loads favorite counts instead of wrong-question
 * counts.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage;

import android.os.Bundle;

import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;

/**
 * 我的收藏：按收藏时的来源（章节、每日一练、易错题、专题…）分组，点击进入该组收藏的题目
 */
public class MyCollectNewActivity extends MyWrongNewQuestionActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        // These assignments must come before super.init, because the adapter and click handler it
        // sets up read sourceType and countUnit.
        sourceType = 14;
        countUnit = "道题";
        super.init(savedInstanceState);
        // Set after super.init, which would otherwise overwrite the titles with the wrong-question
        // text.
        mTvTitle.setText("我的收藏");
        mTvEmpty.setText("暂无收藏");
    }

    @Override
    protected void loadGroups() {
        mVipPresenter.getMainFavoritesCount(ConstantInfo.subjectId);
    }
}
