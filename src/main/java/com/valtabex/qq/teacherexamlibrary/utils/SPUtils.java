/*
 * Stores and reads simple values in one private SharedPreferences file, picking the typed accessor
 * from the runtime class of the value given. A value saved with put must be read back with a
 * default of the same class. Otherwise the getter for another type is used, and SharedPreferences
 * throws ClassCastException for a mismatched stored type.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtabex.qq.teacherexamlibrary.constants.MyApplication;

/**
 * 本地存储工具类, 取值的类型跟随默认值的类型
 */
public class SPUtils {
    private static final String FILE_NAME = "teacher_exam_data";

    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据, 根据数据的类型调用不同的保存方法
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            // Any other type, such as a String or a Double, is stored through toString(), so it
            // reads back only as a String.
            editor.putString(key, object.toString());
        }
        // apply() writes to disk in the background; the new value is visible to get at once.
        editor.apply();
    }

    /**
     * 获取数据, 根据默认值得到保存数据的类型
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any default that is not one of the four boxed types is cast to String, so a default of
        // another class throws ClassCastException. A null default returns null when the key is
        // absent.
        return sp.getString(key, (String) defaultObject);
    }
}
