/*
 * Stand-in for SuperTextView's shape module (com.allen.library.shape, served only by JitPack): the
 * builder behind getShapeBuilder() on the Shape* views. It keeps solid colour, stroke colour and
 * stroke width (each call changes only its own value) and into(View) makes the view's background a
 * GradientDrawable from them. It starts transparent with no stroke; XML shape attributes are not read.
 */
package com.allen.library.shape;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeBuilder {

    private int solidColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;

    public ShapeBuilder setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeBuilder setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** Stroke width in pixels. */
    public ShapeBuilder setShapeStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    /** Sets a new GradientDrawable built from the current values as the view's background. */
    public void into(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }
}
