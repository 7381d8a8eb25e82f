package com.valtabex.qq.teacherexamlibrary.utils;

import android.os.Bundle;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 富文本、网页和pdf详情
 */
public class CommonRichTextActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_title;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText(getIntent().getStringExtra("title"));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
