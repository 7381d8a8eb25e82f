/*
 * True on Android 13 (API level 33) or newer.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.os.Build;

/**
 * 系统版本判断
 */
public class SaveLocalPicUtils {
    public static boolean isAndroid13() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
