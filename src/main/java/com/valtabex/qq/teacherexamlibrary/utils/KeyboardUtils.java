/*
 * Copies text to the system clipboard and shows, hides or toggles the soft keyboard, or checks
 * whether it is open, through Android system services. Each method looks up its service on every
 * call and keeps no state between calls.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * 复制到黏贴板
     */
    public static void copyText(String s, Context context) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", s);
// 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // The toast runs only after setPrimaryClip returns, so it confirms a clip that has already
        // been placed.
        ToastUtil.showToast("复制成功");
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because showSoftInput acts on the view that currently holds
            // input focus.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token picks the window whose keyboard is hidden, so v must be attached
        // to a window.
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    //开关输入法键盘
    public static void toggleSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view is used only to reach the service; the toggle flips the keyboard from
            // whatever state it is in.
            imm.toggleSoftInput(0, 0);
        }
    }

    /**
     * 是否弹开键盘
     */
    public static boolean isSHowKeyboard(Context context, View v) {
        boolean isShow = true;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果开启
        if (imm.hideSoftInputFromWindow(v.getWindowToken(), 0)) {
            imm.showSoftInput(v, 0);
            isShow = true;
        } else {
            isShow = false;
        }
        return isShow;
    }
}
