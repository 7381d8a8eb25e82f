/*
 * Draws a ring progress indicator: a full background ring, then an arc in a second colour that
 * starts at the top and sweeps clockwise in proportion to progress. setProgress clamps the value
 * and calls postInvalidate, so it can be called off the UI thread.
 */
package com.valtabex.qq.teacherexamlibrary.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条, 进度0~100, 可以在子线程设置
 */
public class CircleProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private volatile int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // The value is clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, and the oval is inset by that amount. For a
        // 200×200 view the stroke is 20 and the oval spans 20..180.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#FF8A00"));
        // An angle of -90 degrees is the top of the circle, and progress 25 sweeps 25*360/100 = 90
        // degrees.
        canvas.drawArc(mRect, -90, progress * 360 / 100f, false, mPaint);
    }
}
