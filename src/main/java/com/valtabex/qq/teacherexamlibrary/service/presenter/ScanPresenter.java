/*
 * Loads data for a scan-driven screen by starting requests through DataManager and passing each
 * result to the attached ScanDataView, or acting on it directly. Every request method builds the
 * same chain: the call runs on the RxJava io scheduler, its callbacks run on the Android main
 * thread, and its Disposable joins the shared CompositeDisposable. onNext stores the response in a
 * field. onComplete reads that field and, if it is non-null, forwards it to the view, opens an
 * activity, shows a toast or writes a static field on ConstantInfo. Callers must run the
 * constructor, onCreate and attachView before any request method, and onStop then cancels pending
 * work and detaches the view.
 */
package com.valtabex.qq.teacherexamlibrary.service.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.base.BasePresenter;
import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerKLEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstSearchQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.NewsDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PersonalInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ScanVideoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VipDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.view.ScanDataView;
import com.valtabex.qq.teacherexamlibrary.ui.activities.special.SpecialSubjectDetailActivity;
import com.valtabex.qq.teacherexamlibrary.utils.CommonRichTextActivity;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class ScanPresenter implements BasePresenter {
    private Context mContext;
    private ScanDataView mScanDataView;
    /**
     * clear() disposes every added subscription but leaves the container usable, so requests
     * started after a later attachView can still be registered here.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();//未完成的请求, onStop时取消
    private DataManager mDataManager;
    /**
     * Each field from here down holds the latest response of one request. onNext writes it and
     * onComplete reads it, which is how the value passes between the two callbacks. No field is
     * reset before a new request starts.
     */
    private ScanVideoEntity mScanVideoEntity;
    private FirstSearchQuestionEntity.ListBean mFirstSearchQuestionEntity;
    private String richStr;
    private NewsDetailEntity mNewsDetailEntity;
    private VipDiscountEntity mVipDiscountEntity;
    private String aboutUsJson;
    private AdvertiseEntity mAdvertiseEntity;
    private AdvertiseEntity mAdvertiseEntityOne;
    /**
     * Holds the whole result rather than getData(), because onComplete has to check getCode()
     * before using the data.
     */
    private BaseResultEntity<Boolean> isCanLookJson;
    /**
     * Shared by getCoupons and getCouponsFirst, so whichever request delivers last sets its value.
     */
    private BaseResultEntity<Object> mObjectCoupons;
    private PersonalInfoEntity mPersonalInfoEntity;
    private BaseResultEntity<AnswerKLEntity> mAnswerKLEntity;

    /**
     * The context is kept for two uses: building DataManager in onCreate and starting activities
     * from request callbacks.
     */
    public ScanPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        // Every request method dereferences mDataManager, so onCreate must run before any of them.
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Pending subscriptions are disposed before the view is dropped. The callbacks run on the
        // main thread, as onStop does, so after this no onNext, onError or onComplete can reach
        // the nulled view.
        mCompositeDisposable.clear();
        mScanDataView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView baseView) {
        // The cast throws ClassCastException if the attached view does not implement ScanDataView.
        mScanDataView = (ScanDataView) baseView;
    }

    //扫描获取单套卷
    public void getScanQuestionData(String questionId) {
        // The progress shown here is hidden again on both paths, in onError and in onComplete.
        mScanDataView.showProgress();
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back so they can touch the view. doOnSubscribe registers the Disposable so
        // onStop can cancel the request.
        mDataManager.scanGetSingleQuestion(questionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<FirstSearchQuestionEntity.ListBean>>() {
                    @Override
                    public void onNext(BaseResultEntity<FirstSearchQuestionEntity.ListBean> entityBaseResultEntity) {
                        // getData() may be null. onComplete checks for that before passing the
                        // value on.
                        mFirstSearchQuestionEntity = entityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null" rather than
                        // passing null to Log.i.
                        Log.i("error", String.valueOf(e.getMessage()));
                        mScanDataView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // For example, a response whose data is a ListBean reaches the view
                        // through getScanQuestionData. A response whose data is null makes no view
                        // call, and the progress is still hidden on the next line.
                        if (mFirstSearchQuestionEntity != null) {
                            mScanDataView.getScanQuestionData(mFirstSearchQuestionEntity);
                        }
                        mScanDataView.hideProgress();
                    }
                });
    }

    //扫描直接获取视频
    public void scanGetSingleVideo(String videoId) {
        mScanDataView.showProgress();
        // Same pattern as getScanQuestionData, with a ScanVideoEntity delivered through
        // scanGetSingleVideoSuccess.
        mDataManager.scanGetSingleVideo(videoId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<ScanVideoEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ScanVideoEntity> entityBaseResultEntity) {
                        mScanVideoEntity = entityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mScanDataView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mScanVideoEntity != null) {
                            mScanDataView.scanGetSingleVideoSuccess(mScanVideoEntity);
                        }
                        mScanDataView.hideProgress();
                    }
                });
    }

    //扫描直接获取文本
    public void answerShowId(String id) {
        mScanDataView.showProgress();
        // The view receives no result from this request. onComplete opens an activity instead.
        mDataManager.answerShowId(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onNext(BaseResultEntity<String> entityBaseResultEntity) {
                        richStr = entityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mScanDataView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (richStr != null) {
                            // The rich text goes straight to CommonRichTextActivity with extras
                            // type 2, a fixed title and the text itself, started from the
                            // presenter's context.
                            mContext.startActivity(new Intent(mContext, CommonRichTextActivity.class)
                                    .putExtra("type",2)
                                    .putExtra("title","文本详情")
                                    .putExtra("rich",richStr));
                        }
                        mScanDataView.hideProgress();
                    }
                });
    }

    //    获取资讯详情
    public void getNewsDetailData(String id) {
        mScanDataView.showProgress();
        // Same pattern, with the NewsDetailEntity handed to getNewsDetailSuccess.
        mDataManager.getNewsDetailData(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<NewsDetailEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<NewsDetailEntity> entityBaseResultEntity) {
                        mNewsDetailEntity = entityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mScanDataView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mNewsDetailEntity != null) {
                            mScanDataView.getNewsDetailSuccess(mNewsDetailEntity);
                        }
                        mScanDataView.hideProgress();
                    }
                });
    }

    //获取协议
    public void getAgreementData(int type) {
        mScanDataView.showProgress();
        // The type argument goes unchanged to DataManager. The returned string is handed to
        // getAboutUsDataSuccess as received.
        mDataManager.getAgreementData(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onNext(BaseResultEntity<String> entityBaseResultEntity) {
                        aboutUsJson = entityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mScanDataView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (aboutUsJson != null) {
                            mScanDataView.getAboutUsDataSuccess(aboutUsJson);
                        }
                        mScanDataView.hideProgress();
                    }
                });
    }

    //    获取广告位
    public void getAdvertisePic(int type) {
        // Unlike the methods above, this runs with no progress indicator, and a failure is only
        // logged, so the view hears nothing on error.
        mDataManager.getAdvertisePic(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AdvertiseEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AdvertiseEntity> entityBaseResultEntity) {
                        mAdvertiseEntity = entityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mAdvertiseEntity != null) {
                            mScanDataView.getAdvertiseSuccess(mAdvertiseEntity);
                        }
                    }
                });
    }
    /**
     * Uses a separate DataManager call, field and view callback from getAdvertisePic, so the two
     * advertisement requests can run at once without overwriting each other's result.
     */
    public void getAdvertisePicOne(int type) {
        Log.i("为啥走两遍","111");
        mDataManager.getAdvertisePicOne(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AdvertiseEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AdvertiseEntity> entityBaseResultEntity) {
                        mAdvertiseEntityOne = entityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mAdvertiseEntityOne != null) {
                            mScanDataView.getAdvertiseOneSuccess(mAdvertiseEntityOne);
                        }
                    }
                });
    }

    //判断考试id是否可以看
    public void checkExamVip(int examId) {
        // No progress indicator is shown, and errors are only logged.
        mDataManager.checkExamVip(examId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Boolean>>() {
                    @Override
                    public void onNext(BaseResultEntity<Boolean> entityBaseResultEntity) {
                        isCanLookJson = entityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (isCanLookJson != null) {
                            // Only a result code of 1000 reaches the view. Any other code, or a
                            // failed request, produces no callback at all. examId is captured from
                            // the method argument, so the view knows which exam the Boolean refers
                            // to.
                            if (isCanLookJson.getCode() == 1000) {
                                mScanDataView.checkExamVipSuccess(examId, isCanLookJson.getData());
                            }
                        }
                    }
                });
    }

    //    领取专题优惠券
    public void getCoupons(int couponId, int specialId) {
        mScanDataView.showProgress();
        // The outcome is not passed to the view. Success shows a toast and sets a flag instead.
        mDataManager.getCoupons(couponId, specialId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> entityBaseResultEntity) {
                        mObjectCoupons = entityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mScanDataView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mObjectCoupons != null) {
                            // The flag is set only on code 1000. Another code just hides the
                            // progress, with no message.
                            if (mObjectCoupons.getCode() == 1000) {
                                ToastUtil.showToast("领取成功");
                                // This is a static field on ConstantInfo, so the change is visible
                                // to any other code that reads it after this point.
                                ConstantInfo.isUpdateSpecial = true;
                            }
                        }
                        mScanDataView.hideProgress();
                    }
                });
    }

    /**
     * Sends the same request as getCoupons and shares mObjectCoupons with it. The difference is
     * that, after a successful claim, it also opens SpecialSubjectDetailActivity with specialId
     * under the extra "id".
     */
    public void getCouponsFirst(int couponId, int specialId) {
        mScanDataView.showProgress();
        mDataManager.getCoupons(couponId, specialId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> entityBaseResultEntity) {
                        mObjectCoupons = entityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mScanDataView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mObjectCoupons != null) {
                            if (mObjectCoupons.getCode() == 1000) {
                                ToastUtil.showToast("领取成功");
                                ConstantInfo.isUpdateSpecial = true;
                                mContext.startActivity(new Intent(mContext, SpecialSubjectDetailActivity.class)
                                        .putExtra("id", specialId));
                            }
                        }
                        mScanDataView.hideProgress();
                    }
                });
    }

    //    独立部分获取vip折扣
    public void getVipUserDiscount(String subjectId) {
        // Runs without a progress indicator. The VipDiscountEntity goes to
        // getVipUserDiscountSuccess only when it is non-null.
        mDataManager.getVipUserDiscount(subjectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<VipDiscountEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<VipDiscountEntity> entityBaseResultEntity) {
                        mVipDiscountEntity = entityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mVipDiscountEntity != null) {
                            mScanDataView.getVipUserDiscountSuccess(mVipDiscountEntity);
                        }
                    }
                });
    }

    //    获取用户信息
    public void getMyInfoDetail() {
        // The result is not given to the view. Only the name is kept, in a static field.
        mDataManager.getMyInfoDetail().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<PersonalInfoEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<PersonalInfoEntity> entityBaseResultEntity) {
                        mPersonalInfoEntity = entityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mPersonalInfoEntity != null) {
                            // Only the name is copied into the static ConstantInfo.userName. The
                            // rest of PersonalInfoEntity stays in mPersonalInfoEntity.
                            ConstantInfo.userName = mPersonalInfoEntity.getName();
                        }
                    }
                });
    }

    //扫描文本对答案
    public void getScanAnswer(String klIds, String objectId, TextView errorCodeTv) {
        // errorCodeTv is passed in so this presenter can reveal the caller's error label itself.
        // The view interface is only told about success.
        mScanDataView.showProgress();
        mDataManager.getScanAnswer(klIds, objectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AnswerKLEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AnswerKLEntity> answerKLEntityBaseResultEntity) {
                        // Keeps the whole result so onComplete can branch on its code.
                        mAnswerKLEntity = answerKLEntityBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mScanDataView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mAnswerKLEntity != null) {
                            // For example, code 1000 sends getData() to getScanAnswerSuccess,
                            // while any other code makes errorCodeTv visible. A null entity or a
                            // failed request does neither, and the error label stays as it was.
                            if (mAnswerKLEntity.getCode() == 1000) {
                                mScanDataView.getScanAnswerSuccess(mAnswerKLEntity.getData());
                            } else {
                                errorCodeTv.setVisibility(View.VISIBLE);
                            }
                        }
                        // Progress is hidden on every completion path, whether or not a result was
                        // delivered.
                        mScanDataView.hideProgress();
                    }
                });
    }
}
