/*
 * Plays one video reached by scanning, taking a ScanVideoEntity from the "videoPath" extra for its
 * title and URL. The Jzvd player is set up in init, and all videos are released when the activity
 * pauses. The back key goes to the player first so it can handle the key itself.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage;

import android.os.Bundle;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.service.model.ScanVideoEntity;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 扫码播放视频
 */
public class SingleVideoPlayActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.jz_video)
    JzvdStd mJzVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_video_play;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ScanVideoEntity video = (ScanVideoEntity) getIntent().getSerializableExtra("videoPath");
        mTvTitle.setText(video.getTitle());
        mJzVideo.setUp(video.getUrl(), video.getTitle(), JzvdStd.SCREEN_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the key, for example by leaving full
        // screen, and in that case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
