/*
 * A layout the user drags up and down with a finger, moved through translationY. A touch that
 * never moves past the system touch slop counts as a click instead. onTouchEvent returns true for
 * every event so the layout keeps receiving the whole gesture.
 */
package com.valtabex.qq.teacherexamlibrary.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 可以上下拖动的悬浮按钮, 没有拖动时当作点击
 */
public class DragLineLayout extends LinearLayout {
    private final int mTouchSlop;
    private float mDownY;
    private float mStartTranslationY;
    private boolean mDragging;

    public DragLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getRawY();
                // Movement is measured from the raw screen Y at touch-down and added to the
                // translation at that moment, so a new drag continues from where the last one
                // ended.
                mStartTranslationY = getTranslationY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - mDownY;
                // With a slop of 8 px, a 5 px move does nothing and a 12 px move starts the drag.
                // Once started, the drag stays on even if the finger returns near the start.
                if (mDragging || Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                    setTranslationY(mStartTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    // A tap goes through performClick so that click listeners and accessibility
                    // services see it.
                    performClick();
                }
                return true;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
