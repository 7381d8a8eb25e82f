/*
 * Presenter for the login screen. It runs five requests through DataManager and reports the
 * results to a LoginView. Each request subscribes on the io scheduler, observes on the main
 * thread, registers its Disposable in mCompositeDisposable, stores the onNext payload in a field
 * and acts on it only in onComplete. Call order matters: onCreate builds the DataManager and
 * attachView sets the view before any request method runs, while onStop cancels pending requests
 * and drops the view. Errors are logged; the advertisement request reports failure to the view,
 * and the two progress-showing requests hide progress on error.
 */
package com.valtabex.qq.teacherexamlibrary.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.teacherexamlibrary.base.BasePresenter;
import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AppConfigInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.LoginEntity;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;
import com.valtabex.qq.teacherexamlibrary.service.view.LoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements BasePresenter {
    private LoginView mLoginView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();//未完成的请求, onStop时取消
    private Context mContext;

    private DataManager mDataManager;//请求数据的
    private AppConfigInfoEntity mAppConfigInfoEntity;
    private AdvertiseEntity mAdvertiseEntity;
    private String mPdfUrl;
    /**
     * Whole envelope rather than just data, so onComplete can branch on its code and show its
     * message; mLoginResult is kept the same way.
     */
    private BaseResultEntity<Object> mCodeResult;
    private BaseResultEntity<LoginEntity> mLoginResult;

    /**
     * Only stores the Context; nothing else is usable until onCreate creates the DataManager.
     */
    public LoginPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
        // Every request method dereferences mDataManager, so calling one before onCreate throws a
        // NullPointerException.
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onStop() {
        // clear disposes every pending request so no observer callback fires afterwards, and the
        // container stays usable for later requests.
        mCompositeDisposable.clear();
        // attachView must run again before the next request, because the request methods call the
        // view directly.
        mLoginView = null;
    }

    @Override
    public void attachView(BaseView view) {
        // Unchecked cast: passing a BaseView that is not a LoginView throws ClassCastException
        // here.
        this.mLoginView = (LoginView) view;
    }

    /**
     * 获取app的配置开关
     */
    public void getAppConfig() {
        // Errors are only logged and a null config is dropped, so the view hears about this
        // request only when real data arrives.
        mDataManager.getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AppConfigInfoEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AppConfigInfoEntity> appConfigInfoEntityBaseResultEntity) {
                        // Overwrites any earlier result, so a reply with null data clears the
                        // field and onComplete then skips the view.
                        mAppConfigInfoEntity = appConfigInfoEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null exception message into the text null, so
                        // Log.i always gets a string.
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mAppConfigInfoEntity != null) {
                            mLoginView.getAppConfig(mAppConfigInfoEntity);
                        }
                    }
                });
    }

    /**
     * 获取广告图片
     */
    public void getAdvertisePic(int type) {
        // Failure is reported on both paths, a network error in onError and null data in
        // onComplete, so each request that terminates gives the view one success or one failed
        // call.
        mDataManager.getAdvertisePic(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AdvertiseEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AdvertiseEntity> advertiseEntityBaseResultEntity) {
                        mAdvertiseEntity = advertiseEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mLoginView.getAdvertiseSuccessFailed();
                    }

                    @Override
                    public void onComplete() {
                        if (mAdvertiseEntity != null) {
                            mLoginView.getAdvertiseSuccess(mAdvertiseEntity);
                        } else {
                            mLoginView.getAdvertiseSuccessFailed();
                        }
                    }
                });
    }

    /**
     * 获取随机练习的pdf下载地址
     */
    public void getRandomQuestionPdf(String cityName) {
        mDataManager.getRandomQuestionPdf(cityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onNext(BaseResultEntity<String> stringBaseResultEntity) {
                        mPdfUrl = stringBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // mPdfUrl is passed without a null check, so the view receives null when
                        // the reply carries no URL.
                        mLoginView.getRandomQuestionPdfSuccess(mPdfUrl);
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void sendVerificationCode(String mobile, int type) {
        // Progress is shown before subscribing; onError and onComplete both hide it, so every
        // terminated request balances this call.
        mLoginView.showProgress();
        mDataManager.sendVerificationCode(mobile, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mCodeResult = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Branches on the stored envelope: a reply with code 1000 and message M
                        // calls getVerificationCodeSuccess(M), while any other code, such as 1001,
                        // only toasts M.
                        if (mCodeResult != null) {
                            if (mCodeResult.getCode() == 1000) {
                                mLoginView.getVerificationCodeSuccess(mCodeResult.getMessage());
                            } else {
                                ToastUtil.showToast(mCodeResult.getMessage());
                            }
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * 验证码登录
     */
    public void codeLogin(String mobile, String authCode) {
        // Progress is shown first and hidden by onError or onComplete, the same pairing as in
        // sendVerificationCode.
        mLoginView.showProgress();
        mDataManager.codeLogin(mobile, authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<LoginEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<LoginEntity> loginEntityBaseResultEntity) {
                        mLoginResult = loginEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mLoginResult != null) {
                            // Code 1000 delivers the LoginEntity. Any other code calls
                            // loginAppFailed with both the message and the data, so the view gets
                            // whatever payload came with the failure, possibly null.
                            if (mLoginResult.getCode() == 1000) {
                                mLoginView.loginAppSuccess(mLoginResult.getData());
                            } else {
                                mLoginView.loginAppFailed(mLoginResult.getMessage(), mLoginResult.getData());
                            }
                        }
                        // Runs after either branch and also when the stored envelope is null.
                        mLoginView.hideProgress();
                    }
                });
    }
}
