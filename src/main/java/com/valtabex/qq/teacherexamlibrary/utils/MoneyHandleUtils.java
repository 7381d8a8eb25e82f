/*
 * Tests whether a double has no fractional part, e.g. 2.5 gives false.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

public class MoneyHandleUtils {
    /**
     * @val 判断是否为整数
     */
    public static boolean isInteger(double val) {
        return Math.ceil(val) == Math.floor(val);
    }
}
