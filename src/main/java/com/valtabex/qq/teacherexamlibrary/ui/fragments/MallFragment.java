package com.valtabex.qq.teacherexamlibrary.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseFragment;

import butterknife.BindView;

/**
 * 商城
 */
public class MallFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    public int initLayout() {
        return R.layout.layout_common_title;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText("商城");
    }
}
