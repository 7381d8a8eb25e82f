/*
 * Presenter for the VIP and promotion flow, talking to a PromotionView. It runs four silent loads
 * (update info, personal info, VIP packages, payment discounts) and two user actions with progress
 * (buying VIP and exchanging an activation code). Every request subscribes on io, observes on the
 * main thread and registers its Disposable in mCompositeDisposable so onStop can cancel it. The
 * loads store their payload in onNext, deliver it in onComplete only when it is not null, and only
 * log errors. The two actions keep the whole envelope and branch on code 1000. onCreate and
 * attachView must both run before any request.
 */
package com.valtabex.qq.teacherexamlibrary.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.teacherexamlibrary.base.BasePresenter;
import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.model.AppUpdateEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PersonalInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VipEntity;
import com.valtabex.qq.teacherexamlibrary.service.view.PromotionView;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PromotionPresenter implements BasePresenter {
    private PromotionView mPromotionView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();//未完成的请求, onStop时取消
    private Context mContext;

    private DataManager mDataManager;//请求数据的
    private AppUpdateEntity mAppUpdateEntity;
    private PersonalInfoEntity mPersonalInfoEntity;
    private List<VipEntity> mVipEntityList;
    private List<PayDiscountEntity> mPayDiscountEntityList;
    /**
     * Whole envelope, so onComplete can branch on its code and toast its message;
     * mObjectBaseResultEntity is kept the same way.
     */
    private BaseResultEntity<PayParamEntity> mPayParamEntity;
    private BaseResultEntity<Object> mObjectBaseResultEntity;

    public PromotionPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
        // Every request method reads mDataManager, so calling one before onCreate throws a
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
        mCompositeDisposable.clear();
        // attachView must run again before the next request, because the request methods call the
        // view directly.
        mPromotionView = null;
    }

    @Override
    public void attachView(BaseView view) {
        // Unchecked cast: a BaseView that is not a PromotionView throws ClassCastException here.
        this.mPromotionView = (PromotionView) view;
    }

    /**
     * 获取app更新信息
     */
    public void getAppUpdateInfo() {
        // Shows no progress and has no error callback, so a failed or empty update check leaves
        // the view unchanged.
        mDataManager.getAppUpdateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AppUpdateEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AppUpdateEntity> appUpdateEntityBaseResultEntity) {
                        // Overwrites the earlier value, so a reply with null data clears it and
                        // onComplete then skips the view.
                        mAppUpdateEntity = appUpdateEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mAppUpdateEntity != null) {
                            mPromotionView.getAppUpdateInfoSuccess(mAppUpdateEntity);
                        }
                    }
                });
    }

    /**
     * 获取我的信息
     */
    public void getMyInfoDetail() {
        // Same silent pattern: errors are logged, and only non-null personal info reaches the
        // view.
        mDataManager.getMyInfoDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<PersonalInfoEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<PersonalInfoEntity> personalInfoEntityBaseResultEntity) {
                        mPersonalInfoEntity = personalInfoEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mPersonalInfoEntity != null) {
                            mPromotionView.getMyInfoSuccess(mPersonalInfoEntity);
                        }
                    }
                });
    }

    /**
     * 获取vip套餐列表
     */
    public void getVipPackageList() {
        // Calls DataManager.getVipListPackage; a null list is skipped, while an empty list is
        // still delivered.
        mDataManager.getVipListPackage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<VipEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<VipEntity>> listBaseResultEntity) {
                        mVipEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mVipEntityList != null) {
                            mPromotionView.getVipPackageListSuccess(mVipEntityList);
                        }
                    }
                });
    }

    /**
     * 获取支付方式的优惠
     */
    public void getPayDiscountList() {
        // Same silent pattern as the VIP list: a null list is skipped and errors are only logged.
        mDataManager.getPayDiscountList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<PayDiscountEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<PayDiscountEntity>> listBaseResultEntity) {
                        mPayDiscountEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mPayDiscountEntityList != null) {
                            mPromotionView.getPayDiscountSuccess(mPayDiscountEntityList);
                        }
                    }
                });
    }

    /**
     * 购买vip获取支付参数, 返回成功但没有支付参数时表示不用支付已经开通
     */
    public void getAppBuyVipPayParams(String code, int packageId, int payType) {
        // Progress is paired: onError and onComplete both hide it.
        mPromotionView.showProgress();
        mDataManager.getAppBuyVipPayParams(code, packageId, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<PayParamEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<PayParamEntity> payParamEntityBaseResultEntity) {
                        mPayParamEntity = payParamEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mPromotionView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mPayParamEntity != null) {
                            // Code 1000 passes getData() straight to the view, including null. Any
                            // other code, such as 1001, only toasts the reply message.
                            if (mPayParamEntity.getCode() == 1000) {
                                mPromotionView.getAppParamSuccess(mPayParamEntity.getData());
                            } else {
                                ToastUtil.showToast(mPayParamEntity.getMessage());
                            }
                        }
                        // Runs after either branch and also when no envelope was stored.
                        mPromotionView.hideProgress();
                    }
                });
    }

    /**
     * 兑换激活码
     */
    public void exchangeActivationCode(String code, int type) {
        // Progress is shown first and hidden by onError or onComplete.
        mPromotionView.showProgress();
        mDataManager.exchangeActivationCode(code, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mObjectBaseResultEntity = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mPromotionView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mObjectBaseResultEntity != null) {
                            // The message is toasted for every stored reply, success or not, and
                            // only code 1000 then calls exchangeActivationCodeSuccess. For
                            // example, code 1000 with message M toasts M and notifies the view,
                            // while code 1001 with message M toasts M only.
                            ToastUtil.showToast(mObjectBaseResultEntity.getMessage());
                            if (mObjectBaseResultEntity.getCode() == 1000) {
                                mPromotionView.exchangeActivationCodeSuccess();
                            }
                        }
                        // Hides progress after either outcome and also when no envelope was
                        // stored.
                        mPromotionView.hideProgress();
                    }
                });
    }
}
