package com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam;

import android.os.Bundle;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 添加或编辑笔记
 */
public class AddNoteActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_title;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("笔记");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
