/*
 * Application entry point: on process start it stores the application context for static access,
 * sets up the update library and a crash handler, then copies the saved login and preference
 * values into ConstantInfo. Each later screen reads its session from those static fields, so this
 * restore has to finish before any activity is created, which Application.onCreate ensures. It
 * also offers a static dp-to-pixel conversion that depends on the stored context.
 */
package com.valtabex.qq.teacherexamlibrary.constants;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import androidx.multidex.MultiDexApplication;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.utils.SPUtils;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.wanjian.cockroach.Cockroach;

import java.util.Objects;

public class MyApplication extends MultiDexApplication{

    /**
     * Set in onCreate and read by getContext and getPxFromDp; both see null if used before
     * Application.onCreate.
     */
    private static Context appContext;
    public static int screenHeight;
    public static int screenWidth;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the three init calls, so anything they reach through getContext already
        // finds a value.
        MyApplication.appContext = getApplicationContext();
        initUpdateConfig();
        initCrashConfig();
        initUserInfo();
    }

    //恢复保存的登录和地区信息
    private void initUserInfo() {
        // Keys and defaults match what BaseActivity.goOutLogin writes, and the casts assume each
        // key holds the same type that was saved. On a first launch the defaults give an empty
        // token and userId 0, which is the logged-out state.
        ConstantInfo.user_token = (String) SPUtils.get("token", "");
        ConstantInfo.userId = (int) SPUtils.get("userId", 0);
        ConstantInfo.cityName = (String) SPUtils.get("cityName", null);
        ConstantInfo.city = (String) SPUtils.get("city", null);
        ConstantInfo.province = (String) SPUtils.get("province", null);
        ConstantInfo.isVip = (boolean) SPUtils.get("VIP", false);
        ConstantInfo.userPhone = (String) SPUtils.get("phone", "");
        ConstantInfo.rightSkipNext = (boolean) SPUtils.get("skipNext", true);
        ConstantInfo.addMyWrong = (boolean) SPUtils.get("addMyWrong", true);
        ConstantInfo.removeMyWrong = (boolean) SPUtils.get("removeMyWrong", true);
    }

    //添加异常处理
    private void initCrashConfig() {
        Cockroach.install(new Cockroach.ExceptionHandler() {
            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {
                //在主线程打印异常信息
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.e("AndroidRuntime","--->CockroachException:"+thread+"<---", throwable);
                        } catch (Throwable e) {
                            Log.e("AndroidRuntime", Objects.requireNonNull(e.getMessage()));
                        }
                    }
                });
            }
        });
    }

    private void initUpdateConfig() {
        // Update library setup: progress notifications with the launcher icon, no automatic
        // background download and no file MD5 check; the numeric codes are passed to the library
        // as they are.
        AppUpdateUtils.init(this, new UpdateConfig()
                .setDebug(true)
                .setMethodType(20)
                .setDataSourceType(11)
                .setShowNotification(true)
                .setNotificationIconRes(R.mipmap.ic_launcher)
                .setUiThemeType(301)
                .setRequestHeaders(null)
                .setRequestParams(null)
                .setAutoDownloadBackground(false)
                .setNeedFileMD5Check(false));
    }


    public static Context getContext() {
        return appContext;
    }

    /**
     * Scales by the screen density and truncates the result, for example 16 dp at density 2.0
     * gives 32 px, and 5 dp at density 1.5 gives 7.5, which becomes 7.
     */
    public static int getPxFromDp(float value) {
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics);
    }
}
