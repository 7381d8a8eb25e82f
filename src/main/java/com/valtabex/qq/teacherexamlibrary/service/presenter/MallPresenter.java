/*
 * Presenter for the mall screens: it loads the category list, pages of goods for a category and
 * search word, and a single goods detail, and reports each to a MallView. Each request subscribes
 * on io, calls back on the main thread, keeps its Disposable in mCompositeDisposable, stores the
 * payload in onNext and delivers it in onComplete when not null. The paging request also remembers
 * its own Disposable, so a newer page request cancels the older one. onCreate and attachView must
 * run before any request; onStop cancels everything and drops the view.
 */
package com.valtabex.qq.teacherexamlibrary.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.teacherexamlibrary.base.BasePresenter;
import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.model.MallClassifyEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallGoodsDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallGoodsEntity;
import com.valtabex.qq.teacherexamlibrary.service.view.MallView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MallPresenter implements BasePresenter {
    private MallView mMallView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();//未完成的请求, onStop时取消
    private Disposable mPageDisposable;//最近一次的分页请求
    private Context mContext;

    /**
     * Created in onCreate; every request method reads it, so none may run before onCreate.
     */
    private DataManager mDataManager;//请求数据的
    private List<MallClassifyEntity> mMallClassifyList;
    private MallGoodsEntity mMallGoodsEntity;
    private MallGoodsDetailEntity mMallGoodsDetailEntity;

    public MallPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
        // Each presenter instance builds its own DataManager from the stored Context.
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
        mMallView = null;
    }

    @Override
    public void attachView(BaseView view) {
        // Unchecked cast: a BaseView that is not a MallView throws ClassCastException here.
        this.mMallView = (MallView) view;
    }

    /**
     * 获取商城分类
     */
    public void getMallListCategory() {
        mDataManager.getMallListCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<MallClassifyEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<MallClassifyEntity>> listBaseResultEntity) {
                        mMallClassifyList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the view is not told, and this request showed no
                        // progress to hide.
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // A null list is skipped silently, while an empty list is still delivered.
                        if (mMallClassifyList != null) {
                            mMallView.getMallListCategorySuccess(mMallClassifyList);
                        }
                    }
                });
    }

    /**
     * 分页获取分类下的商品
     */
    public void getPageProduct(int categoryId, int page, int pageSize, String searchWord) {
        // Runs on every call, whatever categoryId, page or searchWord are, so only the newest page
        // request can reach the view. Disposing a request that already finished has no effect.
        if (mPageDisposable != null) {//分类或搜索词变了时, 上一次还没回来的那页不要了
            mPageDisposable.dispose();
        }
        // A disposed older request never reaches its hideProgress, so this request's own
        // onComplete or onError is what hides progress.
        mMallView.showProgress();
        // The two doOnSubscribe steps receive the same Disposable: the first lets onStop cancel
        // the request, and the second lets the next getPageProduct call cancel it.
        mDataManager.getPageProduct(categoryId, page, pageSize, searchWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .doOnSubscribe(disposable -> mPageDisposable = disposable)
                .subscribe(new DefaultObserver<BaseResultEntity<MallGoodsEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<MallGoodsEntity> mallGoodsEntityBaseResultEntity) {
                        // Replaces the previous page, so a reply with null data leaves nothing to
                        // deliver.
                        mMallGoodsEntity = mallGoodsEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mMallView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // A page whose data is null is not delivered, but progress is still hidden
                        // below.
                        if (mMallGoodsEntity != null) {
                            mMallView.getPageProductSuccess(mMallGoodsEntity);
                        }
                        mMallView.hideProgress();
                    }
                });
    }

    /**
     * 获取商品详情
     */
    public void getGoodsDetail(int id) {
        // Unlike getPageProduct, an earlier detail request is not cancelled when a new one starts.
        mMallView.showProgress();
        mDataManager.getGoodsDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<MallGoodsDetailEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<MallGoodsDetailEntity> mallGoodsDetailEntityBaseResultEntity) {
                        mMallGoodsDetailEntity = mallGoodsDetailEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mMallView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mMallGoodsDetailEntity != null) {
                            // Null data skips delivery; hideProgress below runs in both cases.
                            mMallView.getGoodsDetailSuccess(mMallGoodsDetailEntity);
                        }
                        mMallView.hideProgress();
                    }
                });
    }
}
