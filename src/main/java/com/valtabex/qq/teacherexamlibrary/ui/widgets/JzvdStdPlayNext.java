/*
 * A JzvdStd player that, after the library's own end-of-playback handling, tells an optional
 * listener that the video finished on its own.
 */
package com.valtabex.qq.teacherexamlibrary.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 播放完成时回调的视频播放器
 */
public class JzvdStdPlayNext extends JzvdStd {
    private CompletionListener mCompletionListener;

    public JzvdStdPlayNext(Context context) {
        super(context);
    }

    public JzvdStdPlayNext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCompletionListener(CompletionListener listener) {
        mCompletionListener = listener;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // No listener exists until setOnCompletionListener is called, so the check skips the
        // callback when none is set.
        if (mCompletionListener != null) {
            mCompletionListener.onPlayCompletion();
        }
    }

    public interface CompletionListener {
        void onPlayCompletion();
    }
}
