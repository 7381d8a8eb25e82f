package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

/**
 * Stand-in for the update library's entry point (com.cretin.www.cretinautoupdatelibrary, served only by
 * JitPack). checkUpdate compares the offered version code with the app's own and, only when the offered
 * one is newer, shows the update log in a dialog over the activity in front. Downloading the apk is the
 * outside part: "立即更新" only closes the dialog.
 */
public class AppUpdateUtils {
    private static AppUpdateUtils instance;
    private static Application application;
    private static UpdateConfig updateConfig;
    private Activity topActivity;

    public static void init(Application app, UpdateConfig config) {
        application = app;
        updateConfig = config;
        application.registerActivityLifecycleCallbacks(getInstance().callbacks);
    }

    public static synchronized AppUpdateUtils getInstance() {
        if (instance == null) {
            instance = new AppUpdateUtils();
        }
        return instance;
    }

    public void checkUpdate(DownloadInfo info) {
        if (info == null || topActivity == null || info.getProdVersionCode() <= appVersionCode(application)) {
            return;
        }
        // A plain AlertDialog is shown whatever uiThemeType says, whereas the library picks its
        // update dialog's look from that theme.
        new AlertDialog.Builder(topActivity)
                .setIcon(updateConfig.getNotificationIconRes())
                .setTitle("发现新版本 " + info.getProdVersionName())
                .setMessage(info.getUpdateLog())
                .setCancelable(info.getForceUpdateFlag() == 0)
                .setPositiveButton("立即更新", null)
                .show();
    }

    private static int appVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (topActivity == activity) {
                topActivity = null;
            }
        }
    };
}
