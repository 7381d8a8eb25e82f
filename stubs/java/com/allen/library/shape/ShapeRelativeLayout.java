/*
 * Stand-in for SuperTextView's shape module (com.allen.library.shape, served only by JitPack):
 * a relative layout whose background getShapeBuilder() can set (see ShapeBuilder). Each view keeps
 * one builder, so successive calls build on each other.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShapeRelativeLayout extends RelativeLayout {

    private final ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapeRelativeLayout(Context context) {
        super(context);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}
