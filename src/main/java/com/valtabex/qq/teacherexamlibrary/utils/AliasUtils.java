/*
 * Records a push alias only by writing it to the log under the tag "alias"; nothing is sent
 * anywhere.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.content.Context;
import android.util.Log;

/**
 * 推送别名. 推送服务是外部服务, 这里没有接入: 只记录设置的别名 (退出登录时清空)
 */
public class AliasUtils {
    public static void setAlias(String alias, Context context) {
        Log.i("alias", "推送别名: " + alias);
    }
}
