/*
 * Stand-in for SuperTextView's shape module (com.allen.library.shape, served only by JitPack):
 * a linear layout whose background getShapeBuilder() can set (see ShapeBuilder). Each view keeps
 * one builder, so successive calls build on each other.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {

    private final ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}
