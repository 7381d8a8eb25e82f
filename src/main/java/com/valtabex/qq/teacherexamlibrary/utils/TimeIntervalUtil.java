/*
 * Throttles clicks with one static timestamp shared by every caller in the process.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

/**
 * 防止重复点击: 距上次点击超过间隔时返回true, 可以继续执行
 */
public class TimeIntervalUtil {
    private static final long INTERVAL = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A call at t passes and records t; a call at t+500 returns false without moving the
        // timestamp, so a call at t+1000 passes again.
        if (time - lastClickTime >= INTERVAL) {
            lastClickTime = time;
            return true;
        }
        return false;
    }
}
