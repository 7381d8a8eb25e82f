/*
 * Gives the screens one object for every server call, and each call returns an RxJava Observable
 * wrapping a BaseResultEntity. The constructor fetches the service interface from RetrofitHelper,
 * and most methods pass their arguments straight to the matching service method. A few methods
 * build the request body themselves: they put the fields in a HashMap, serialize it with Gson, log
 * it under the tag json and wrap it as an OkHttp RequestBody. The two login methods also work out
 * a device key and a login timestamp. They write both into the shared static fields of
 * ConstantInfo and also persist the timestamp through SPUtils, so later code that reads those
 * values sees the most recent login attempt.
 */
package com.valtabex.qq.teacherexamlibrary.service.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.model.AddressListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AgentInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerCardEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerKLEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AppConfigInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AppUpdateEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ChapterDoRecordEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ChapterPromptEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ClassifyIndexEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ComboEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommentEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommitExamPaperEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommitOrderResultEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CourseDetailListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CourseListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.DoExamRecordEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.DownloadPaperEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.DynamicModelEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.EvaluationOrderListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.EvaluationTypeEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ExamQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ExamRankEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstBannerEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstChapterListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstClassifyEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstPageParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstSearchQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.HelpCenterEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.IncomeDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.JHCodeEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.LoginEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.LogisticsEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallClassifyEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallGoodsDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallGoodsEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallOrderCommitEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallOrderDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallOrderEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MessageEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MyEquipmentEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MyNoteEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MyRankEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MyRealQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MyWalletEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.NewsDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.NewsListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.OfficialWXEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PersonalInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PromotionListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ProvinceEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.QuestionCollectEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.QuestionNotesEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RealTiEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RegisterEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RightOrWrongNumEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ScanVideoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SecondProvinceEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SettleDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ShiJuanPageEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialCommentsBean;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialQuestionDetailNewEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialQuestionNewEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialSecondListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialTiEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpreadDataEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VideoTeachEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VipDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VipEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.WrongQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.YearTiEntity;
import com.valtabex.qq.teacherexamlibrary.utils.EquipmentInfoTools;
import com.valtabex.qq.teacherexamlibrary.utils.SPUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Keeps no state of its own except the service reference. The login methods write their shared
 * values into ConstantInfo instead, so every DataManager instance reads and overwrites the same
 * key and time.
 */
public class DataManager {
    /**
     * Assigned once in the constructor and never replaced. Every public method goes through this
     * reference, so it must be non-null before any call is made.
     */
    private RetrofitService mRetrofitService;

    /**
     * The Context is used only to reach RetrofitHelper. RetrofitHelper decides whether each
     * DataManager gets its own service object or shares one.
     */
    public DataManager(Context context) {
        this.mRetrofitService = RetrofitHelper.getInstance(context).getService();
    }


    /**
     * Takes no arguments; the service alone decides which configuration comes back.
     */
    public Observable<BaseResultEntity<AppConfigInfoEntity>> getAppConfig() {
        return mRetrofitService.getMyAppConfigInfo();
    }

    /**
     * bannerSource is forwarded unchanged. This method and getAdvertisePicOne differ only in which
     * service endpoint they call.
     */
    public Observable<BaseResultEntity<AdvertiseEntity>> getAdvertisePic(int bannerSource) {
        return mRetrofitService.getAdvertisePic(bannerSource);
    }

    public Observable<BaseResultEntity<AdvertiseEntity>> getAdvertisePicOne(int bannerSource) {
        return mRetrofitService.getAdvertisePicOne(bannerSource);
    }//注册

    /**
     * The map built here is used only for the log line. The request itself is made from the raw
     * parameters, passed to the service in the same order as they are received, so editing the map
     * changes nothing that is sent.
     */
    public Observable<BaseResultEntity<RegisterEntity>> userPhonePasswordRegister(String authCode, String mobile, String password
            , String model,String imei,String time,String type) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("authCode", authCode);
        dataMap.put("mobile", mobile);
        // the map is only logged, so the password is masked
        dataMap.put("password", "***");
        dataMap.put("model", model);
        dataMap.put("imei", imei);
        dataMap.put("time", time);
        dataMap.put("type", type);
        // Gson writes the map as a single JSON line. Because the map is a HashMap, the key order
        // in the log is not fixed and can differ from the order of the put calls.
        Log.i("json", new Gson().toJson(dataMap));
        return mRetrofitService.userPhonePasswordRegister(authCode, mobile, password,model,imei,time,type);
    }

    public Observable<BaseResultEntity<Object>> judgePhoneExist(String mobile) {
        return mRetrofitService.judgePhoneExist(mobile);
    }

    /**
     * type is passed through untouched, so the caller picks which kind of code the server sends.
     */
    public Observable<BaseResultEntity<Object>> sendVerificationCode(String mobile, int type) {
        return mRetrofitService.sendVerificationCode(mobile, type);
    }

    /**
     * Before logging in, works out the device key. When ConstantInfo.isOpenReadWrite is set and
     * the key is null or empty, it tries EquipmentInfoTools.readKey. An IOException only prints
     * its stack trace and leaves the key as it was, and the null fallback below then covers it.
     */
    public Observable<BaseResultEntity<LoginEntity>> usePasswordLogin(String mobile, String password) {
        if (ConstantInfo.isOpenReadWrite && TextUtils.isEmpty(ConstantInfo.key)) {
            try {
                ConstantInfo.key = EquipmentInfoTools.readKey();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A new millisecond timestamp is taken on every attempt. It is stored in
        // ConstantInfo.currentTime, persisted under the name currentTime, and the same string is
        // sent with the request, so the saved value and the sent value always match.
        ConstantInfo.currentTime = String.valueOf(System.currentTimeMillis());
        SPUtils.put("currentTime", ConstantInfo.currentTime);
        // Fallback when no key could be read: a random int from 0 to 852631 becomes the key, for
        // example 4071 becomes "4071". Only null is replaced here; an empty key is sent as it is.
        // Once set, the key stays in ConstantInfo, so later logins reuse it and neither read the
        // key again nor draw a new one.
        if (ConstantInfo.key == null) {
            ConstantInfo.key = String.valueOf(new Random().nextInt(852632));
        }
        Log.i("model", ConstantInfo.key + "-" + EquipmentInfoTools.getSystemModel());
        // The service receives mobile, password, key, model, time and the fixed platform string
        // android, in that order.
        return mRetrofitService.usePasswordLogin(mobile, password, ConstantInfo.key, EquipmentInfoTools.getSystemModel(), ConstantInfo.currentTime, "android");
    }

    /**
     * Sends the old and new password together with the mobile number; nothing is checked locally.
     */
    public Observable<BaseResultEntity<Object>> updatePassword(String mobile, String password, String newPassword) {
        return mRetrofitService.updatePassword(mobile, password, newPassword);
    }

    /**
     * Repeats the key and timestamp steps of usePasswordLogin, without the log line. Keep the two
     * methods in step, because both overwrite ConstantInfo.key and ConstantInfo.currentTime.
     */
    public Observable<BaseResultEntity<LoginEntity>> codeLogin(String mobile, String authCode) {
        if (ConstantInfo.isOpenReadWrite && TextUtils.isEmpty(ConstantInfo.key)) {
            try {
                ConstantInfo.key = EquipmentInfoTools.readKey();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ConstantInfo.currentTime = String.valueOf(System.currentTimeMillis());
        SPUtils.put("currentTime", ConstantInfo.currentTime);
        if (ConstantInfo.key == null) {
            ConstantInfo.key = String.valueOf(new Random().nextInt(852632));
        }
        // This service call takes authCode before mobile, and model before the key, which is not
        // the order used by the password login. Each order matches its own service signature.
        return mRetrofitService.codeLogin(authCode, mobile, EquipmentInfoTools.getSystemModel(),ConstantInfo.key,ConstantInfo.currentTime,"android");
    }

    public Observable<BaseResultEntity<List<FirstBannerEntity>>> getFirstBanner() {
        return mRetrofitService.getFirstBanner();
    }

    /**
     * All three values are plain names sent as strings; nothing here checks that the city belongs
     * to the province.
     */
    public Observable<BaseResultEntity<Object>> saveUserCityInfo(String province, String cityName, String studyPhaseName) {
        return mRetrofitService.saveUserCityInfo(province, cityName, studyPhaseName);
    }

    public Observable<BaseResultEntity<List<ProvinceEntity>>> getProvinceData() {
        return mRetrofitService.getProvinceData();
    }

    /**
     * provinceId is forwarded unchanged to select which cities are returned.
     */
    public Observable<BaseResultEntity<List<ProvinceEntity>>> getCityData(int provinceId) {
        return mRetrofitService.getCityData(provinceId);
    }

    //中间部分
    public Observable<BaseResultEntity<List<FirstClassifyEntity>>> getFirstClassifyList() {
        return mRetrofitService.getFirstClassifyList();
    }

    /**
     * cityName is the only filter sent for the chapter list.
     */
    public Observable<BaseResultEntity<List<FirstChapterListEntity>>> getFirstChapterList(String cityName) {
        return mRetrofitService.getFirstChapterList(cityName);
    }

    /**
     * All six filters are forwarded in order. pageNo selects the page, while search, type and year
     * narrow the list on the server.
     */
    public Observable<BaseResultEntity<RealTiEntity>> getRealTiListData(int pageNo, String cityName, String provinces, String search, int type, String year) {
        return mRetrofitService.getRealTiListData(pageNo, cityName, provinces, search, type, year);
    }

    public Observable<BaseResultEntity<List<YearTiEntity>>> getYearList() {
        return mRetrofitService.getYearList();
    }

    /**
     * keyword and page go to the server as they are; paging is not tracked here.
     */
    public Observable<BaseResultEntity<FirstSearchQuestionEntity>> getFirstSearchQuestion(String keyword, int page) {
        return mRetrofitService.getFirstSearchQuestion(keyword, page);
    }

    /**
     * Returns the paper header data. The questions themselves come from getExamPagerQuestions.
     */
    public Observable<BaseResultEntity<ShiJuanPageEntity>> getExamPageData(int examPaperId) {
        return mRetrofitService.getExamPageData(examPaperId);
    }

    public Observable<BaseResultEntity<List<ExamQuestionEntity>>> getExamPagerQuestions(int id) {
        return mRetrofitService.getExamPagerQuestions(id);
    }

    /**
     * Gets the analysis of wrong answers for one exam. source is forwarded so the server can tell
     * which kind of exam the id refers to.
     */
    public Observable<BaseResultEntity<List<ExamQuestionEntity>>> getExamWrongQuestionAnalysis(int examId, int source) {
        return mRetrofitService.getExamWrongQuestionAnalysis(examId, source);
    }

    public Observable<BaseResultEntity<List<ExamQuestionEntity>>> getAllExamPaperQuestionAnalysis(int examPaperId) {
        return mRetrofitService.getAllExamPaperQuestionAnalysis(examPaperId);
    }

    /**
     * Like getAllExamPaperQuestionAnalysis, but also sends source and index, so the server can
     * return analysis for one position only.
     */
    public Observable<BaseResultEntity<List<ExamQuestionEntity>>> getSingleExamPaperQuestionAnalysis(int examPaperId, int source, int index) {
        return mRetrofitService.getSingleExamPaperQuestionAnalysis(examPaperId, source, index);
    }

    /**
     * The caller builds the multipart parts, and the server's reply carries a String result.
     */
    public Observable<BaseResultEntity<String>> updateImages(List<MultipartBody.Part> parts) {
        return mRetrofitService.updateImages(parts);
    }

    /**
     * Two-argument form of the upload. A five-argument overload near the end also sends anonymous,
     * title and subjectStr.
     */
    public Observable<BaseResultEntity<Object>> uploadRealTi(String content, String images) {
        return mRetrofitService.uploadRealTi(content, images);
    }

    /**
     * questionIndex is a boxed Integer, so callers may pass null. The log line then prints null,
     * and the null is forwarded unchanged to the service.
     */
    public Observable<BaseResultEntity<RightOrWrongNumEntity>> confirmAnswer(int examId, int questionId,
                                                                             Integer questionIndex, int source, String userAnswer) {
        Log.i("传参：", examId + "" + "+questionId" + questionId + "+questionIndex" + questionIndex + "+source" + source + "+userAnswer" + userAnswer);
        return mRetrofitService.confirmAnswer(examId, questionId, questionIndex, source, userAnswer);
    }

    public Observable<BaseResultEntity<List<CommentEntity>>> getQuestionCommentData(int examQuestionId) {
        return mRetrofitService.getQuestionCommentData(examQuestionId);
    }

    public Observable<BaseResultEntity<List<VideoTeachEntity>>> getVideoTeachData(int questionId) {
        return mRetrofitService.getVideoTeachData(questionId);
    }

    public Observable<BaseResultEntity<Object>> buyVideoData(int id, int type) {
        return mRetrofitService.buyVideoData(id, type);
    }

    /**
     * type is forwarded as an int here, while commitQuestionWrong takes its type as a String.
     */
    public Observable<BaseResultEntity<Object>> commentSomeQuestion(int examQuestionId, String content, int type) {
        return mRetrofitService.commentSomeQuestion(examQuestionId, content, type);
    }

    public Observable<BaseResultEntity<Object>> commitQuestionWrong(int examQuestionId, String content, String type) {
        return mRetrofitService.commitQuestionWrong(examQuestionId, content, type);
    }

    /**
     * collectQuestion and cancelCollectQuestion take the same three ids, so a caller can undo a
     * collect with the same arguments.
     */
    public Observable<BaseResultEntity<Object>> collectQuestion(int questionId, int source, int objectId) {
        return mRetrofitService.collectQuestion(questionId, source, objectId);
    }

    public Observable<BaseResultEntity<Object>> cancelCollectQuestion(int questionId, int source, int objectId) {
        return mRetrofitService.cancelCollectQuestion(questionId, source, objectId);
    }

    /**
     * Sends examId and source as a JSON object instead of separate parameters. For example, examId
     * 12 and source 3 produce a body holding "examId":12 and "source":3, with the key order set by
     * the HashMap.
     */
    public Observable<BaseResultEntity<CommitExamPaperEntity>> commitExamPaper(int examId, int source) {

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("examId", examId);
        dataMap.put("source", source);
        String json = new Gson().toJson(dataMap);   //将map转为json串
        Log.i("json", json);

        // The media type sets the request's content type and makes OkHttp encode the JSON string
        // as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.commitExamPaper(body);
    }

    public Observable<BaseResultEntity<ExamRankEntity>> ExamPaperRanking(int examPaperId) {
        return mRetrofitService.ExamPaperRanking(examPaperId);
    }

    /**
     * id and index are forwarded unchanged; index selects the position the answer card refers to.
     */
    public Observable<BaseResultEntity<AnswerCardEntity>> getExamAnswerCardData(int id, int index) {
        return mRetrofitService.getExamAnswerCardData(id, index);
    }

    public Observable<BaseResultEntity<List<ExamQuestionEntity>>> getChapterQuestionData(int id) {
        return mRetrofitService.getChapterQuestionData(id);
    }

    /**
     * Same id as getChapterQuestionData, but asks a separate trial endpoint.
     */
    public Observable<BaseResultEntity<List<ExamQuestionEntity>>> getChapterQuestionTryData(int id) {
        return mRetrofitService.getChapterQuestionTryData(id);
    }

    public Observable<BaseResultEntity<ChapterDoRecordEntity>> getChapterRecord(int id) {
        return mRetrofitService.getChapterRecord(id);
    }

    /**
     * Chapter counterpart of getExamAnswerCardData, with the same id and index parameters.
     */
    public Observable<BaseResultEntity<AnswerCardEntity>> getChapterAnswerCardData(int id, int index) {
        return mRetrofitService.getChapterAnswerCardData(id, index);
    }

    public Observable<BaseResultEntity<AnswerCardEntity>> getChapterQuestionErrorCardData(int id) {
        return mRetrofitService.getChapterQuestionErrorCardData(id);
    }

    /**
     * The wrong-question card is chosen by type alone, without an object id.
     */
    public Observable<BaseResultEntity<AnswerCardEntity>> getWrongQuestionAnswerCardData(int type) {
        return mRetrofitService.getWrongQuestionAnswerCardData(type);
    }

    /**
     * The collection card needs objectId, source and index together.
     */
    public Observable<BaseResultEntity<AnswerCardEntity>> getCollectionQuestionAnswerCardData(int objectId, int source, int index) {
        return mRetrofitService.getCollectionQuestionAnswerCardData(objectId, source, index);
    }

    /**
     * Random practice and the wrong-question selection below both pick their questions by cityName
     * alone.
     */
    public Observable<BaseResultEntity<List<ExamQuestionEntity>>> getRandomPracticeData(String cityName) {
        return mRetrofitService.getRandomPracticeData(cityName);
    }

    public Observable<BaseResultEntity<List<ExamQuestionEntity>>> getSubjectQuestionData(int id) {
        return mRetrofitService.getSubjectQuestionData(id);
    }

    public Observable<BaseResultEntity<List<ExamQuestionEntity>>> getSelectWrongData(String cityName) {
        return mRetrofitService.getSelectWrongData(cityName);
    }

    /**
     * objectId is a String here, while the matching card methods take int ids.
     */
    public Observable<BaseResultEntity<List<ExamQuestionEntity>>> getMyWrongQuestionData(int mockId, int source, String objectId) {
        return mRetrofitService.getMyWrongQuestionData(mockId,source,objectId);
    }

    public Observable<BaseResultEntity<List<ExamQuestionEntity>>> getChapterQuestionErrorData(int chapterId) {
        return mRetrofitService.getChapterQuestionErrorData(chapterId);
    }

    /**
     * One-id form. An overload further down takes mockId, source and objectId instead.
     */
    public Observable<BaseResultEntity<List<ExamQuestionEntity>>> getMyCollectQuestionData(int id) {
        return mRetrofitService.getMyCollectQuestionData(id);
    }

    /**
     * Saves the position reached in an exam, so it can later be read back through
     * getUserExamPaperRecord, which returns an Integer.
     */
    public Observable<BaseResultEntity<Object>> saveExamRecordStatus(int examId, int examIndex) {
        return mRetrofitService.saveExamRecordStatus(examId, examIndex);
    }

    public Observable<BaseResultEntity<Integer>> getUserExamPaperRecord(int id) {
        return mRetrofitService.getUserExamPaperRecord(id);
    }

    public Observable<BaseResultEntity<Integer>> getWrongEasyRecord() {
        return mRetrofitService.getWrongEasyRecord();
    }

    public Observable<BaseResultEntity<NewsListEntity>> getNewsListData(int page) {
        return mRetrofitService.getNewsListData(page);
    }

    public Observable<BaseResultEntity<PersonalInfoEntity>> getMyInfoDetail() {
        return mRetrofitService.getMyInfoDetail();
    }

    /**
     * photo is sent as a string, not as a file; single files are uploaded separately through
     * updateSinglePic.
     */
    public Observable<BaseResultEntity<Object>> updateUserInfo(String nickname, String photo, String sex, String remark) {
        return mRetrofitService.updateUserInfo(nickname, photo, sex, remark);
    }

    /**
     * Forwards to the service method named uploadSinglePic; the result carries a String.
     */
    public Observable<BaseResultEntity<String>> updateSinglePic(MultipartBody.Part file) {
        return mRetrofitService.uploadSinglePic(file);
    }

    /**
     * changeBindPhoneNumber and verifyPhoneNumber take the same pair of mobile and authCode.
     */
    public Observable<BaseResultEntity<Object>> changeBindPhoneNumber(String mobile, String authCode) {
        return mRetrofitService.changeBindPhoneNumber(mobile, authCode);
    }

    public Observable<BaseResultEntity<Object>> verifyPhoneNumber(String mobile, String authCode) {
        return mRetrofitService.verifyPhoneNumber(mobile, authCode);
    }

    public Observable<BaseResultEntity<MessageEntity>> getMyMessageList(int pageNo) {
        return mRetrofitService.getMyMessageList(pageNo);
    }

    public Observable<BaseResultEntity<List<WrongQuestionEntity>>> getMyWrongQuestionNum() {
        return mRetrofitService.getMyWrongQuestionNum();
    }

    public Observable<BaseResultEntity<List<WrongQuestionEntity>>> getMyCollectQuestionNum() {
        return mRetrofitService.getMyCollectQuestionNum();
    }

    /**
     * size is forwarded as given, so the caller controls how many rank entries come back.
     */
    public Observable<BaseResultEntity<MyRankEntity>> getMyRankData(int size) {
        return mRetrofitService.getMyRankData(size);
    }

    public Observable<BaseResultEntity<DoExamRecordEntity>> getDoExamRecordData() {
        return mRetrofitService.getDoExamRecordData();
    }

    public Observable<BaseResultEntity<HelpCenterEntity>> getHelpCenterListData() {
        return mRetrofitService.getHelpCenterListData();
    }

    public Observable<BaseResultEntity<MyWalletEntity>> getMyWalletData() {
        return mRetrofitService.getMyWalletData();
    }

    public Observable<BaseResultEntity<List<PromotionListEntity>>> getNoVipSpreadList() {
        return mRetrofitService.getNoVipSpreadList();
    }

    public Observable<BaseResultEntity<List<PromotionListEntity>>> getHaveVipSpreadList() {
        return mRetrofitService.getHaveVipSpreadList();
    }

    /**
     * accountLogType filters the entries and pageNum pages them; both are forwarded unchanged.
     */
    public Observable<BaseResultEntity<IncomeDetailEntity>> getIncomeDetailData(int accountLogType, int pageNum) {
        return mRetrofitService.getIncomeDetailData(accountLogType, pageNum);
    }

    /**
     * images is one string, not a list, so the caller must join several images into it first.
     */
    public Observable<BaseResultEntity<Object>> userFeedback(String content, int sourceId, String images) {
        return mRetrofitService.userFeedback(content, sourceId, images);
    }

    /**
     * The three config setters each send a single boolean to their own endpoint.
     */
    public Observable<BaseResultEntity<Object>> changeUserConfigJump(boolean isJump) {
        return mRetrofitService.changeUserConfigJump(isJump);
    }

    public Observable<BaseResultEntity<Object>> changeUserConfigJoin(boolean isJoin) {
        return mRetrofitService.changeUserConfigJoin(isJoin);
    }

    public Observable<BaseResultEntity<Object>> changeUserConfigRemove(boolean isRemove) {
        return mRetrofitService.changeUserConfigRemove(isRemove);
    }

    public Observable<BaseResultEntity<List<MyEquipmentEntity>>> getMyEquipmentNum() {
        return mRetrofitService.getMyEquipmentNum();
    }

    public Observable<BaseResultEntity<SpreadDataEntity>> getMyAllPromotionPic() {
        return mRetrofitService.getMyAllPromotionPic();
    }

    public Observable<BaseResultEntity<List<DownloadPaperEntity>>> getDownloadPaperData() {
        return mRetrofitService.getDownloadPaperData();
    }

    /**
     * Looks up an agent by code without binding it; the binding is done by changeOrBindAgent.
     */
    public Observable<BaseResultEntity<AgentInfoEntity>> getAgentInfoData(String agentCode) {
        return mRetrofitService.getAgentInfoData(agentCode);
    }

    public Observable<BaseResultEntity<Object>> changeOrBindAgent(String agentCode) {
        return mRetrofitService.changeOrBindAgent(agentCode);
    }

    public Observable<BaseResultEntity<List<JHCodeEntity>>> getActivationCodeList(int pageNum) {
        return mRetrofitService.getActivationCodeList(pageNum);
    }

    /**
     * exchangeCode and type are sent as given; the server decides whether the code is valid.
     */
    public Observable<BaseResultEntity<Object>> exchangeActivationCode(String exchangeCode, int type) {
        return mRetrofitService.exchangeActivationCode(exchangeCode, type);
    }

    public Observable<BaseResultEntity<OfficialWXEntity>> getOfficialWXPicData() {
        return mRetrofitService.getOfficialWXPicData();
    }

    public Observable<BaseResultEntity<OfficialWXEntity>> getOfficialWXCodeData() {
        return mRetrofitService.getOfficialWXCodeData();
    }

    public Observable<BaseResultEntity<ComboEntity>> getComboDataList() {
        return mRetrofitService.getComboDataList();
    }

    public Observable<BaseResultEntity<List<PayDiscountEntity>>> getPayDiscountList() {
        return mRetrofitService.getPayDiscountList();
    }

    /**
     * Payment parameters for an item id and a payType. The VIP variant below also sends an
     * exchange code.
     */
    public Observable<BaseResultEntity<PayParamEntity>> getAppPayParams(int id, int payType) {
        return mRetrofitService.getAppPayParams(id, payType);
    }

    public Observable<BaseResultEntity<PayParamEntity>> getAppBuyVipPayParams(String exchangeCode, int id, int payType) {
        return mRetrofitService.getAppBuyVipPayParams(exchangeCode, id, payType);
    }

    public Observable<BaseResultEntity<Object>> bindWechatSuccess(String code) {
        return mRetrofitService.bindWechatSuccess(code);
    }

    /**
     * money stays a String, and no number parsing or range check happens here.
     */
    public Observable<BaseResultEntity<Object>> withdrawMoney(String money) {
        return mRetrofitService.withdrawMoney(money);
    }

    /**
     * Stores the chapter index reached. easyWrongExitRecord stores an index for its own mode.
     */
    public Observable<BaseResultEntity<Object>> recordChapterPracticeOrAgain(int chapterId, int index) {
        return mRetrofitService.recordChapterPracticeOrAgain(chapterId, index);
    }

    public Observable<BaseResultEntity<Object>> easyWrongExitRecord(int index) {
        return mRetrofitService.easyWrongExitRecord(index);
    }

    /**
     * Returns a single ListBean from FirstSearchQuestionEntity rather than a whole search page.
     */
    public Observable<BaseResultEntity<FirstSearchQuestionEntity.ListBean>> scanGetSingleQuestion(String questionNo) {
        return mRetrofitService.scanGetSingleQuestion(questionNo);
    }

    public Observable<BaseResultEntity<ScanVideoEntity>> scanGetSingleVideo(String videoId) {
        return mRetrofitService.scanGetSingleVideo(videoId);
    }

    public Observable<BaseResultEntity<List<VipEntity>>> getVipListPackage() {
        return mRetrofitService.getVipListPackage();
    }

    public Observable<BaseResultEntity<NewsDetailEntity>> getNewsDetailData(String articleId) {
        return mRetrofitService.getNewsDetailData(articleId);
    }

    public Observable<BaseResultEntity<Object>> deleteQuestionMyComment(int id) {
        return mRetrofitService.deleteQuestionMyComment(id);
    }

    public Observable<BaseResultEntity<Object>> thumbQuestionComment(int id, int questionId) {
        return mRetrofitService.thumbQuestionComment(id, questionId);
    }

    /**
     * The answer-card methods in this group all forward their index arguments unchanged. Only the
     * mistakes card also needs objectId and source, passed in that order.
     */
    public Observable<BaseResultEntity<AnswerCardEntity>> getRandomPracticeQuestionCard(int index) {
        return mRetrofitService.getRandomPracticeQuestionCard(index);
    }

    public Observable<BaseResultEntity<AnswerCardEntity>> getExamPaperCardQuestionSpecial(int subjectId, int index) {
        return mRetrofitService.getExamPaperCardQuestionSpecial(subjectId, index);
    }

    public Observable<BaseResultEntity<AnswerCardEntity>> getEasyWrongQuestionCard(int index) {
        return mRetrofitService.getEasyWrongQuestionCard(index);
    }

    public Observable<BaseResultEntity<AnswerCardEntity>> getMistakesQuestionErrorCard(int index, int objectId, int source) {
        return mRetrofitService.getMistakesQuestionErrorCard(index, objectId, source);
    }

    /**
     * Returns the right and wrong counts for an id and source, in the same type that confirmAnswer
     * returns.
     */
    public Observable<BaseResultEntity<RightOrWrongNumEntity>> getAnswerCardFirstShow(int id, int source) {
        return mRetrofitService.getAnswerCardFirstShow(id, source);
    }

    /**
     * Requests the download of a paper by id; deleteDownloadPaper takes the same id.
     */
    public Observable<BaseResultEntity<Object>> getDownloadPaper(int id) {
        return mRetrofitService.getDownloadPaper(id);
    }

    public Observable<BaseResultEntity<Object>> sendActivationCode(String exchangeCode) {
        return mRetrofitService.sendActivationCode(exchangeCode);
    }

    public Observable<BaseResultEntity<Object>> deleteDownloadPaper(int id) {
        return mRetrofitService.deleteDownloadPaper(id);
    }

    public Observable<BaseResultEntity<ChapterPromptEntity>> getChapterPromptData() {
        return mRetrofitService.getChapterPromptData();
    }

    public Observable<BaseResultEntity<Boolean>> getStudyPhaseStatus() {
        return mRetrofitService.getStudyPhaseStatus();
    }

    /**
     * type selects which agreement text is returned as a String.
     */
    public Observable<BaseResultEntity<String>> getAgreementData(int type) {
        return mRetrofitService.getAgreementData(type);
    }

    public Observable<BaseResultEntity<AppUpdateEntity>> getAppUpdateInfo() {
        return mRetrofitService.getAppUpdateInfo();
    }

    public Observable<BaseResultEntity<Object>> deleteQuestionRecord() {
        return mRetrofitService.deleteQuestionRecord();
    }

    public Observable<BaseResultEntity<Object>> deleteUser() {
        return mRetrofitService.deleteUser();
    }

    public Observable<BaseResultEntity<Boolean>> getIsFavorite(int id) {
        return mRetrofitService.getIsFavorite(id);
    }

    public Observable<BaseResultEntity<Object>> getOnlineAndroid() {
        return mRetrofitService.getOnlineAndroid();
    }

    public Observable<BaseResultEntity<Boolean>> checkExamVip(int id) {
        return mRetrofitService.checkExamVip(id);
    }

    public Observable<BaseResultEntity<FirstPageParamEntity>> getHomePageData() {
        return mRetrofitService.getHomePageData();
    }

    public Observable<BaseResultEntity<List<MallGoodsEntity.ListBean>>> getMyProduct() {
        return mRetrofitService.getMyProduct();
    }

    /**
     * productItemId is a long and aLong is an int; both are forwarded in this order, and the
     * result carries a Double.
     */
    public Observable<BaseResultEntity<Double>> checkSpreadId(long productItemId, int aLong) {
        return mRetrofitService.checkSpreadId(productItemId,aLong);
    }

    /**
     * id and pageSize are forwarded as given; no page number is sent.
     */
    public Observable<BaseResultEntity<MallGoodsEntity>> getCloselyProduct(int id, int pageSize) {
        return mRetrofitService.getCloselyProduct(id,pageSize);
    }

    /**
     * Sends the product, the item, the playTime and the progress together, so each call records
     * one study-time sample.
     */
    public Observable<BaseResultEntity<Object>> saveCourseStudyTime(int productId, int productItemId,int playTime, int progress) {
        return mRetrofitService.saveCourseStudyTime(productId,productItemId,playTime,progress);
    }

    public Observable<BaseResultEntity<CourseDetailListEntity>> getMyLessonDetail(int productItemId) {
        return mRetrofitService.getMyLessonDetail(productItemId);
    }

    public Observable<BaseResultEntity<List<CourseListEntity>>> getMyCourseList() {
        return mRetrofitService.getMyCourseList();
    }

    public Observable<BaseResultEntity<Object>> setUserAddressDefault(int id) {
        return mRetrofitService.setUserAddressDefault(id);
    }

    public Observable<BaseResultEntity<Object>> goodsBuyFree(int productId) {
        return mRetrofitService.goodsBuyFree(productId);
    }

    public Observable<BaseResultEntity<Object>> collectGoods(int type, int productId) {
        return mRetrofitService.collectGoods(type,productId);
    }

    /**
     * All eight address fields are forwarded in order. city is an int, while area and the other
     * text fields stay strings.
     */
    public Observable<BaseResultEntity<Object>> addUserAddress(String name, String mobilePhone, String area, int city, String detail, String postCode, String remark, int status) {
        return mRetrofitService.addUserAddress(name,mobilePhone,area,city,detail,postCode,remark,status);
    }

    public Observable<BaseResultEntity<Object>> delUserAddress(int id) {
        return mRetrofitService.delUserAddress(id);
    }

    public Observable<BaseResultEntity<List<AddressListEntity>>> getUserAddressList() {
        return mRetrofitService.getUserAddressList();
    }

    /**
     * The JSON keys differ from the parameter names: phoneCode is sent as exchangeCode, remark as
     * key, type as payType, userAddress as userAddressId and userPreferential as
     * userPreferentiaId. For example, type 1 and spreadId 5 give "payType":1 and "spreadId":5 in
     * the body.
     */
    public Observable<BaseResultEntity<PayParamEntity>> submitOrderGetPayParam(String phoneCode, String remark, int type, long spreadId, int userAddress, int userPreferential) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("exchangeCode", phoneCode);
        dataMap.put("key", remark);
        dataMap.put("payType", type);
        dataMap.put("spreadId", spreadId);
        dataMap.put("userAddressId", userAddress);
        dataMap.put("userPreferentiaId", userPreferential);

        String json = new Gson().toJson(dataMap);   //将map转为json串
        Log.i("json", json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.submitOrderGetPayParam(body);
    }

    /**
     * list becomes a JSON array under details, with each MallOrderCommitEntity written out field
     * by field by Gson. It sits next to productItemId, title and num in the same object.
     */
    public Observable<BaseResultEntity<CommitOrderResultEntity>> confirmOrderResult(List<MallOrderCommitEntity> list, int productItemId, String title, int num) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("details", list);
        dataMap.put("productItemId", productItemId);
        dataMap.put("title", title);
        dataMap.put("num", num);


        String json = new Gson().toJson(dataMap);   //将map转为json串
        Log.i("json", json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.confirmOrderResult(body);
    }

    public Observable<BaseResultEntity<MallGoodsDetailEntity>> getGoodsDetail(int productItemId) {
        return mRetrofitService.getGoodsDetail(productItemId);
    }

    /**
     * page and pageSize are both chosen by the caller here, unlike the subject list methods below.
     */
    public Observable<BaseResultEntity<MallGoodsEntity>> pageQueryFavoritesGoods(int page,int pageSize) {
        return mRetrofitService.pageQueryFavoritesGoods(page,pageSize);
    }

    /**
     * categoryId, page, pageSize and keyword are forwarded unchanged.
     */
    public Observable<BaseResultEntity<MallGoodsEntity>> getPageProduct(int categoryId, int page,int pageSize,String keyword) {
        return mRetrofitService.getPageProduct(categoryId,page,pageSize,keyword);
    }

    public Observable<BaseResultEntity<List<MallClassifyEntity>>> getMallListCategory() {
        return mRetrofitService.getMallListCategory();
    }

    /**
     * The page size is fixed at 10, so the caller supplies only pageNo.
     */
    public Observable<BaseResultEntity<SpecialQuestionNewEntity>> getAllSubjectList(int pageNo) {
        return mRetrofitService.getAllSubjectList(pageNo,10);
    }

    public Observable<BaseResultEntity<SpecialQuestionDetailNewEntity>> getSubjectDetail(int id) {
        return mRetrofitService.getSubjectDetail(id);
    }

    /**
     * The page size is fixed at 100 for the user's own subjects.
     */
    public Observable<BaseResultEntity<SpecialQuestionNewEntity>> getMySubjectList(int pageNo) {
        return mRetrofitService.getMySubjectList(pageNo,100);
    }

    public Observable<BaseResultEntity<List<SpecialSecondListEntity>>> getMySubjectDetail(int id) {
        return mRetrofitService.getMySubjectDetail(id);
    }

    /**
     * preferentiaId and objectId are forwarded in this order.
     */
    public Observable<BaseResultEntity<Object>> getCoupons(int preferentiaId, int objectId) {
return mRetrofitService.getCoupons(preferentiaId,objectId);
    }

    public Observable<BaseResultEntity<List<EvaluationTypeEntity>>> getSubjectLabel() {
        return mRetrofitService.getSubjectLabel();
    }

    /**
     * id, page and pageSize are forwarded unchanged.
     */
    public Observable<BaseResultEntity<SpecialCommentsBean>> getAllSubjectComment(int id, int page, int pageSize) {
        return mRetrofitService.getAllSubjectComment(id,page,pageSize);
    }

    /**
     * userPreferentiaId is a boxed Integer and exchangeCode may be null. A default Gson leaves
     * null map values out, so such entries are absent from the JSON instead of being sent as null.
     */
    public Observable<BaseResultEntity<PayParamEntity>> getSpecialOrderPayParam(int payType, int subjectId, Integer userPreferentiaId, String exchangeCode) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("exchangeCode", exchangeCode);
        dataMap.put("payType", payType);
        dataMap.put("subjectId", subjectId);
        dataMap.put("userPreferentiaId", userPreferentiaId);

        String json = new Gson().toJson(dataMap);   //将map转为json串
        Log.i("json", json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.getSpecialOrderPayParam(body);
    }

    /**
     * labelIds becomes a JSON array, for example [2,5], and star is written as a float value such
     * as 4.5. The body is a single object.
     */
    public Observable<BaseResultEntity<Object>> evaluationOrder(String content, String images, List<Integer> labelIds, int orderId, float star,int productId) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("content", content);
        dataMap.put("images", images);
        dataMap.put("labelIds", labelIds);
        dataMap.put("orderId", orderId);
        dataMap.put("star", star);
        dataMap.put("productId", productId);
        String json = new Gson().toJson(dataMap);   //将map转为json串
        Log.i("json", json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.evaluationOrder(body);
    }

    /**
     * Posts to the same endpoint as the other evaluationOrder, but the body is a bare JSON array
     * with one element per entry in list.
     */
    public Observable<BaseResultEntity<Object>> evaluationOrder(List<EvaluationOrderListEntity> list) {

        String json = new Gson().toJson(list);   //将list转为json串
        Log.i("json", json);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return mRetrofitService.evaluationOrder(body);
    }

    /**
     * status and page are forwarded unchanged to filter and page the order list.
     */
    public Observable<BaseResultEntity<MallOrderEntity>> getMyMallOrderList(int status, int page) {
        return mRetrofitService.getMyMallOrderList(status,page);
    }

    /**
     * receiveOrder and cancelOrder each take only the orderId.
     */
    public Observable<BaseResultEntity<Object>> receiveOrder(int orderId) {
        return mRetrofitService.receiveOrder(orderId);
    }

    public Observable<BaseResultEntity<Object>> cancelOrder(int orderId) {
        return mRetrofitService.cancelOrder(orderId);
    }

    public Observable<BaseResultEntity<MallOrderDetailEntity>> getMyOrderDetail(int orderId) {
        return mRetrofitService.getMyOrderDetail(orderId);
    }

    public Observable<BaseResultEntity<LogisticsEntity>> getMyOrderExpress(int orderId) {
        return mRetrofitService.getMyOrderExpress(orderId);
    }

    /**
     * Payment parameters for an existing order, unlike submitOrderGetPayParam, which posts a new
     * body.
     */
    public Observable<BaseResultEntity<PayParamEntity>> getOrderPayParam(int orderId, int payType) {
        return mRetrofitService.getOrderPayParam(orderId,payType);
    }

    public Observable<BaseResultEntity<List<RealTiEntity.ListBean>>> getExamPaperChildList(int examId) {
        return mRetrofitService.getExamPaperChildList(examId);
    }

    public Observable<BaseResultEntity<String>> getUploadQuestionTips() {
        return mRetrofitService.getUploadQuestionTips();
    }

    public Observable<BaseResultEntity<MyRealQuestionEntity>> getPageUploadQuestion(int page) {
        return mRetrofitService.getPageUploadQuestion(page);
    }

    /**
     * Moves an order to another saved address; both ids are forwarded in this order.
     */
    public Observable<BaseResultEntity<Object>> changeOrderAddress(int orderId, int addressId) {
        return mRetrofitService.changeOrderAddress(orderId,addressId);
    }

    /**
     * Returns the entries in the same type that the list form of evaluationOrder sends.
     */
    public Observable<BaseResultEntity<List<EvaluationOrderListEntity>>> getCommentDetail(int orderId) {
        return mRetrofitService.getCommentDetail(orderId);
    }

    /**
     * Five-argument form of uploadRealTi. anonymous, title and subjectStr go to the service
     * together with content and images.
     */
    public Observable<BaseResultEntity<Object>> uploadRealTi(boolean anonymous, String content, String images, String title, String subjectStr) {
        return mRetrofitService.uploadRealTi(anonymous,content,images,title,subjectStr);
    }

    public Observable<BaseResultEntity<List<SpecialTiEntity>>> getMySpecialSubject(int id) {
        return mRetrofitService.getMySpecialSubject(id);
    }

    /**
     * Latitude and longitude are passed as strings and not parsed here.
     */
    public Observable<BaseResultEntity<ProvinceEntity>> getLocationProvince(String latitude, String longitude) {
        return mRetrofitService.getLocationProvince(latitude,longitude);
    }

    public Observable<BaseResultEntity<List<SecondProvinceEntity>>> getProvinceMap() {
        return mRetrofitService.getProvinceMap();
    }

    /**
     * The page size is fixed at 20, so the caller supplies only page.
     */
    public Observable<BaseResultEntity<SettleDetailEntity>> getRewardDetailData(int page) {
        return mRetrofitService.getRewardDetailData(page,20);
    }

    /**
     * The last argument fixes the page size at 10. preview, shareRang and applyExam are forwarded
     * as the caller's filters.
     */
    public Observable<BaseResultEntity<MyNoteEntity>> getMyNoteData(int page, int preview, int shareRang, int applyExam) {
        return mRetrofitService.getMyNoteData(page, preview, shareRang, applyExam, 10);
    }

    public Observable<BaseResultEntity<FirstSearchQuestionEntity.ListBean>> getQuestionDetailData( int id) {
        return mRetrofitService.getQuestionDetailData(id);
    }

    public Observable<BaseResultEntity<QuestionNotesEntity>> getQuestionNote( int id) {
        return mRetrofitService.getQuestionNote(id);
    }


    /**
     * objectId is typed Object, so whatever the caller passes goes to the service unchanged, along
     * with the six other fields in order.
     */
    public Observable<BaseResultEntity<Object>> writeNote(String images, int examQuestionId, String content, int type, int noteId, int source, Object objectId) {
        return mRetrofitService.writeNote(images,examQuestionId,content,type,noteId,source,objectId);
    }

    /**
     * getIncorrectCount and getMainFavoritesCount take the same appidNew argument and return the
     * same list type.
     */
    public Observable<BaseResultEntity<List<QuestionCollectEntity>>> getIncorrectCount(int appidNew) {
        return mRetrofitService.getIncorrectCount(appidNew);
    }

    public Observable<BaseResultEntity<List<QuestionCollectEntity>>> getMainFavoritesCount(int appidNew) {
        return mRetrofitService.getMainFavoritesCount(appidNew);
    }

    public Observable<BaseResultEntity<DynamicModelEntity>> getTopicModuleTypeListBottom() {
        return mRetrofitService.getTopicModuleTypeListBottom();
    }

    /**
     * page and pageSize are both chosen by the caller, unlike getAllSubjectList.
     */
    public Observable<BaseResultEntity<SpecialListEntity>> getSubjectList(int page, int pageSize) {
        return mRetrofitService.getSubjectList(page,pageSize);
    }

    /**
     * Three-argument overload of getMyCollectQuestionData, matching the parameters of
     * getMyWrongQuestionData.
     */
    public Observable<BaseResultEntity<List<ExamQuestionEntity>>> getMyCollectQuestionData(int mockId,int source,String objectId) {
        return mRetrofitService.getMyCollectQuestionData(mockId,source,objectId);
    }

    /**
     * id and source select which question-type index comes back.
     */
    public Observable<BaseResultEntity<List<ClassifyIndexEntity>>> getQuestionTypeIndex(int id, int source) {
        return  mRetrofitService.getQuestionTypeIndex(id,source);
    }

    /**
     * code is forwarded as given to look up the VIP discount.
     */
    public Observable<BaseResultEntity<VipDiscountEntity>> getVipUserDiscount(String code) {
        return  mRetrofitService.getVipUserDiscount(code);
    }
    /**
     * cityName selects the random questions, as in getRandomPracticeData; the result carries a
     * String.
     */
    public Observable<BaseResultEntity<String>> getRandomQuestionPdf(String cityName) {
        return  mRetrofitService.getRandomQuestionPdf(cityName);
    }

    /**
     * code and objectId are both strings, forwarded in this order.
     */
    public Observable<BaseResultEntity<AnswerKLEntity>> getScanAnswer(String code,String objectId) {
        return mRetrofitService.getScanAnswer(code,objectId);
    }

    public Observable<BaseResultEntity<String>> getAppSkipData() {
        return mRetrofitService.getAppSkipData();
    }

    /**
     * Takes only subjectId; no payType or exchange code is sent, unlike getSpecialOrderPayParam.
     */
    public Observable<BaseResultEntity<Object>> buyFreeSubject(int subjectId) {
        return mRetrofitService.buyFreeSubject(subjectId);
    }

    /**
     * code is forwarded unchanged, and the result carries a String.
     */
    public Observable<BaseResultEntity<String>> answerShowId(String code) {
        return  mRetrofitService.answerShowId(code);
    }

}
