/*
 * Acts as the presenter for a set of question-bank screens: each public request method asks
 * DataManager for an RxJava stream, runs it on the IO scheduler, and delivers the outcome to the
 * attached RealTiView on the Android main thread. The callbacks share one shape: onNext stores the
 * response or its data in a field, and onComplete reads that field, checks it for null (and in
 * many methods checks a result code of 1000), then calls a view method, shows a toast, starts a
 * follow-up request or finishes the Activity. Every subscription is added to one
 * CompositeDisposable so that onStop can cancel all pending requests before it drops the view.
 * Calls must follow the order constructor, attachView, onCreate, because request methods use both
 * the view and the DataManager that onCreate builds. Some flows chain requests: an image upload
 * feeds uploadRealTi or writeNote, and a successful comment, like or delete reloads the comment
 * list.
 */
package com.valtabex.qq.teacherexamlibrary.service.presenter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valtabex.qq.teacherexamlibrary.base.BasePresenter;
import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerCardEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ChapterDoRecordEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ClassifyIndexEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ComboEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommentEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommitExamPaperEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ExamQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ExamRankEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.QuestionNotesEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RealTiEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RightOrWrongNumEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ShiJuanPageEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VideoTeachEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.YearTiEntity;
import com.valtabex.qq.teacherexamlibrary.service.view.RealTiView;
import com.valtabex.qq.teacherexamlibrary.utils.EventMessage;
import com.valtabex.qq.teacherexamlibrary.utils.StringToListUtil;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one result field per kind of response, and several methods write the same field, so a
 * field holds whatever the most recent of those requests delivered in onNext. The Activity is kept
 * both to build the DataManager and to call finish or setResult when a flow ends.
 */
public class RealTiPresenter implements BasePresenter {
    private RealTiView mRealTiView;
    /**
     * Each request registers its Disposable here through doOnSubscribe; clear disposes them but
     * leaves the container usable, so requests started after onStop are still tracked.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();//未完成的请求, onStop时取消
    private DataManager mDataManager;
    /**
     * Typed as Activity rather than Context because callbacks call finish and setResult on it.
     */
    private Activity mContext;
    /**
     * Filled by getYearList and handed to getYearListDataSuccess.
     */
    private List<YearTiEntity> mListData;
    private RealTiEntity mDataTiList;
    /**
     * Filled by getVideoTeachData.
     */
    private List<VideoTeachEntity> mListVideo;
    private ShiJuanPageEntity mShiJuanPageEntity;
    /**
     * Shared by every method that loads a list of questions; all of them hand it to
     * getExamPagerQuestionSuccess, so the view receives these lists through one callback whichever
     * loader produced them.
     */
    private List<ExamQuestionEntity> mExamQuestionEntityList;
    private CommitExamPaperEntity mCommitExamPaperEntity;
    /**
     * Shared by every answer-card loader; all of them report it through
     * getExamPaperAnswerCardSuccess.
     */
    private AnswerCardEntity mAnswerCardEntity;
    /**
     * Filled by getAnswerCardFirstShow; confirmAnswer keeps its whole response in
     * mBaseResultConfirmEntity instead.
     */
    private RightOrWrongNumEntity mRightOrWrongNumEntity;
    private ExamRankEntity mExamRankEntity;
    private List<CommentEntity> mCommentEntityList;
    /**
     * collectEntity is written by both collectQuestion and cancelCollectQuestion, commitJson by
     * commitQuestionWrong, commentQuestionEntity by commentSomeQuestion and
     * commentQuestionEntityOne by writeNote; these keep the whole response because the callbacks
     * read its code and message.
     */
    private BaseResultEntity<Object> collectEntity, commitJson, commentQuestionEntity, commentQuestionEntityOne;
    /**
     * Reused by updateImages and updateNoteImages; each clears it before adding one part per file
     * path.
     */
    List<MultipartBody.Part> parts = new ArrayList<>();//图片集合
    /**
     * Kept as the whole response so confirmAnswer can check the code before using the data.
     */
    private BaseResultEntity<RightOrWrongNumEntity> mBaseResultConfirmEntity;
    private BaseResultEntity<Object> buyVideoJson;
    private ComboEntity mComboEntity;
    private PayParamEntity mPayParamEntity;
    /**
     * Holds the string the image upload returns; updateImages passes it to uploadRealTi, while
     * updateNoteImages converts it with StringToListUtil and merges it into the note's image list.
     */
    private String ossImages;
    /**
     * Written by uploadRealTi.
     */
    private BaseResultEntity<Object> mObjectBaseResultEntity;
    private ChapterDoRecordEntity mChapterDoRecordEntity;
    private List<PayDiscountEntity> mPayDiscountEntityList;
    /**
     * Written by both recordChapterPracticeOrAgain and easyWrongExitRecord, which report success
     * the same way.
     */
    private BaseResultEntity<Object> mAgainJson;
    /**
     * Written by deleteQuestionMyComment.
     */
    private BaseResultEntity<Object> mObjectBaseResultEntityDelete;
    /**
     * Written by thumbQuestionComment.
     */
    private BaseResultEntity<Object> mObjectBaseResultEntityThumb;
    /**
     * Written by both getUserExamPaperRecord and getWrongEasyRecord; its Integer data is passed on
     * as a position.
     */
    private BaseResultEntity<Integer> objectPosition;
    /**
     * Result of getIsFavorite; its Boolean data drives the collect CheckBox.
     */
    private BaseResultEntity<Boolean> mObjectJson;
    /**
     * Written by saveExamRecordStatus.
     */
    private BaseResultEntity<Object> savePaperJson;
    /**
     * Filled by getQuestionNote.
     */
    private QuestionNotesEntity mQuestionNotesEntity;
    /**
     * Filled by getQuestionTypeIndex.
     */
    private List<ClassifyIndexEntity> mClassifyIndexEntityList;

    /**
     * Only stores the Activity; the DataManager is not created until onCreate.
     */
    public RealTiPresenter(Activity context) {
        this.mContext = context;
    }

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException for a view that does not implement RealTiView; the
        // view must be attached before any method that calls showProgress or reports a result.
        mRealTiView = (RealTiView) view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate() {
        // Builds the DataManager from the Activity; every request method dereferences
        // mDataManager, so calling one before onCreate throws NullPointerException.
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void pause() {

    }

    @Override
    public void onStop() {
        // Disposing the pending subscriptions first means no observer callback can run afterwards,
        // which matters because the next line nulls the view those callbacks call into.
        mCompositeDisposable.clear();
        // After this, attachView has to run again before any method that touches the view.
        mRealTiView = null;
    }

    /**
     * Loads one page of RealTiEntity data; pageNo, cityName, province, search, type and year are
     * passed unchanged to DataManager. No progress indicator is shown, and the view hears nothing
     * when the request fails or the response carries null data.
     */
    public void getRealTiList(int pageNo, String cityName, String province, String search, int type, String year) {
        // subscribeOn moves the network work to the IO pool, observeOn brings the callbacks to the
        // main thread where view calls are allowed, and doOnSubscribe hands the Disposable to
        // mCompositeDisposable so onStop can cancel it; every request in this class is built on
        // this same chain.
        mDataManager.getRealTiListData(pageNo, cityName, province, search, type, year).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<RealTiEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<RealTiEntity> realTiEntityBaseResultEntity) {
                        // Only stores the data; reporting waits for onComplete, which RxJava calls
                        // once after the stream ends without error.
                        mDataTiList = realTiEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null exception message into the text null, so
                        // Log.i always gets a message; every error callback in this class logs the
                        // same way.
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // A response whose data is null ends here without any callback to the
                        // view.
                        if (mDataTiList != null) {
                            mRealTiView.getRealTiDataSuccess(mDataTiList);
                        }
                    }
                });
    }

    /**
     * Fetches the year list with no arguments and passes a non-null list to
     * getYearListDataSuccess; like getRealTiList it shows no progress and only logs errors.
     */
    public void getYearList() {
        mDataManager.getYearList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<YearTiEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<YearTiEntity>> listBaseResultEntity) {
                        // getData may be null; the null check in onComplete decides whether the
                        // view is told.
                        mListData = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mListData != null) {
                            mRealTiView.getYearListDataSuccess(mListData);
                        }
                    }
                });
    }

    //根据套卷id获取试卷的基本信息
    public void getExamPageData(int id) {
        // Shows progress before subscribing; the indicator is hidden in exactly one of onError or
        // onComplete, since RxJava never calls both for one stream.
        mRealTiView.showProgress();
        mDataManager.getExamPageData(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<ShiJuanPageEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ShiJuanPageEntity> pageEntityBaseResultEntity) {
                        // The data is read after onComplete, so the page is only used once the
                        // stream has ended cleanly.
                        mShiJuanPageEntity = pageEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        // On failure the Activity stays open with only the progress indicator
                        // removed.
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mShiJuanPageEntity != null) {
                            // With page data present the view builds the paper screen from it.
                            mRealTiView.getShiJuanPageDataSuccess(mShiJuanPageEntity);
                        } else {
                            // Without page data there is nothing to show, so the Activity is
                            // closed instead of reporting to the view.
                            mContext.finish();
                        }
                        // Reached in both branches, so the indicator is hidden whether the page
                        // was shown or the Activity was finished.
                        mRealTiView.hideProgress();
                    }
                });
    }

    //根据试卷id获取试题列表
    public void getExamPagerQuestions(int id) {
        // Loads the question list for a paper id into the shared question-list field and reports
        // it through getExamPagerQuestionSuccess, the same callback every question-list loader
        // below uses.
        mRealTiView.showProgress();
        mDataManager.getExamPagerQuestions(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ExamQuestionEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ExamQuestionEntity>> listBaseResultEntity) {
                        // Overwrites whatever list an earlier loader left in the shared field.
                        mExamQuestionEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // A null list skips the view call but still reaches hideProgress below.
                        if (mExamQuestionEntityList != null) {
                            mRealTiView.getExamPagerQuestionSuccess(mExamQuestionEntityList);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 获取错题列表
     */
    public void getExamWrongQuestionAnalysis(int paperId, int type) {
        // Same flow as getExamPagerQuestions, with paperId and type forwarded unchanged to
        // DataManager.
        mRealTiView.showProgress();
        mDataManager.getExamWrongQuestionAnalysis(paperId, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ExamQuestionEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ExamQuestionEntity>> listBaseResultEntity) {
                        // Stored in the same field as every other question list.
                        mExamQuestionEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mExamQuestionEntityList != null) {
                            mRealTiView.getExamPagerQuestionSuccess(mExamQuestionEntityList);
                        }
                        // Hidden after the view call, so the indicator stays up while the view
                        // fills its pages.
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 获取整张试卷答案
     */
    public void getAllExamPaperQuestionAnalysis(int paperId) {
        // Same flow, keyed by paperId alone; the whole paper's list goes through the shared
        // callback.
        mRealTiView.showProgress();
        mDataManager.getAllExamPaperQuestionAnalysis(paperId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ExamQuestionEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ExamQuestionEntity>> listBaseResultEntity) {
                        mExamQuestionEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        // Errors leave the view without a new list; only the indicator is removed.
                        mRealTiView.hideProgress();

                    }

                    @Override
                    public void onComplete() {
                        if (mExamQuestionEntityList != null) {
                            mRealTiView.getExamPagerQuestionSuccess(mExamQuestionEntityList);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 获取单题的答案解析
     */

    public void getSingleExamPaperQuestionAnalysis(int paperId, int source, int index) {
        // Even for a single question the response is a list and goes through
        // getExamPagerQuestionSuccess; paperId, source and index are forwarded unchanged.
        mRealTiView.showProgress();
        mDataManager.getSingleExamPaperQuestionAnalysis(paperId, source, index).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ExamQuestionEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ExamQuestionEntity>> listBaseResultEntity) {
                        mExamQuestionEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mExamQuestionEntityList != null) {
                            // The view cannot tell this list from one loaded for a whole paper,
                            // since both use the same callback.
                            mRealTiView.getExamPagerQuestionSuccess(mExamQuestionEntityList);
                        }
                        mRealTiView.hideProgress();
                    }
                });

    }

    //上传图片
    public void updateImages(List<String> mPicEditorList, String searchContent) {
        // Cleared first because the list is a field shared with updateNoteImages; without this,
        // parts left from an earlier upload would be sent again with the new ones.
        parts.clear();
        // Progress shows across both the image upload and the hand-off to uploadRealTi.
        mRealTiView.showProgress();
        // Each path becomes one part, so three paths produce three parts; an empty path list still
        // sends the request with zero parts.
        for (int i = 0; i < mPicEditorList.size(); i++) {
            File file = new File(mPicEditorList.get(i));
            // RequestBody.create with a File reads the file when the request body is written, so a
            // missing path surfaces as an upload error in onError rather than here.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every part uses the form field name file and carries the file's own name, for
            // example a path ending in a.jpg is sent as a.jpg.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(part);
        }
        // The whole list of parts goes out in one request.
        mDataManager.updateImages(parts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onNext(BaseResultEntity<String> baseResultEntity) {
                        // The server answers with one string that stands for the uploaded images.
                        ossImages = baseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (ossImages != null) {
                            // Only a non-null image string starts the second request, which
                            // receives the images first and the text second; uploadRealTi then
                            // passes them to DataManager in the opposite order.
                            uploadRealTi(ossImages, searchContent);
                        }
                        // Runs right after uploadRealTi has been started, not after it finishes;
                        // uploadRealTi shows no progress of its own.
                        mRealTiView.hideProgress();
                    }
                });
    }

    //上传线下试卷
    public void uploadRealTi(String ossImages, String searchContent) {
        // Sends searchContent and ossImages, in that order, to DataManager. Only a result code of
        // 1000 toasts the server message and closes the Activity; any other code leaves the screen
        // open with no message.
        mDataManager.uploadRealTi(searchContent, ossImages).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        // The whole response is kept because onComplete reads both its code and
                        // its message.
                        mObjectBaseResultEntity = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mObjectBaseResultEntity != null) {
                            // The Activity is finished only for this code, so the user stays on
                            // the upload screen otherwise.
                            if (mObjectBaseResultEntity.getCode() == 1000) {
                                ToastUtil.showToast(mObjectBaseResultEntity.getMessage());
                                mContext.finish();
                            }
                        }
                    }
                });
    }

    //提交真题答案
    public void confirmAnswer(int paperId, int questionId, Integer questionIndex, int source, String userAnswer) {
        // Sends one answer for the question at questionIndex in the paper and, when the response
        // code is 1000, passes the returned RightOrWrongNumEntity to confirmRealTiAnswerSuccess.
        // questionIndex is an Integer and is forwarded to DataManager as is; no progress indicator
        // is shown for this request.
        mDataManager.confirmAnswer(paperId, questionId, questionIndex, source, userAnswer).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<RightOrWrongNumEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<RightOrWrongNumEntity> baseResultEntity) {
                        // The whole response is kept so the code can be checked before the data is
                        // used.
                        mBaseResultConfirmEntity = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mBaseResultConfirmEntity != null) {
                            if (mBaseResultConfirmEntity.getCode() == 1000) {
                                // The view receives only the data, not the code or message.
                                mRealTiView.confirmRealTiAnswerSuccess(mBaseResultConfirmEntity.getData());
                            }
                        }
                    }
                });
    }

    //获取试题讨论列表
    public void getQuestionCommentData(int questionId) {
        // Reloads the comment list for a question; commentSomeQuestion, thumbQuestionComment and
        // deleteQuestionMyComment all call this after a successful change so the view shows the
        // current comments.
        mDataManager.getQuestionCommentData(questionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<CommentEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<CommentEntity>> listBaseResultEntity) {
                        // Stored in mCommentEntityList and reported only if non-null.
                        mCommentEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCommentEntityList != null) {
                            // The view is given the full list each time, not the single changed
                            // comment.
                            mRealTiView.getCommentDataSuccess(mCommentEntityList);
                        }
                    }
                });
    }

    /**
     * 获取试卷对应的视频讲解
     */
    public void getVideoTeachData(int questionId) {
        // Loads the video explanations for the id and reports a non-null list; errors are only
        // logged, and no progress is shown or hidden.
        mDataManager.getVideoTeachData(questionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<VideoTeachEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<VideoTeachEntity>> listBaseResultEntity) {
                        mListVideo = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        if (mListVideo != null) {
                            // A null list means the view is not called at all.
                            mRealTiView.getVideoTeachDataSuccess(mListVideo);
                        }
                    }
                });
    }

    /**
     * 视频老师购买
     */
    public void buyVideoData(int id, int type, View videoView) {
        // The View argument is not sent to the server; it is handed back to buyVideoSuccess so the
        // view knows which item the purchase was for. Code 1000 goes to buyVideoSuccess, code 9999
        // to promptBuyPointSuccess, and any other code is ignored without a message.
        mDataManager.buyVideoData(id, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        buyVideoJson = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the view gets no purchase callback.
                        Log.i("error", String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        if (null != buyVideoJson) {
                            if (buyVideoJson.getCode() == 1000) {
                                mRealTiView.buyVideoSuccess(videoView);
                            } else if (buyVideoJson.getCode() == 9999) {
                                mRealTiView.promptBuyPointSuccess();
                            }
                        }
                    }
                });
    }

    //评论试题
    public void commentSomeQuestion(EditText mEdtCommentInput, int mQuestionId, String commonInput, int type) {
        // Posts a comment for mQuestionId with the given type. On code 1000 it toasts, empties the
        // input box passed in and reloads that question's comments; on any other code it toasts
        // the server message and leaves the typed text in place.
        mRealTiView.showProgress();
        mDataManager.commentSomeQuestion(mQuestionId, commonInput, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        // Kept whole so the code and message can both be read.
                        commentQuestionEntity = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (commentQuestionEntity != null) {
                            if (commentQuestionEntity.getCode() == 1000) {
                                ToastUtil.showToast("评论成功!");
                                // The EditText is held by the observer until completion, and is
                                // cleared only on success.
                                mEdtCommentInput.setText("");
                                // Reloads comments for the same question id used for posting.
                                getQuestionCommentData(mQuestionId);
                            } else {
                                ToastUtil.showToast(commentQuestionEntity.getMessage());
                            }
                        }
                        // Runs right after the reload is started, not after the reload finishes.
                        mRealTiView.hideProgress();
                    }
                });
    }


    //试题纠错
    public void commitQuestionWrong(int mQuestionId, String reasonInput, String correctAnswer) {
        // Sends a correction report with the reason and suggested answer. Both result branches
        // toast the server message, but only code 1000 also closes the Activity.
        mRealTiView.showProgress();
        mDataManager.commitQuestionWrong(mQuestionId, reasonInput, correctAnswer).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        commitJson = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (commitJson != null) {
                            if (commitJson.getCode() == 1000) {
                                ToastUtil.showToast(commitJson.getMessage());
                                // Closing happens after the toast is queued, so the message is
                                // still shown once the screen is gone.
                                mContext.finish();
                            } else {
                                ToastUtil.showToast(commitJson.getMessage());
                            }
                        }
                        // Hidden in both branches.
                        mRealTiView.hideProgress();
                    }
                });
    }

    //题目收藏
    public void collectQuestion(int questionId, int source, int objectId) {
        // On code 1000 it toasts and reports 1 to collectOrCancelTiSuccess; cancelCollectQuestion
        // reports 2, so the view tells the two actions apart by that number. No progress is shown
        // and errors are only logged.
        mDataManager.collectQuestion(questionId, source, objectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        // Shared with cancelCollectQuestion, so each request reads the response it
                        // just received through the same field.
                        collectEntity = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (collectEntity != null) {
                            if (collectEntity.getCode() == 1000) {
                                ToastUtil.showToast(collectEntity.getMessage());
                                mRealTiView.collectOrCancelTiSuccess(1);
                            }
                        }
                    }
                });

    }

    //取消题目收藏
    public void cancelCollectQuestion(int questionId, int source, int objectId) {
        // Mirrors collectQuestion with the same three ids but calls the cancel endpoint, reports
        // 2, and calls the view before toasting.
        mDataManager.cancelCollectQuestion(questionId, source, objectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        collectEntity = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (collectEntity != null) {
                            if (collectEntity.getCode() == 1000) {
                                // Any code other than 1000 leaves the view unchanged and shows no
                                // message.
                                mRealTiView.collectOrCancelTiSuccess(2);
                                ToastUtil.showToast(collectEntity.getMessage());
                            }
                        }
                    }
                });

    }

    //提交试卷
    public void commitExamPaper(int paperId, int source) {
        // Submits the paper for the given source with progress shown and passes the returned
        // CommitExamPaperEntity to commitExamPagerSuccess.
        mRealTiView.showProgress();
        mDataManager.commitExamPaper(paperId, source).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<CommitExamPaperEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<CommitExamPaperEntity> baseResultEntity) {
                        // Only the data is kept; the result code is not checked here.
                        mCommitExamPaperEntity = baseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCommitExamPaperEntity != null) {
                            mRealTiView.commitExamPagerSuccess(mCommitExamPaperEntity);
                        }
                        // Hidden after the view has handled the submission result.
                        mRealTiView.hideProgress();
                    }
                });
    }

    //获取考试排名
    public void ExamPaperRanking(int id) {
        // Fetches the ranking for the id without any progress indicator; errors are only logged
        // and a null result is not reported.
        mDataManager.ExamPaperRanking(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<ExamRankEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ExamRankEntity> baseResultEntity) {
                        mExamRankEntity = baseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        if (mExamRankEntity != null) {
                            // The view is only told when ranking data arrived.
                            mRealTiView.getExamPaperRankSuccess(mExamRankEntity);
                        }
                    }
                });

    }

    /**
     * 根据章节获取试题列表
     */
    public void getChapterQuestionData(int chapterId) {
        // Loads the questions of a chapter into the shared question list; progress is shown for
        // the whole request.
        mRealTiView.showProgress();
        mDataManager.getChapterQuestionData(chapterId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ExamQuestionEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ExamQuestionEntity>> listBaseResultEntity) {
                        // Overwrites the shared list used by all question loaders.
                        mExamQuestionEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mExamQuestionEntityList != null) {
                            mRealTiView.getExamPagerQuestionSuccess(mExamQuestionEntityList);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }


    /**
     * 根据章节获取试题列表(试做的)
     */
    public void getChapterQuestionTryData(int chapterId) {
        // Same flow as getChapterQuestionData but calls the trial variant of the chapter endpoint.
        mRealTiView.showProgress();
        mDataManager.getChapterQuestionTryData(chapterId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ExamQuestionEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ExamQuestionEntity>> listBaseResultEntity) {
                        mExamQuestionEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mExamQuestionEntityList != null) {
                            // The trial list reaches the view through the same callback as the
                            // full chapter list.
                            mRealTiView.getExamPagerQuestionSuccess(mExamQuestionEntityList);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 根据课程id获取随机练习题目
     */
    public void getRandomPracticeData(String cityName) {
        // Takes a city name and forwards it unchanged; the resulting list goes through the shared
        // question-list callback.
        mRealTiView.showProgress();
        mDataManager.getRandomPracticeData(cityName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ExamQuestionEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ExamQuestionEntity>> listBaseResultEntity) {
                        // Stored in the same shared field.
                        mExamQuestionEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mExamQuestionEntityList != null) {
                            mRealTiView.getExamPagerQuestionSuccess(mExamQuestionEntityList);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 根据课程id获取全部练习题目
     */
    public void getSubjectQuestionData(int couseId) {
        // Forwards couseId unchanged and reports the list through getExamPagerQuestionSuccess.
        mRealTiView.showProgress();
        mDataManager.getSubjectQuestionData(couseId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ExamQuestionEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ExamQuestionEntity>> listBaseResultEntity) {
                        mExamQuestionEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mExamQuestionEntityList != null) {
                            // Reported only when the list is non-null.
                            mRealTiView.getExamPagerQuestionSuccess(mExamQuestionEntityList);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 获取用户的专项答错训练
     */
    public void getSelectWrongData(String condition) {
        // The condition string is forwarded unchanged; the list goes through the shared
        // question-list callback.
        mRealTiView.showProgress();
        mDataManager.getSelectWrongData(condition).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ExamQuestionEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ExamQuestionEntity>> listBaseResultEntity) {
                        // Overwrites whatever list an earlier loader stored.
                        mExamQuestionEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mExamQuestionEntityList != null) {
                            mRealTiView.getExamPagerQuestionSuccess(mExamQuestionEntityList);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 我的错题解析列表
     */
    public void getMyWrongQuestionData(int mockId, int source, String objectId) {
        // Forwards mockId, source and objectId unchanged; objectId is a String here while most
        // other ids in this class are int.
        mRealTiView.showProgress();
        mDataManager.getMyWrongQuestionData(mockId, source, objectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ExamQuestionEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ExamQuestionEntity>> listBaseResultEntity) {
                        mExamQuestionEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mExamQuestionEntityList != null) {
                            // Uses the same view callback as every other question-list loader.
                            mRealTiView.getExamPagerQuestionSuccess(mExamQuestionEntityList);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 获取对应章节的错题信息
     */
    public void getChapterQuestionErrorData(int sectionId) {
        // Loads the questions of a section by sectionId into the shared list and reports them the
        // same way.
        mRealTiView.showProgress();
        mDataManager.getChapterQuestionErrorData(sectionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ExamQuestionEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ExamQuestionEntity>> listBaseResultEntity) {
                        mExamQuestionEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mExamQuestionEntityList != null) {
                            // A null list skips the view call but still hides progress.
                            mRealTiView.getExamPagerQuestionSuccess(mExamQuestionEntityList);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 我的收藏题目列表
     */
    public void getMyCollectQuestionData(int subjectId) {
        // One of two getMyCollectQuestionData overloads; this one takes only subjectId.
        mRealTiView.showProgress();
        mDataManager.getMyCollectQuestionData(subjectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ExamQuestionEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ExamQuestionEntity>> listBaseResultEntity) {
                        mExamQuestionEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mExamQuestionEntityList != null) {
                            // Reported through the shared question-list callback.
                            mRealTiView.getExamPagerQuestionSuccess(mExamQuestionEntityList);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }


    /**
     * 根据章节获取做题记录
     */
    public void getChapterRecord(int sectionId) {
        // Loads the practice record for a section and reports it through
        // getChapterRecordDetailSuccess; no progress is shown, and a null record is not reported.
        mDataManager.getChapterRecord(sectionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<ChapterDoRecordEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ChapterDoRecordEntity> chapterDoRecordEntityBaseResultEntity) {
                        // Only the data is kept; the code is not checked.
                        mChapterDoRecordEntity = chapterDoRecordEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mChapterDoRecordEntity != null) {
                            mRealTiView.getChapterRecordDetailSuccess(mChapterDoRecordEntity);
                        }
                    }
                });
    }

    //根据套卷id获取数据
    public void getExamAnswerCardData(int paperId, int index) {
        // Answer-card loaders from here on all store into mAnswerCardEntity and report through
        // getExamPaperAnswerCardSuccess; they differ only in the DataManager call and the ids they
        // pass.
        mRealTiView.showProgress();
        mDataManager.getExamAnswerCardData(paperId, index).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AnswerCardEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AnswerCardEntity> answerCardEntityBaseResultEntity) {
                        // Overwrites the card left by any earlier card loader.
                        mAnswerCardEntity = answerCardEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mAnswerCardEntity != null) {
                            // Reported only when the card is non-null.
                            mRealTiView.getExamPaperAnswerCardSuccess(mAnswerCardEntity);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    //根据章节id获取答题卡数据
    public void getChapterAnswerCardData(int chapterId, int index) {
        // Loads the answer card for a chapter at the given index.
        mRealTiView.showProgress();
        mDataManager.getChapterAnswerCardData(chapterId, index).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AnswerCardEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AnswerCardEntity> answerCardEntityBaseResultEntity) {
                        mAnswerCardEntity = answerCardEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mAnswerCardEntity != null) {
                            // Uses the same callback as the paper answer card, so the view handles
                            // both alike.
                            mRealTiView.getExamPaperAnswerCardSuccess(mAnswerCardEntity);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 获取单章节的错题列表
     */
    public void getChapterQuestionErrorCardData(int paperId) {
        // Loads an answer card of wrong questions; the id parameter is named paperId and is
        // forwarded unchanged.
        mRealTiView.showProgress();
        mDataManager.getChapterQuestionErrorCardData(paperId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AnswerCardEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AnswerCardEntity> answerCardEntityBaseResultEntity) {
                        mAnswerCardEntity = answerCardEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mAnswerCardEntity != null) {
                            // Reported through the shared answer-card callback.
                            mRealTiView.getExamPaperAnswerCardSuccess(mAnswerCardEntity);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 我的错题解析第二次回到页面显示的题目
     */
    public void getWrongQuestionAnswerCardData(int type) {
        // Loads an answer card for wrong-question review by type.
        mRealTiView.showProgress();
        mDataManager.getWrongQuestionAnswerCardData(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AnswerCardEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AnswerCardEntity> answerCardEntityBaseResultEntity) {
                        mAnswerCardEntity = answerCardEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mAnswerCardEntity != null) {
                            // Reported through the shared answer-card callback.
                            mRealTiView.getExamPaperAnswerCardSuccess(mAnswerCardEntity);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 我的收藏解析第二次回到页面显示的题目
     */
    public void getCollectionQuestionAnswerCardData(int objectId, int source, int position) {
        // Loads an answer card for collected questions using objectId, source and position, in
        // that order.
        mRealTiView.showProgress();
        mDataManager.getCollectionQuestionAnswerCardData(objectId, source, position).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AnswerCardEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AnswerCardEntity> answerCardEntityBaseResultEntity) {
                        mAnswerCardEntity = answerCardEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mAnswerCardEntity != null) {
                            // Reported through the shared answer-card callback.
                            mRealTiView.getExamPaperAnswerCardSuccess(mAnswerCardEntity);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 获取随机练习的答题卡
     */
    public void getRandomPracticeQuestionCard(int index) {
        // Loads the random-practice answer card at the given index.
        mRealTiView.showProgress();
        mDataManager.getRandomPracticeQuestionCard(index).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AnswerCardEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AnswerCardEntity> answerCardEntityBaseResultEntity) {
                        mAnswerCardEntity = answerCardEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mAnswerCardEntity != null) {
                            // Reported through the shared answer-card callback.
                            mRealTiView.getExamPaperAnswerCardSuccess(mAnswerCardEntity);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }


    /**
     * 获取专项练习的答题卡
     */
    public void getExamPaperCardQuestionSpecial(int subjectId, int index) {
        // Loads a special-practice answer card for subjectId at the given index.
        mRealTiView.showProgress();
        mDataManager.getExamPaperCardQuestionSpecial(subjectId, index).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AnswerCardEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AnswerCardEntity> answerCardEntityBaseResultEntity) {
                        mAnswerCardEntity = answerCardEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mAnswerCardEntity != null) {
                            // Reported through the shared answer-card callback.
                            mRealTiView.getExamPaperAnswerCardSuccess(mAnswerCardEntity);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 获取答错训练的答题卡
     */
    public void getEasyWrongQuestionCard(int index) {
        // Loads the answer card for the wrong-answer training at the given index.
        mRealTiView.showProgress();
        mDataManager.getEasyWrongQuestionCard(index).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AnswerCardEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AnswerCardEntity> answerCardEntityBaseResultEntity) {
                        mAnswerCardEntity = answerCardEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mAnswerCardEntity != null) {
                            // Reported through the shared answer-card callback.
                            mRealTiView.getExamPaperAnswerCardSuccess(mAnswerCardEntity);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 获取错题自测的错题再做的题卡
     */
    public void getMistakesQuestionErrorCard(int index, int objectId, int source) {
        // Loads a redo card for wrong questions; the arguments go to DataManager in the order
        // index, objectId, source.
        mRealTiView.showProgress();
        mDataManager.getMistakesQuestionErrorCard(index, objectId, source).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<AnswerCardEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<AnswerCardEntity> answerCardEntityBaseResultEntity) {
                        mAnswerCardEntity = answerCardEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mAnswerCardEntity != null) {
                            // Reported through the shared answer-card callback.
                            mRealTiView.getExamPaperAnswerCardSuccess(mAnswerCardEntity);
                        }
                        mRealTiView.hideProgress();
                    }
                });

    }


    /**
     * Reuses confirmRealTiAnswerSuccess, the callback confirmAnswer uses, to deliver the right and
     * wrong counts for id and type; unlike confirmAnswer it does not check the result code, only
     * that the data is non-null. No progress is shown.
     */
    public void getAnswerCardFirstShow(int id, int type) {
        mDataManager.getAnswerCardFirstShow(id, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<RightOrWrongNumEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<RightOrWrongNumEntity> rightOrWrongNumEntityBaseResultEntity) {
                        // Only the data is kept, so the code is never seen.
                        mRightOrWrongNumEntity = rightOrWrongNumEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mRightOrWrongNumEntity != null) {
                            mRealTiView.confirmRealTiAnswerSuccess(mRightOrWrongNumEntity);
                        }
                    }
                });
    }

    //获取套餐数据
    public void getComboDataList() {
        // Fetches the combo data and passes a non-null ComboEntity to getComboDataSuccess; no
        // progress is shown.
        mDataManager.getComboDataList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<ComboEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ComboEntity> comboEntityBaseResultEntity) {
                        mComboEntity = comboEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mComboEntity != null) {
                            // A null result leaves the view without a callback.
                            mRealTiView.getComboDataSuccess(mComboEntity);
                        }
                    }
                });
    }

    //获取套餐优惠推广列表
    public void getPayDiscountList() {
        // Fetches the discount list and passes a non-null list to getPayDiscountSuccess; no
        // progress is shown.
        mDataManager.getPayDiscountList().subscribeOn(Schedulers.io())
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
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mPayDiscountEntityList != null) {
                            // An empty but non-null list is still passed on.
                            mRealTiView.getPayDiscountSuccess(mPayDiscountEntityList);
                        }
                    }
                });
    }


    public void getAppPayParams(int orderId, int payType) {
        // Shows progress while the payment parameters for the order id and pay type are fetched;
        // the PayParamEntity goes to getAppParamSuccess.
        mRealTiView.showProgress();
        mDataManager.getAppPayParams(orderId, payType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<PayParamEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<PayParamEntity> payParamEntityBaseResultEntity) {
                        // Only the data is kept; the code is not checked.
                        mPayParamEntity = payParamEntityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mPayParamEntity != null) {
                            mRealTiView.getAppParamSuccess(mPayParamEntity);
                        }
                        // Hidden after the view has received the parameters.
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 记录章节练习和章节再做
     */
    public void recordChapterPracticeOrAgain(int mSectionId, int index) {
        // Shares mAgainJson and the clearOrRecordCardSuccess callback with easyWrongExitRecord;
        // only code 1000 triggers the callback, and other codes show nothing.
        mRealTiView.showProgress();
        mDataManager.recordChapterPracticeOrAgain(mSectionId, index).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        // Kept whole so onComplete can read the code.
                        mAgainJson = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mAgainJson != null) {
                            if (mAgainJson.getCode() == 1000) {
                                mRealTiView.clearOrRecordCardSuccess();
                            }
                        }
                        // Hidden in every completion case.
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 退出答错训练
     */
    public void easyWrongExitRecord(int index) {
        // Sends the index for the wrong-answer training and reports success through
        // clearOrRecordCardSuccess, the same callback as recordChapterPracticeOrAgain.
        mRealTiView.showProgress();
        mDataManager.easyWrongExitRecord(index).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        mAgainJson = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mAgainJson != null) {
                            if (mAgainJson.getCode() == 1000) {
                                // Only code 1000 reaches the view.
                                mRealTiView.clearOrRecordCardSuccess();
                            }
                        }
                        mRealTiView.hideProgress();
                    }
                });

    }

    //删除自己的评论
    public void deleteQuestionMyComment(int questionId, int id) {
        // Only id is sent to the server; questionId is used for the two refreshes after a
        // successful delete.
        mRealTiView.showProgress();
        mDataManager.deleteQuestionMyComment(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        // Kept whole so the code and message can both be read.
                        mObjectBaseResultEntityDelete = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mObjectBaseResultEntityDelete != null) {
                            if (mObjectBaseResultEntityDelete.getCode() == 1000) {
                                ToastUtil.showToast("删除评论成功！");
                                // The log line runs next to the toast only in the success branch.
                                Log.i("success", "删除成功！");
                                // Reloads the list for the question the deleted comment belonged
                                // to.
                                getQuestionCommentData(questionId);
                                getQuestionNote(questionId);//笔记也按评论删除，一并刷新
                            } else {
                                ToastUtil.showToast(mObjectBaseResultEntityDelete.getMessage());
                            }
                        }
                        // Runs right after both reloads are started, not after they finish.
                        mRealTiView.hideProgress();
                    }
                });
    }


    //点赞试题评论
    public void thumbQuestionComment(int id, int questionId) {
        // Sends both the comment id and the question id. Both branches toast the server message,
        // and only code 1000 reloads the comment list so the new like count shows.
        mRealTiView.showProgress();
        mDataManager.thumbQuestionComment(id, questionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        // Kept whole because both branches read the message.
                        mObjectBaseResultEntityThumb = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mObjectBaseResultEntityThumb != null) {
                            if (mObjectBaseResultEntityThumb.getCode() == 1000) {
                                ToastUtil.showToast(mObjectBaseResultEntityThumb.getMessage());
                                // Uses questionId, not the comment id, to pick the list to reload.
                                getQuestionCommentData(questionId);
                            } else {
                                ToastUtil.showToast(mObjectBaseResultEntityThumb.getMessage());
                            }
                        }
                        // Hidden in both branches.
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 获取试卷的最后一题的position
     */
    public void getUserExamPaperRecord(int id) {
        // Reports the Integer data as a position through getExamPaperRecordPosition when the code
        // is 1000; no progress is shown and errors are only logged.
        mDataManager.getUserExamPaperRecord(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Integer>>() {
                    @Override
                    public void onNext(BaseResultEntity<Integer> baseResultEntity) {
                        // Shared with getWrongEasyRecord.
                        objectPosition = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (objectPosition != null) {
                            if (objectPosition.getCode() == 1000) {
                                // The Integer is passed on as is, so a null data value reaches the
                                // view unchanged.
                                mRealTiView.getExamPaperRecordPosition(objectPosition.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 查看答错训练再次进入的记录
     */
    public void getWrongEasyRecord() {
        // Same handling as getUserExamPaperRecord, but from the wrong-answer training endpoint and
        // with no arguments.
        mDataManager.getWrongEasyRecord().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Integer>>() {
                    @Override
                    public void onNext(BaseResultEntity<Integer> baseResultEntity) {
                        objectPosition = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (objectPosition != null) {
                            if (objectPosition.getCode() == 1000) {
                                // Reported through the same position callback as the exam record.
                                mRealTiView.getExamPaperRecordPosition(objectPosition.getData());
                            }
                        }
                    }
                });
    }

    //保存考试记录
    public void saveExamRecordStatus(int examId, int examIndex) {
        // Saves the exam state at examIndex. The Activity is closed on a network error and on code
        // 1000; with any other code it stays open and no message is shown.
        mRealTiView.showProgress();
        mDataManager.saveExamRecordStatus(examId, examIndex).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        // Kept whole so onComplete can check the code.
                        savePaperJson = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                        // Closing here means a failed save still ends the screen.
                        mContext.finish();

                    }

                    @Override
                    public void onComplete() {
                        if (savePaperJson != null) {
                            if (savePaperJson.getCode() == 1000) {
                                // The Activity is finished before hideProgress below runs.
                                mContext.finish();
                            }
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    //是否收藏过题目
    public void getIsFavorite(int questionId, CheckBox mCbCollect) {
        // On code 1000 the Boolean data sets both the checked state and the label of the CheckBox
        // passed in: true gives the label 已收藏, false the label 收藏. No progress is shown, and on
        // failure the CheckBox is left unchanged.
        mDataManager.getIsFavorite(questionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Boolean>>() {
                    @Override
                    public void onNext(BaseResultEntity<Boolean> baseResultEntity) {
                        // Kept whole so the code can be checked before the Boolean is used.
                        mObjectJson = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mObjectJson != null) {
                            if (mObjectJson.getCode() == 1000) {
                                // The checked state and the label are set from the same value, so
                                // they always agree after this call.
                                mCbCollect.setChecked(mObjectJson.getData());
                                if (mObjectJson.getData()) {
                                    mCbCollect.setText("已收藏");
                                } else {
                                    mCbCollect.setText("收藏");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 查询对应题目的笔记内容
     */
    public void getQuestionNote(int questionId) {
        // When the request completes it posts one IS_HAVE_NOTE EventBus message and calls
        // getQuestionNoteSuccess: with the note and true when data is present, with null and false
        // when it is not, so a question without a note still produces both signals. On error
        // neither is sent.
        mDataManager.getQuestionNote(questionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<QuestionNotesEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<QuestionNotesEntity> entityBaseResultEntity) {
                        // Only the data is kept; a null value selects the no-note branch below.
                        mQuestionNotesEntity = entityBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mQuestionNotesEntity != null) {
                            // The EventBus post runs before the view call, so other subscribers
                            // hear about the note first.
                            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.IS_HAVE_NOTE, true));
                            mRealTiView.getQuestionNoteSuccess(mQuestionNotesEntity);
                        } else {
                            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.IS_HAVE_NOTE, false));
                            // Passing null lets the view clear any note it still shows.
                            mRealTiView.getQuestionNoteSuccess(null);
                        }
                    }
                });
    }

    /**
     * 写笔记
     */
    public void writeNote(String picList, int questionId, String content, int isMine, int noteId, int sourceType, Object objectId) {
        // Forwards all seven arguments to DataManager unchanged. On code 1000 it toasts, sets
        // result code 112 on the Activity and finishes it; on any other code it toasts the server
        // message and stays on the screen.
        mRealTiView.showProgress();
        mDataManager.writeNote(picList, questionId, content, isMine, noteId, sourceType, objectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        // Kept whole because both branches read from it.
                        commentQuestionEntityOne = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (commentQuestionEntityOne != null) {
                            if (commentQuestionEntityOne.getCode() == 1000) {
                                ToastUtil.showToast("添加笔记成功!");
                                // setResult has to come before finish for the launching Activity
                                // to receive 112 in its result callback.
                                mContext.setResult(112);
                                mContext.finish();
                            } else {
                                ToastUtil.showToast(commentQuestionEntityOne.getMessage());
                            }
                        }
                        // Hidden in both branches.
                        mRealTiView.hideProgress();
                    }
                });
    }

    public void updateNoteImages(List<String> mPicEditorList, int mQuestionId, String searchContent, int id, List<String> mPicEditor, int sourceType, Object objectId) {
        // mPicEditorList holds local file paths to upload, while mPicEditor holds image references
        // the note already has and is extended in place. Cleared first because the parts list is
        // shared with updateImages.
        parts.clear();
        mRealTiView.showProgress();
        // One multipart part per local path, all under the form field name file, just as in
        // updateImages.
        for (int i = 0; i < mPicEditorList.size(); i++) {
            File file = new File(mPicEditorList.get(i));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(part);
        }
        // Uses the same upload endpoint as updateImages; only the handling of the result differs.
        mDataManager.updateImages(parts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onNext(BaseResultEntity<String> baseResultEntity) {
                        ossImages = baseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (ossImages != null) {
                            // strToList converts the returned string and its entries are appended
                            // to the caller's own list, so that list object grows too; listToStr
                            // then joins the combined list into one string. If mPicEditor held two
                            // entries and strToList yields one, writeNote receives a string built
                            // from three.
                            mPicEditor.addAll(StringToListUtil.strToList(ossImages));
                            // isMine is fixed at 2 on this path, and id is passed as noteId.
                            writeNote(StringToListUtil.listToStr(mPicEditor), mQuestionId, searchContent, 2, id, sourceType, objectId);
                        }
                        // Runs after writeNote has already started its request and called
                        // showProgress.
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 笔记列表。我的笔记
     */
    public void getMyCollectQuestionData(int mockId, int source, String objectId) {
        // Overload of getMyCollectQuestionData(int) taking mockId, source and objectId; it fills
        // the same shared question list and reports through the same callback.
        mRealTiView.showProgress();
        mDataManager.getMyCollectQuestionData(mockId, source, objectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ExamQuestionEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ExamQuestionEntity>> listBaseResultEntity) {
                        mExamQuestionEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mExamQuestionEntityList != null) {
                            // Reported through the shared question-list callback.
                            mRealTiView.getExamPagerQuestionSuccess(mExamQuestionEntityList);
                        }
                        mRealTiView.hideProgress();
                    }
                });
    }

    /**
     * 获取题目类型索引
     */
    public void getQuestionTypeIndex(int paperId, int type) {
        // Fetches the ClassifyIndexEntity list for a paper and type and reports a non-null list
        // through getQuestionTypeIndexSuccess.
        mDataManager.getQuestionTypeIndex(paperId, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<ClassifyIndexEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<ClassifyIndexEntity>> listBaseResultEntity) {
                        // Only the data is kept; the code is not checked.
                        mClassifyIndexEntityList = listBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mRealTiView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mClassifyIndexEntityList != null) {
                            mRealTiView.getQuestionTypeIndexSuccess(mClassifyIndexEntityList);
                        }
                        // Runs on every completion, whether or not a list arrived.
                        mRealTiView.hideProgress();
                    }
                });
    }
}
