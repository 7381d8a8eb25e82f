/*
 * Home-screen presenter: it fetches data through DataManager with RxJava and passes each result to
 * an attached FirstView. Every fetch method follows one pattern. It subscribes on the IO scheduler
 * and delivers on the Android main thread. It registers its subscription in a shared
 * CompositeDisposable, keeps the onNext payload in a field, and in onComplete hands that field to
 * the view only when it is non-null. onCreate must run before any fetch, because it builds the
 * DataManager, and attachView must run before any callback reaches the view; onStop cancels
 * pending requests and drops the view.
 */
package com.valtabex.qq.teacherexamlibrary.service.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.base.BasePresenter;
import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.model.ChapterPromptEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.DynamicModelEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstBannerEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstChapterListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstClassifyEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstSearchQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.NewsListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ProvinceEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SecondProvinceEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialTiEntity;
import com.valtabex.qq.teacherexamlibrary.service.view.FirstView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Lifecycle hooks come from BasePresenter; onStart and pause are left empty, so only onCreate,
 * attachView and onStop affect behaviour.
 */
public class FirstPresenter implements BasePresenter{
    private FirstView mFirstView;
    /**
     * Each request adds its Disposable here through doOnSubscribe. clear() disposes them but,
     * unlike dispose(), leaves the container usable, so requests started after a later attachView
     * are still tracked.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();//未完成的请求, onStop时取消
    private Activity mContext;

    /**
     * Stays null until onCreate; calling any fetch method before that throws a
     * NullPointerException at the first mDataManager call.
     */
    private DataManager mDataManager;//请求数据的
    /**
     * Each result field holds the payload of the latest onNext for its request and is overwritten
     * on every call, including with null when the response carries no data.
     */
    private List<FirstBannerEntity> mDataList;
    private List<FirstChapterListEntity> mFirstChapterList;
    private List<FirstClassifyEntity> mDataClassify;
    private FirstSearchQuestionEntity mFirstSearchQuestionEntity;
    private NewsListEntity mNewsListEntity;
    private ChapterPromptEntity mChapterPromptEntity;
    private SpecialListEntity mSpecialListEntity;

    /*定位字段*/
    private List<ProvinceEntity> mProvinceEntityList;
    /**
     * Filled by getLocationProvince and passed to the view only when non-null.
     */
    private ProvinceEntity mLocationProvinceEntity;
    /**
     * Set from the response of getMySpecialSubject.
     */
    private List<SpecialTiEntity> mSpecialTiEntityList;
    /*定位字段*/

    private BaseResultEntity<Object> mObjectBaseResultEntity;
    /**
     * Written by getProvinceMap; the field holds a list despite its singular name.
     */
    private List<SecondProvinceEntity> mSecondProvinceEntity;
    private DynamicModelEntity mDynamicModelEntity;
    /**
     * Kept whole so getStudyPhaseStatus can check the code before it reads the Boolean payload.
     */
    private BaseResultEntity<Boolean> mBooleanBaseResultEntity;
    /**
     * The Activity is only stored here; it is used later to build the DataManager in onCreate.
     */
    public FirstPresenter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
        // Replaces any earlier DataManager, so calling onCreate again starts over with a fresh
        // instance.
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
        // Disposing first means no in-flight callback can run after the view reference below is
        // cleared. Any fetch method called after this, before a new attachView, fails at its first
        // mFirstView call.
        mCompositeDisposable.clear();
        mFirstView = null;
    }

    @Override
    public void attachView(BaseView view) {
        // The argument must implement FirstView; any other BaseView throws a ClassCastException
        // here.
        this.mFirstView = (FirstView) view;
    }

    /**
     * 获取首页的Banner
     */
    public void getFirstBanner() {
        // Network work runs on the IO scheduler and the observer runs on the main thread, so the
        // view callbacks can touch widgets directly.
        mDataManager.getFirstBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<FirstBannerEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<FirstBannerEntity>> listBaseResultEntity) {
                        // getData() may be null; the null check in onComplete decides whether the
                        // view is told at all.
                        mDataList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf prevents a null message from reaching Log.i; a Throwable
                        // without a message is logged as the text "null".
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // An error ends the stream without onComplete, so the view gets no
                        // callback on failure. This method never shows or hides progress.
                        if(mDataList != null){
                            mFirstView.getFirstBannerData(mDataList);
                        }
                    }
                });
    }

    /**
     * 保存用户所在的城市信息
     */
    public void saveUserCityInfo(String localProvince, String localCity, String studyPhaseName) {
        // Progress is shown before the request and hidden in both onError and onComplete, so the
        // indicator is cleared whatever the outcome.
        mFirstView.showProgress();
        mDataManager.saveUserCityInfo(localProvince, localCity, studyPhaseName)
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
                        mFirstView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Only code 1000 counts as success. With any other code, or a null
                        // wrapper, the view gets no success callback, but progress is still
                        // hidden.
                        if(mObjectBaseResultEntity != null && mObjectBaseResultEntity.getCode() == 1000){
                            mFirstView.saveUserCityInfoSuccess();
                        }
                        mFirstView.hideProgress();
                    }
                });
    }

    /**
     * 获取省级数据
     */
    public void getProvinceData(){
        // This method does not call showProgress itself, yet both of its outcomes call
        // hideProgress.
        mDataManager.getProvinceData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ProvinceEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ProvinceEntity>> listBaseResultEntity) {
                        // getCityData writes to this same field, so each onComplete reads
                        // whichever list the most recent onNext stored.
                        mProvinceEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mFirstView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mProvinceEntityList != null){
                            mFirstView.getProvinceData(mProvinceEntityList);
                        }
                        mFirstView.hideProgress();
                    }
                });
    }

    /**
     * Same flow as getProvinceData, but it passes the province id and reports through getCityData
     * on the view.
     */
    public void getCityData(int provinceId){
        mDataManager.getCityData(provinceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ProvinceEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ProvinceEntity>> listBaseResultEntity) {
                        mProvinceEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mFirstView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mProvinceEntityList != null){
                            mFirstView.getCityData(mProvinceEntityList);
                        }
                        mFirstView.hideProgress();
                    }
                });
    }

    /**
     * 获取分类列表
     */
    public void getFirstClassifyList(){
        // Progress is hidden on error but not on completion, and no showProgress is called here.
        mDataManager.getFirstClassifyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<FirstClassifyEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<FirstClassifyEntity>> listBaseResultEntity) {
                        mDataClassify = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mFirstView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mDataClassify != null){
                            mFirstView.getFirstClassifyList(mDataClassify);
                        }
                    }
                });
    }

    /**
     * 切换分类列表
     */
    public void getFirstChapterList(String cityName){
        // Shows progress, requests the list for the given city name, and hides progress in both
        // outcomes.
        mFirstView.showProgress();
        mDataManager.getFirstChapterList(cityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<FirstChapterListEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<FirstChapterListEntity>> listBaseResultEntity) {
                        mFirstChapterList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mFirstView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mFirstChapterList != null){
                            mFirstView.getFirstChapterList(mFirstChapterList);
                        }
                        mFirstView.hideProgress();
                    }
                });
    }

    /**
     * Passes the search text and page number through unchanged; on error it only logs, so the view
     * is not told.
     */
    public void getFirstSearchQuestion(String search,int pageNo) {
        mDataManager.getFirstSearchQuestion(search, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<FirstSearchQuestionEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<FirstSearchQuestionEntity> firstSearchQuestionEntityBaseResultEntity) {
                        mFirstSearchQuestionEntity = firstSearchQuestionEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if(mFirstSearchQuestionEntity != null){
                            mFirstView.getFirstSearchSuccess(mFirstSearchQuestionEntity);
                        }
                    }
                });
    }

    /**
     * 获取资讯列表新闻
     */
    public void getNewsListData(int pageNum){
        // On failure progress is hidden, but on success it is not; the view only receives a
        // non-null page.
        mDataManager.getNewsListData(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<NewsListEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<NewsListEntity> newsListEntityBaseResultEntity) {
                        mNewsListEntity = newsListEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e.getMessage()));
                        mFirstView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mNewsListEntity != null){
                            mFirstView.getNewsListSuccess(mNewsListEntity);
                        }
                    }
                });
    }

    /**
     * 获取章节关联提示
     */
    public void getChapterPromptData(){
        // Follows the same show-then-hide progress pattern as getFirstChapterList.
        mFirstView.showProgress();
        mDataManager.getChapterPromptData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<ChapterPromptEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ChapterPromptEntity> chapterPromptEntityBaseResultEntity) {
                        mChapterPromptEntity = chapterPromptEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e.getMessage()));
                        mFirstView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mChapterPromptEntity != null){
                            mFirstView.getChapterPromptSuccess(mChapterPromptEntity);
                        }
                        mFirstView.hideProgress();
                    }
                });
    }

    /**
     * 查询展示定位状态
     */
    public void getStudyPhaseStatus(TextView mTvLocation){
        // The label is written straight into the given TextView, not through FirstView; this is
        // safe only because observeOn delivers onComplete on the main thread.
        mDataManager.getStudyPhaseStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Boolean>>() {
                    @Override
                    public void onNext(BaseResultEntity<Boolean> objectBaseResultEntity) {
                        mBooleanBaseResultEntity = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if(mBooleanBaseResultEntity != null && mBooleanBaseResultEntity.getCode() == 1000){
                            // Stores the flag globally in ConstantInfo, so other code reading
                            // isShowPhase sees the latest server answer once this completes.
                            ConstantInfo.isShowPhase = mBooleanBaseResultEntity.getData();
                            if(ConstantInfo.isShowPhase){
                                // Requires ConstantInfo.cityName to be non-empty; an empty string
                                // makes substring(-1, 0) throw StringIndexOutOfBoundsException.
                                if("-".equals(ConstantInfo.cityName.substring(ConstantInfo.cityName.length() - 1,ConstantInfo.cityName.length()))){
                                    // A trailing dash is dropped before appName is appended. For
                                    // example, a 4-character cityName ending in '-' keeps its
                                    // first 3 characters.
                                    mTvLocation.setText(ConstantInfo.cityName.substring(0,ConstantInfo.cityName.length() - 1 )+ConstantInfo.appName);
                                }else{
                                    // With the flag on and no trailing dash, the full cityName is
                                    // used with appName appended.
                                    mTvLocation.setText(ConstantInfo.cityName+ConstantInfo.appName);
                                }
                            } else {
                                // The same trailing-dash check as above, so the dash is stripped
                                // whatever the flag is; the flag only matters when there is no
                                // trailing dash.
                                if ("-".equals(ConstantInfo.cityName.substring(ConstantInfo.cityName.length() - 1,ConstantInfo.cityName.length()))) {
                                    mTvLocation.setText(ConstantInfo.cityName.substring(0,ConstantInfo.cityName.length() - 1 )+ConstantInfo.appName);
                                } else {
                                    if (ConstantInfo.cityName.contains("null")) {
                                        // When the name contains "null" anywhere, the last 5
                                        // characters are cut. For a 9-character name, the first 4
                                        // are kept; a name shorter than 5 throws
                                        // StringIndexOutOfBoundsException.
                                        mTvLocation.setText(ConstantInfo.cityName.substring(0,ConstantInfo.cityName.length() - 5 )+ConstantInfo.appName);
                                    } else {
                                        // Otherwise the last 3 characters are cut. A 6-character
                                        // name keeps its first 3, and a name shorter than 3
                                        // throws.
                                        mTvLocation.setText(ConstantInfo.cityName.substring(0,ConstantInfo.cityName.length() - 3 )+ConstantInfo.appName);
                                    }
                                }
                            }
                        }
                    }
                });
    }
    /**
     * 获取我的专项
     */
    public void getMySpecialSubject(int teachingType){
        // Requests the list for the given teachingType. Failures are only logged, and no progress
        // indicator is shown or hidden.
        mDataManager.getMySpecialSubject(teachingType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<SpecialTiEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<SpecialTiEntity>> listBaseResultEntity) {
                        mSpecialTiEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if(mSpecialTiEntityList != null){
                            mFirstView.getMySpecialSubjectSuccess(mSpecialTiEntityList);
                        }
                    }
                });
    }

    //获取定位省份
    public void getLocationProvince(String latitude,String longitude){
        // The coordinates are passed on as strings unchanged, and the view receives a province
        // only when the response carries one.
        mDataManager.getLocationProvince(latitude,longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<ProvinceEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ProvinceEntity> provinceEntityBaseResultEntity) {
                        mLocationProvinceEntity = provinceEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if(mLocationProvinceEntity != null){
                            mFirstView.getLocationProvinceSuccess(mLocationProvinceEntity);
                        }
                    }
                });
    }

    /**
     * 获取省级地图数据
     */
    public void getProvinceMap(){
        // Shows progress and hides it on both error and completion, like getFirstChapterList.
        mFirstView.showProgress();
        mDataManager.getProvinceMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<SecondProvinceEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<SecondProvinceEntity>> listBaseResultEntity) {
                        // getData() may be null; in that case the view gets no getProvinceMap
                        // callback, though progress is still hidden.
                        mSecondProvinceEntity = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e.getMessage()));
                        mFirstView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mSecondProvinceEntity != null){
                            mFirstView.getProvinceMap(mSecondProvinceEntity);
                        }
                        mFirstView.hideProgress();
                    }
                });
    }

    /**
     * 获取底部专题模块类型列表
     */
    public void getTopicModuleTypeListBottom(){
        // This method never calls showProgress but hides progress in both outcomes, the same as
        // getProvinceData.
        mDataManager.getTopicModuleTypeListBottom()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<DynamicModelEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<DynamicModelEntity> dynamicModelEntityBaseResultEntity) {
                        mDynamicModelEntity = dynamicModelEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mFirstView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mDynamicModelEntity != null){
                            mFirstView.getTopicModuleTypeListBottomSuccess(mDynamicModelEntity);
                        }
                        mFirstView.hideProgress();
                    }
                });
    }

    /**
     * 专项 列表
     */
    public void getSubjectList(){
        // The arguments 1 and 100 are fixed, so every call sends the same request and the view
        // always receives one response from it.
        mDataManager.getSubjectList(1,100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<SpecialListEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<SpecialListEntity> specialListEntityBaseResultEntity) {
                        mSpecialListEntity = specialListEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if(mSpecialListEntity != null){
                            // Errors are only logged, so the view receives nothing unless the
                            // request completes with non-null data.
                            mFirstView.getSubjectListSuccess(mSpecialListEntity);
                        }
                    }
                });
    }
}
