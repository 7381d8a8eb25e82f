/*
 * Loads per-source question counts for the VIP page: the wrong-question request and the favourites
 * request each build their own DataManager observable and pass it to getQuestionCount, which runs
 * it off the main thread and reports to the VipView. onCreate and attachView must come before
 * either call, and onStop cancels pending requests before dropping the view.
 */
package com.valtabex.qq.teacherexamlibrary.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.teacherexamlibrary.base.BasePresenter;
import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.model.QuestionCollectEntity;
import com.valtabex.qq.teacherexamlibrary.service.view.VipView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VipPresenter implements BasePresenter {
    private VipView mVipView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();//未完成的请求, onStop时取消
    private Context mContext;

    private DataManager mDataManager;//请求数据的
    /**
     * Data of the latest response, set in onNext and read in onComplete.
     */
    private List<QuestionCollectEntity> mQuestionCollectList;

    public VipPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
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
        mVipView = null;
    }

    @Override
    public void attachView(BaseView view) {
        this.mVipView = (VipView) view;
    }

    /**
     * 我的错题：按来源分组的错题数量
     */
    public void getIncorrectCount(int appidNew) {
        getQuestionCount(mDataManager.getIncorrectCount(appidNew));
    }

    /**
     * 我的收藏：按来源分组的收藏数量
     */
    public void getMainFavoritesCount(int appidNew) {
        // Shares getQuestionCount with getIncorrectCount, so both results arrive through
        // getMainFavoritesCountSuccess, and the callback alone does not show which request
        // produced them.
        getQuestionCount(mDataManager.getMainFavoritesCount(appidNew));
    }

    /**
     * Subscribes the given observable and reports its data; the response code is never checked,
     * only whether the data is null.
     */
    private void getQuestionCount(Observable<BaseResultEntity<List<QuestionCollectEntity>>> observable) {
        mVipView.showProgress();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<QuestionCollectEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<QuestionCollectEntity>> listBaseResultEntity) {
                        mQuestionCollectList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view receives no list, only the hidden dialog.
                        Log.i("error", String.valueOf(e.getMessage()));
                        mVipView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Null data leaves the view unchanged but still hides the dialog.
                        if (mQuestionCollectList != null) {
                            mVipView.getMainFavoritesCountSuccess(mQuestionCollectList);
                        }
                        mVipView.hideProgress();
                    }
                });
    }
}
