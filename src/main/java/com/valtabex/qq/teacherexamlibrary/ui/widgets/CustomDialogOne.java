/*
 * A loading dialog with a fixed layout and a theme chosen by the caller; touching outside it does
 * not close it.
 */
package com.valtabex.qq.teacherexamlibrary.ui.widgets;

import android.content.Context;
import android.app.Dialog;

import com.valtabex.qq.teacherexamlibrary.R;

/**
 * 加载中的对话框
 */
public class CustomDialogOne extends Dialog {
    public CustomDialogOne(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_custom_one);
        setCanceledOnTouchOutside(false);
    }
}
