/*
 * Base fragment that inflates the subclass layout, binds it with ButterKnife and builds an image
 * helper and a loading dialog before handing the view to initView. Once the host activity is
 * created it passes the fragment arguments to getDatas. EventBus registration is left to
 * subclasses through registerEvent and unRegisterEvent, and view bindings are released in
 * onDestroyView.
 */
package com.valtabex.qq.teacherexamlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.constants.MyApplication;
import com.valtabex.qq.teacherexamlibrary.ui.widgets.CustomDialogOne;
import com.valtabex.qq.teacherexamlibrary.utils.GlideUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity, stored in onAttach; it is null until the fragment is attached.
     */
    protected Context mContext;

    Unbinder unbinder;

    private GlideUtil mGlideUtil;

    public CustomDialogOne mCustomDialogOne;

    public IWXAPI iwxapi;//微信api

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // This overload takes an Activity, so mContext is always the host activity and not just
        // any Context.
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(initLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound again on every view creation, because onDestroyView releases the binding while the
        // fragment itself can outlive its view.
        unbinder = ButterKnife.bind(this, view);
        mGlideUtil = new GlideUtil();
        // The dialog and image helper are rebuilt with each new view, just before initView, so the
        // subclass can use them there.
        mCustomDialogOne = new CustomDialogOne(getActivity(), R.style.CustomDialogOne);
        initView(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so getDatas can use bound views; arguments is null when none
        // were set.
        getDatas(this.getArguments());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields must not be used until the next onViewCreated.
        unbinder.unbind();
    }

    /**
     * 填充布局文件
     *
     * @return
     */
    public abstract int initLayout();

    /**
     * 初始化View
     *
     * @param view
     * @param savedInstanceState
     */
    public abstract void initView(View view, Bundle savedInstanceState);


    /**
     * 请求数据
     *
     * @param arguments
     */
    protected void getDatas(Bundle arguments) {
    }

    /**
     * 注册EventBus
     */
    protected void registerEvent() {
        // Unlike BaseActivity this class has no @Subscribe method, so a subclass that calls this
        // must declare one itself; it is never called automatically.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 取消注册EventBus
     */
    protected void unRegisterEvent() {
        // Not called from onDestroyView, so a subclass that registers must call this itself.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void loadImage(String url, ImageView view) {
        mGlideUtil.attach(view).injectImageWithNull(url);
    }

    /**
     * 打电话
     *
     * @param phone
     */
    public void callPhone(String phone) {
        // Needs the fragment to be attached, since startActivity goes through the host activity.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * 注册微信
     */
    protected void wxInit() {
        iwxapi = WXAPIFactory.createWXAPI(MyApplication.getContext(), ConstantInfo.APP_ID);
        iwxapi.registerApp(ConstantInfo.APP_ID);
    }

}
