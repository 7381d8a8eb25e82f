/*
 * Base screen for the app's activities: onCreate installs the window setup, layout, view binding,
 * EventBus registration and helpers, then hands control to the subclass through getLayoutId and
 * init. Each instance is tracked in AllActivitiesHolder from onCreate until onDestroy, so a forced
 * logout can close every open screen at once. A LOGIN_EXIT event is delivered to every live
 * instance; the first to handle it clears the shared login state in ConstantInfo and the saved
 * preferences, finishes all tracked activities and opens the login screen.
 */
package com.valtabex.qq.teacherexamlibrary.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.constants.AllActivitiesHolder;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.constants.MyApplication;
import com.valtabex.qq.teacherexamlibrary.ui.activities.login.CodeLoginActivity;
import com.valtabex.qq.teacherexamlibrary.ui.widgets.CustomDialogOne;
import com.valtabex.qq.teacherexamlibrary.utils.AliasUtils;
import com.valtabex.qq.teacherexamlibrary.utils.EventMessage;
import com.valtabex.qq.teacherexamlibrary.utils.GlideUtil;
import com.valtabex.qq.teacherexamlibrary.utils.SPUtils;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类Activity, 继承此Activity必须实现getLayoutId和init方法
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Points at this activity itself; it is null until onCreate runs and is returned by
     * getContext.
     */
    private Context mContext;

    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy releases it.
     */
    Unbinder unbinder;

    private GlideUtil mGlideUtil;

    /**
     * Used by hideSoftKeyboard; fetched in onCreate, so it is null before then.
     */
    protected InputMethodManager inputMethodManager;

    /**
     * One loading dialog per activity, built in onCreate; a CONNECT_ERROR event dismisses it.
     */
    public CustomDialogOne mCustomDialogOne;

    /**
     * Stays null until a subclass calls wxInit.
     */
    public IWXAPI iwxapi;//微信api

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before anything else keeps the activity in the holder's list even if a later
        // setup step throws, so finishAllAct in goOutLogin still reaches it.
        AllActivitiesHolder.addAct(this);
        // A window feature has to be requested before setContentView adds content, otherwise
        // Android throws, so this call must stay above the next line.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);//启用内容转场
        setContentView(getLayoutId());//设置布局
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mContext = this;
        // Binding needs the views that setContentView has just inflated, so it must come after
        // that call.
        unbinder = ButterKnife.bind(this);//绑定Activity
        // Registration only works because this class declares the @Subscribe method
        // onMessageEvent, so every subclass can receive events even if it declares none itself.
        registerEvent();//注册EventBus
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This sets the visibility flags outright rather than adding to them, so any flag set
        // earlier is cleared; the light status bar flag gives dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mGlideUtil = new GlideUtil();
        mCustomDialogOne = new CustomDialogOne(this, R.style.CustomDialogOne);
        // Called last so the subclass can already use the bound views, the image helper, the
        // dialog and inputMethodManager.
        init(savedInstanceState);//执行子类的初始化
    }

    /**
     * 绑定布局文件
     *
     * @return 布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views first, then drops the activity from the holder so finishAllAct
        // no longer touches a destroyed instance.
        unbinder.unbind();
        AllActivitiesHolder.removeAct(this);
        unRegisterEvent();//关闭的页面不再接收消息(否则登录失效时每个关闭过的页面都会再打开一次登录页)
    }

    /**
     * 描述 得到上下文
     *
     * @return 上下文
     */
    public Context getContext() {
        // Returns null if called before onCreate.
        return mContext;
    }

    /**
     * Relies on mGlideUtil, which exists only after onCreate has run.
     */
    public void loadImage(String url, ImageView view) {
        mGlideUtil.attach(view).injectImageWithNull(url);
    }

    public void loadImageNoZan(String url, ImageView view) {
        mGlideUtil.attach(view).injectImageWithNoZan(url);
    }

    /**
     * 注册EventBus
     */
    protected void registerEvent() {
        // The check stops the double registration that EventBus rejects, for example when a
        // subclass calls this again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 取消注册EventBus
     */
    protected void unRegisterEvent() {
        // The check makes a repeated call, or a call on an instance that was never registered, do
        // nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 打电话
     *
     * @param phone
     */
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * 注册微信
     */
    protected void wxInit() {
        // Must be called before iwxapi is used; it builds the API object from the application
        // context and registers ConstantInfo.APP_ID.
        iwxapi = WXAPIFactory.createWXAPI(MyApplication.getContext(), ConstantInfo.APP_ID);
        iwxapi.registerApp(ConstantInfo.APP_ID);
    }

    /**
     * 接受
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        // Runs on the main thread because of ThreadMode.MAIN, so it can touch the dialog and start
        // activities directly.
        switch (eventMessage.getState()) {
            case CONNECT_ERROR://网络问题
                mCustomDialogOne.dismiss();
                break;
            case LOGIN_EXIT:
                // Every open activity gets this event, but goOutLogin empties user_token right
                // away, so with three open screens only the first handles it and the other two
                // skip. The event's object must be a String, because it is cast and shown as the
                // toast text.
                if (!TextUtils.isEmpty(ConstantInfo.user_token)) {
                    ToastUtil.showToast((String) eventMessage.getObject());
                    goOutLogin();
                }
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        //隐藏软键盘
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // Without a focused view there is no window token to pass, so nothing is hidden.
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 退出登录
     */
    private void goOutLogin() {
        // Resets the in-memory session to its logged-out values, then writes the same values back
        // under the keys MyApplication.initUserInfo reads, so a restart also starts logged out.
        // Location fields are reset to empty strings, whereas a first launch restores them as
        // null.
        ConstantInfo.user_token = "";
        ConstantInfo.userId = 0;
        ConstantInfo.cityName = "";
        ConstantInfo.city = "";
        ConstantInfo.province = "";
        ConstantInfo.isVip = false;
        ConstantInfo.userPhone = "";
        ConstantInfo.rightSkipNext = true;
        ConstantInfo.addMyWrong = true;
        ConstantInfo.removeMyWrong = true;
        SPUtils.put("token", ConstantInfo.user_token);
        SPUtils.put("userId", ConstantInfo.userId);
        SPUtils.put("cityName", ConstantInfo.cityName);
        SPUtils.put("city", ConstantInfo.city);
        SPUtils.put("province", ConstantInfo.province);
        SPUtils.put("VIP", ConstantInfo.isVip);
        SPUtils.put("phone", ConstantInfo.userPhone);
        SPUtils.put("skipNext", ConstantInfo.rightSkipNext);
        SPUtils.put("addMyWrong", ConstantInfo.addMyWrong);
        SPUtils.put("removeMyWrong", ConstantInfo.removeMyWrong);
        // All tracked activities are finished before the login screen is started, so the new
        // screen is not among those closed.
        AllActivitiesHolder.finishAllAct();
        //跳转到登录页面
        startActivity(new Intent(this, CodeLoginActivity.class).putExtra("isTi", true));
        AliasUtils.setAlias("", mContext);
    }
}
