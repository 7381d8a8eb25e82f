/*
 * Keeps a static list of open activities so they can all be closed at once: activities register
 * with addAct and unregister with removeAct, and finishAllAct finishes each one still running and
 * then empties the list.
 */
package com.valtabex.qq.teacherexamlibrary.constants;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存所有打开的Activity, 用于退出应用和重新登录时全部关闭
 */
public class AllActivitiesHolder {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addAct(Activity activity) {
        activities.add(activity);
    }

    public static void removeAct(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllAct() {
        // Loops over a copy, so the list can change during the loop without breaking the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
