/*
 * Logs a user in with a phone number and an SMS verification code. Sending a code needs a
 * non-empty phone number. On success, the send button is disabled behind a 60-second countdown
 * that enables it again at the end. Login needs both fields; on success, the returned user data is
 * copied into ConstantInfo, partly saved through SPUtils and handed to AliasUtils, then every
 * tracked activity is closed and MainActivity is started again. onDestroy cancels any running
 * countdown.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.MainActivity;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.constants.AllActivitiesHolder;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AppConfigInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.LoginEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RegisterEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.LoginPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.LoginView;
import com.valtabex.qq.teacherexamlibrary.utils.AliasUtils;
import com.valtabex.qq.teacherexamlibrary.utils.SPUtils;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 验证码登录
 */
public class CodeLoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    private LoginPresenter mLoginPresenter;
    /**
     * The countdown started by the latest successful code send. It is null until then and
     * cancelled in onDestroy.
     */
    private CountDownTimer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("登录");
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_login})
    public void onViewClicked(View view) {
        // Read on every click, back included, but used only by the code and login branches.
        // Trimming means a phone made only of spaces counts as empty.
        String phone = mEdtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                //被挤下线时其他页面都已关闭, 返回首页
                if (getIntent().getBooleanExtra("isTi", false)) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                // Nothing is locked here; the button is only disabled once the presenter reports
                // success.
                mLoginPresenter.sendVerificationCode(phone, 1);
                break;
            case R.id.tv_login:
                String code = mEdtCode.getText().toString().trim();
                // The phone is checked before the code, so with both empty only the phone prompt
                // appears.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                } else {
                    mLoginPresenter.codeLogin(phone, code);
                }
                break;
        }
    }

    @Override
    public void getVerificationCodeSuccess(String message) {
        ToastUtil.showToast(message);
        //倒计时结束前不能再次获取
        mTvGetCode.setEnabled(false);
        // Runs for 60000 ms with a tick every 1000 ms. The label shows whole seconds left through
        // integer division: with 59400 ms remaining it shows "59s后重新获取".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetCode.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // The button is enabled again only when the countdown finishes, so a new code can
                // be requested.
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void loginAppSuccess(LoginEntity entity) {
        // The values go into ConstantInfo first, so code reading it sees the new user at once.
        ConstantInfo.user_token = entity.getToken();
        ConstantInfo.userId = entity.getUserId();
        ConstantInfo.userPhone = entity.getMobile();
        ConstantInfo.isVip = entity.isVip();
        ConstantInfo.vipConfig = entity.getVipConfig();
        ConstantInfo.inviteCodeConfig = entity.isInviteCodeConfig();
        // Only token, userId, phone and VIP are written through SPUtils; vipConfig and
        // inviteCodeConfig are set only in ConstantInfo.
        SPUtils.put("token", ConstantInfo.user_token);
        SPUtils.put("userId", ConstantInfo.userId);
        SPUtils.put("phone", ConstantInfo.userPhone);
        SPUtils.put("VIP", ConstantInfo.isVip);
        // The numeric user id is turned into a string by joining it with an empty string.
        AliasUtils.setAlias(ConstantInfo.userId + "", this);
        ToastUtil.showToast("登录成功");
        //回到首页, 用登录后的信息重新加载
        AllActivitiesHolder.finishAllAct();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void loginAppFailed(String message, LoginEntity entity) {
        ToastUtil.showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no code was ever sent. Cancelling stops onTick from
        // updating the label of a destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    public void registerSuccess(RegisterEntity msg) {
    }

    @Override
    public void forgetPassSuccess() {
    }

    @Override
    public void passwordJudge(String information) {
    }

    @Override
    public void getAdvertiseSuccess(AdvertiseEntity advertiseEntity) {
    }

    @Override
    public void getAdvertiseSuccessFailed() {
    }

    @Override
    public void checkVerificationCode() {
    }

    @Override
    public void getAppConfig(AppConfigInfoEntity appConfigInfoEntity) {
    }

    @Override
    public void getRandomQuestionPdfSuccess(String fileUrl) {
    }
}
