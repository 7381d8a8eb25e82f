/*
 * Builds one spannable string in which each tag is shown as a coloured label with white text,
 * placed before the main content.
 */
package com.valtabex.qq.teacherexamlibrary.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * 文字前面带标签的TextView
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置内容和标签, 标签显示在内容前面
     */
    public void setContentAndTag(String content, List<String> tags) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String tag : tags) {
            // Each tag is padded with a space on both sides inside its coloured span, then
            // followed by one uncoloured space. For tags "A" and "B" with content "x", the text is
            // " A  B  x", and only " A " and " B " are coloured.
            int start = builder.length();
            builder.append(" ").append(tag).append(" ");
            builder.setSpan(new BackgroundColorSpan(Color.parseColor("#FF8A00")), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.WHITE), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        builder.append(content);
        setText(builder);
    }
}
