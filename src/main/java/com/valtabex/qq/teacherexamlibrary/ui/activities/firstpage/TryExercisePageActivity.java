package com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage;

import android.os.Bundle;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 章节试做
 */
public class TryExercisePageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_title;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("试做");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
