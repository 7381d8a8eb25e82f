/*
 * Presenter for the personal page: it fetches a ranking of a given size and the user's exam
 * record, and shows each to a MineView. Both requests show progress first, subscribe on io, call
 * back on the main thread and register with mCompositeDisposable so onStop can cancel them. Each
 * stores its payload in onNext and, in onComplete, delivers it only when it is not null. Progress
 * is hidden on both completion and error, so every terminated request pairs one show with one
 * hide. onCreate and attachView must come before either request.
 */
package com.valtabex.qq.teacherexamlibrary.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.teacherexamlibrary.base.BasePresenter;
import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.model.DoExamRecordEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MyRankEntity;
import com.valtabex.qq.teacherexamlibrary.service.view.MineView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter implements BasePresenter {
    private MineView mMineView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();//未完成的请求, onStop时取消
    private Context mContext;

    private DataManager mDataManager;//请求数据的
    private MyRankEntity mMyRankEntity;
    private DoExamRecordEntity mDoExamRecordEntity;

    public MinePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
        // Every request method uses mDataManager, so calling one before onCreate throws a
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
        // attachView must run again before the next request, because both request methods call the
        // view before subscribing.
        mMineView = null;
    }

    @Override
    public void attachView(BaseView view) {
        // Unchecked cast: a BaseView that is not a MineView throws ClassCastException here.
        this.mMineView = (MineView) view;
    }

    /**
     * 排行榜
     */
    public void getMyRankData(int size) {
        mMineView.showProgress();
        // size goes to DataManager unchanged; no range check happens here.
        mDataManager.getMyRankData(size).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<MyRankEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<MyRankEntity> myRankEntityBaseResultEntity) {
                        // onNext overwrites the previous rank, so a reply with null data clears it
                        // and an old ranking is not sent again.
                        mMyRankEntity = myRankEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No failure callback exists for the view; on error it only loses the
                        // progress indicator.
                        Log.i("error", String.valueOf(e.getMessage()));
                        mMineView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mMyRankEntity != null) {
                            mMineView.getMyRankDataSuccess(mMyRankEntity);
                        }
                        mMineView.hideProgress();
                    }
                });
    }

    /**
     * 做题记录
     */
    public void getDoExamRecordData() {
        // Same progress pairing as getMyRankData: shown here, hidden in onError or onComplete.
        mMineView.showProgress();
        mDataManager.getDoExamRecordData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<DoExamRecordEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<DoExamRecordEntity> doExamRecordEntityBaseResultEntity) {
                        mDoExamRecordEntity = doExamRecordEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mMineView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Null data skips delivery, but progress is still hidden below.
                        if (mDoExamRecordEntity != null) {
                            mMineView.getMyDoExamRecordSuccess(mDoExamRecordEntity);
                        }
                        mMineView.hideProgress();
                    }
                });
    }
}
