/*
 * Drives the special-topic screens: each public method sends one DataManager request on the IO
 * scheduler, receives the result on the main thread and reports to the attached SpecialNewView.
 * onCreate must run before any request because it builds mDataManager, and attachView must run
 * first because most methods call showProgress at once. Every subscription is added to
 * mCompositeDisposable, so onStop cancels what is still pending before it drops the view. Each
 * request stores its latest response in its own field in onNext and reads it in onComplete. Most
 * handlers treat a code of 1000 as success and otherwise show the response message as a toast.
 */
package com.valtabex.qq.teacherexamlibrary.service.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.valtabex.qq.teacherexamlibrary.base.BasePresenter;
import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialCommentsBean;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialQuestionDetailNewEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialQuestionNewEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialSecondListEntity;
import com.valtabex.qq.teacherexamlibrary.service.view.SpecialNewView;
import com.valtabex.qq.teacherexamlibrary.ui.activities.special.SpecialSecondListActivity;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SpecialNewPresenter implements BasePresenter {
    private SpecialNewView mSpecialNewView;
    /**
     * clear() disposes the current members but keeps the container usable, so requests made after
     * onStop and a later attachView are still tracked.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();//未完成的请求, onStop时取消
    /**
     * Held as an Activity rather than a plain Context because buyFreeSubject starts the next
     * screen from it and then finishes it.
     */
    private Activity mContext;

    private DataManager mDataManager;//请求数据的
    /**
     * Latest response of each request, written in onNext and read in onComplete of the same
     * subscription; a new call of the same method overwrites it.
     */
    private BaseResultEntity<SpecialQuestionDetailNewEntity> mDetailEntity;
    private BaseResultEntity<SpecialCommentsBean> mCommentsBean;
    private BaseResultEntity<Object> mObjectBaseResultEntity;
    private BaseResultEntity<PayParamEntity> mPayParamEntity;
    private BaseResultEntity<SpecialQuestionNewEntity> mMySubjectEntity;
    private BaseResultEntity<List<SpecialSecondListEntity>> mSecondListEntity;

    public SpecialNewPresenter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
        // Built here rather than in the constructor, so every request method depends on onCreate
        // having run first.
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
        // Disposing first stops pending callbacks from reaching the view that is set to null on
        // the next line.
        mCompositeDisposable.clear();
        mSpecialNewView = null;
    }

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException unless the view implements SpecialNewView.
        this.mSpecialNewView = (SpecialNewView) view;
    }

    /**
     * 获取专题详情
     */
    public void getSubjectDetail(int id) {
        // Shown before subscribing; the error path and the completion path both hide it again.
        mSpecialNewView.showProgress();
        mDataManager.getSubjectDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<SpecialQuestionDetailNewEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<SpecialQuestionDetailNewEntity> entity) {
                        // Only stored here; the view is updated once the stream completes.
                        mDetailEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete never runs after onError, so a failed request only logs and
                        // hides the dialog and the view gets no success callback.
                        Log.i("error", String.valueOf(e.getMessage()));
                        mSpecialNewView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // For example, a response with code 1000 passes its data to
                        // getSubjectDetailSuccess, while code 1001 only shows its message.
                        if (mDetailEntity.getCode() == 1000) {
                            mSpecialNewView.getSubjectDetailSuccess(mDetailEntity.getData());
                        } else {
                            ToastUtil.showToast(mDetailEntity.getMessage());
                        }
                        mSpecialNewView.hideProgress();
                    }
                });
    }

    /**
     * 获取专题的评价
     */
    public void getAllSubjectComment(int id, int pageNo, int pageSize) {
        // Unlike the other requests this one neither shows nor hides the progress dialog, and an
        // error is only logged.
        mDataManager.getAllSubjectComment(id, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<SpecialCommentsBean>>() {
                    @Override
                    public void onNext(BaseResultEntity<SpecialCommentsBean> entity) {
                        mCommentsBean = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // Judged by non-null data rather than by the response code, so a response
                        // without data is dropped without any message.
                        if (mCommentsBean.getData() != null) {
                            mSpecialNewView.getAllSubjectCommentSuccess(mCommentsBean.getData());
                        }
                    }
                });
    }

    /**
     * 免费领取专题，领取后进入专题
     */
    public void buyFreeSubject(int subjectId) {
        mSpecialNewView.showProgress();
        mDataManager.buyFreeSubject(subjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> entity) {
                        mObjectBaseResultEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mSpecialNewView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Hidden before the branch because a successful claim finishes this
                        // activity right after.
                        mSpecialNewView.hideProgress();
                        if (mObjectBaseResultEntity.getCode() == 1000) {
                            ToastUtil.showToast("领取成功");
                            // Raises the static flag ConstantInfo.isUpdateSpecial, which is shared
                            // across screens, before leaving.
                            ConstantInfo.isUpdateSpecial = true;
                            // Opens the claimed topic's sub-list with its id as the "id" extra,
                            // then finishes this activity so Back does not return to the claim
                            // page.
                            mContext.startActivity(new Intent(mContext, SpecialSecondListActivity.class)
                                    .putExtra("id", subjectId));
                            mContext.finish();
                        } else {
                            ToastUtil.showToast(mObjectBaseResultEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取专题订单的支付参数
     */
    public void getSpecialOrderPayParam(int payType, int subjectId, Integer userPreferentiaId, String exchangeCode) {
        mSpecialNewView.showProgress();
        // userPreferentiaId is a nullable Integer and is passed on unchanged together with
        // exchangeCode.
        mDataManager.getSpecialOrderPayParam(payType, subjectId, userPreferentiaId, exchangeCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<PayParamEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<PayParamEntity> entity) {
                        mPayParamEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mSpecialNewView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Only a 1000 code hands the PayParamEntity to the view; no payment is
                        // started here.
                        if (mPayParamEntity.getCode() == 1000) {
                            mSpecialNewView.getSpecialOrderPayParamSuccess(mPayParamEntity.getData());
                        } else {
                            ToastUtil.showToast(mPayParamEntity.getMessage());
                        }
                        mSpecialNewView.hideProgress();
                    }
                });
    }

    /**
     * 获取我的专题列表
     */
    public void getMySubjectList(int pageNo) {
        mSpecialNewView.showProgress();
        // pageNo is passed through unchanged; this presenter keeps no paging state.
        mDataManager.getMySubjectList(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<SpecialQuestionNewEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<SpecialQuestionNewEntity> entity) {
                        mMySubjectEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mSpecialNewView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mMySubjectEntity.getCode() == 1000) {
                            mSpecialNewView.getMySubjectListSuccess(mMySubjectEntity.getData());
                        } else {
                            ToastUtil.showToast(mMySubjectEntity.getMessage());
                        }
                        mSpecialNewView.hideProgress();
                    }
                });
    }

    /**
     * 获取专题的子专题（用户可用的专题）
     */
    public void getMySubjectDetail(int id) {
        mSpecialNewView.showProgress();
        mDataManager.getMySubjectDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<SpecialSecondListEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<SpecialSecondListEntity>> entity) {
                        mSecondListEntity = entity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mSpecialNewView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // The data is a list of sub-topics; a 1000 code hands the whole list to
                        // getMySubjectDetailSuccess.
                        if (mSecondListEntity.getCode() == 1000) {
                            mSpecialNewView.getMySubjectDetailSuccess(mSecondListEntity.getData());
                        } else {
                            ToastUtil.showToast(mSecondListEntity.getMessage());
                        }
                        mSpecialNewView.hideProgress();
                    }
                });
    }
}
