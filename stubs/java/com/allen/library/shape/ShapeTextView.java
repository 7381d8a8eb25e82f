/*
 * Stand-in for SuperTextView's shape module (com.allen.library.shape, served only by JitPack):
 * a text view whose background getShapeBuilder() can set (see ShapeBuilder). Each view keeps
 * one builder, so successive calls build on each other.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShapeTextView extends TextView {

    private final ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        // Shape XML attributes ignored, unlike the library.
        super(context, attrs);
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}
