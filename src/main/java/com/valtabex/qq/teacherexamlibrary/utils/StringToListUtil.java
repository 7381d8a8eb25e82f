/*
 * Collects small helpers: turning comma-separated strings into lists and back, sorting answer
 * letters, reading the app's display name, copying to the clipboard with a toast, and checking
 * that a string parses as a JSON object. letterSort chains strToList, a natural sort and
 * listToStr.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 字符串和集合互转等
 */
public class StringToListUtil {

    /**
     * 逗号分隔的字符串转成集合
     */
    public static List<String> strToList(String str) {
        // A fresh ArrayList is returned, so callers may add to it, which a bare Arrays.asList list
        // would refuse; null or empty input gives an empty list.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            // split drops trailing empty pieces but keeps inner ones, e.g. "A,,B," gives [A, "",
            // B].
            list.addAll(Arrays.asList(str.split(",")));
        }
        return list;
    }

    /**
     * 集合转成逗号分隔的字符串
     */
    public static String listToStr(List<String> list) {
        return TextUtils.join(",", list);
    }

    /**
     * 选项字母排序, 如 "C,A" 转成 "A,C"
     */
    public static String letterSort(String str) {
        List<String> list = strToList(str);
        // Plain string order: "C,A,B" becomes "A,B,C", and lowercase letters sort after uppercase.
        Collections.sort(list);
        return listToStr(list);
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 复制到剪贴板
     */
    public static void CopyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", text));
        ToastUtil.showToast("复制成功");
    }

    /**
     * 是否是json对象
     */
    public static boolean isJSON(String str) {
        try {
            // Only an object counts: "[1]" parses but returns false, while malformed text or null
            // ends in the catch.
            return JsonParser.parseString(str).isJsonObject();
        } catch (Exception e) {
            return false;
        }
    }
}
