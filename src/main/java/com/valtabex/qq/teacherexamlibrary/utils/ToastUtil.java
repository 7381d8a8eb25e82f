/*
 * Shows a short toast using the application context, so callers need no activity at hand.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.widget.Toast;

import com.valtabex.qq.teacherexamlibrary.constants.MyApplication;

/**
 * 吐司工具类
 */
public class ToastUtil {
    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
