/*
 * A link movement method that drops drag gestures while a shared static flag is off, so clickable
 * spans still respond to taps but the text does not scroll.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class OverLinkMovementMethod extends LinkMovementMethod {
    private static Object FROM_BELOW = new NoCopySpan.Concrete();
    private static OverLinkMovementMethod sInstance;
    /**
     * Static and shared by every TextView that uses this method, so setting it affects all of them
     * at once.
     */
    public static boolean canScroll;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        //不允许滚动时，直接消费滑动事件，不交给链接处理
        if (event.getAction() == MotionEvent.ACTION_MOVE && !canScroll){
            return true;
        }
        return super.onTouchEvent(widget,buffer,event);
    }
    public static MovementMethod getInstance() {
        // Created lazily on the first call and returned on every later call.
        if (sInstance == null) sInstance = new OverLinkMovementMethod();

        return sInstance;
    }
}
