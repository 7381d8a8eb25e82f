/*
 * Declares the app's server API as a Retrofit interface. Each abstract method pairs an HTTP verb
 * and a relative path with its parameters, and Retrofit builds the implementation at runtime from
 * these annotations. Every method returns an RxJava Observable of BaseResultEntity, so a call only
 * describes a request, and nothing is sent until a caller subscribes. The converter configured on
 * the Retrofit instance then parses the response into the declared payload type. Values reach the
 * server in four ways: @Query pairs in the URL, @Path segments, form-encoded @Field values, and
 * caller-built @Body or multipart payloads. Many calls, such as getMyInfoDetail, carry no user
 * identifier, so the user they act for has to come from outside these signatures, for example from
 * headers or cookies added where the Retrofit instance is built.
 */
package com.valtabex.qq.teacherexamlibrary.service.manager;

import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Has no implementation in source: Retrofit.create returns a proxy, and each method's annotations
 * are checked when that method is first invoked unless eager validation is turned on. The paths
 * have no leading slash, so each one is resolved against the path of the base URL rather than
 * replacing it.
 */
public interface RetrofitService {

    /**
     * Each subscription to the returned Observable issues a fresh GET, so subscribing twice sends
     * two requests; the same holds for every method below.
     */
    @GET("apk/get")
    Observable<BaseResultEntity<AppUpdateEntity>> getAppUpdateInfo();//获取版本信息


    /**
     * Shares the OfficialWXEntity model with getOfficialWXPicData, so any change to that model's
     * fields affects how both endpoints are parsed.
     */
    @GET("config/getOfficialWeChat")
    Observable<BaseResultEntity<OfficialWXEntity>> getOfficialWXCodeData();//获取公众号二维码

    @GET("config/getOfficialWXQr")
    Observable<BaseResultEntity<OfficialWXEntity>> getOfficialWXPicData();//获取公众号二维码--new

    /**
     * The payload is parsed as a plain String rather than a model, and type is a primitive int, so
     * it is always sent, zero included.
     */
    @GET("config/getAgreement")
    Observable<BaseResultEntity<String>> getAgreementData(@Query("type") int type);//获取协议

    /**
     * The payload is a boxed Boolean, so a caller that unboxes it straight into a boolean gets a
     * NullPointerException if it arrives null.
     */
    @GET("config/getStudyPhaseStatus")
    Observable<BaseResultEntity<Boolean>> getStudyPhaseStatus();//获取学段状态

    @GET("home/getMiniApp")
    Observable<BaseResultEntity<AppConfigInfoEntity>> getMyAppConfigInfo();//获取app配置信息

    /**
     * Declared as POST with no parameters; Retrofit still sends a request body for a POST, an
     * empty one here.
     */
    @POST("user/helpCenter")
    Observable<BaseResultEntity<HelpCenterEntity>> getHelpCenterListData();

    @Multipart
    @POST("oss/uploadImage")
    Observable<BaseResultEntity<String>> uploadSinglePic(@Part MultipartBody.Part pic);//上传单个图片

    /**
     * Each element of the list becomes its own part of one multipart request, so the caller names
     * every part when it builds it; the server answers with a single String for the whole batch.
     */
    @Multipart
    @POST("oss/uploadImages")
    Observable<BaseResultEntity<String>> updateImages(@Part() List<MultipartBody.Part> file);//上传多个文件

    @GET("area/getProvince")
    Observable<BaseResultEntity<List<ProvinceEntity>>> getProvinceData();//获取省份

    /**
     * parentId is substituted into the {parentId} path segment instead of the query. The result
     * reuses ProvinceEntity, so cities and provinces are parsed with one model.
     */
    @GET("area/getCity/{parentId}")
    Observable<BaseResultEntity<List<ProvinceEntity>>> getCityData(@Path("parentId") int parentId);//获取城市

    @GET("area/getProvinceMap")
    Observable<BaseResultEntity<List<SecondProvinceEntity>>> getProvinceMap();//获取获取省份

    @GET("area/getYear")
    Observable<BaseResultEntity<List<YearTiEntity>>> getYearList();//获取年份

    /**
     * Coordinates are passed as Strings, so the caller decides their format and precision;
     * Retrofit leaves a null lat or lng out of the URL rather than sending it empty.
     */
    @GET("area/regeo")
    Observable<BaseResultEntity<ProvinceEntity>> getLocationProvince(@Query("lat") String lat, @Query("lng") String lng);//根据经纬度获取省份

    /**
     * The payload is typed as Object, so nothing in the data part is mapped onto a model and
     * callers only get the wrapper's own fields in typed form.
     */
    @GET("login/getVerficationCode")
    Observable<BaseResultEntity<Object>> sendVerificationCode(@Query("mobile") String phone, @Query("type") int type);

    @FormUrlEncoded
    @POST("login/register")
    Observable<BaseResultEntity<RegisterEntity>> userPhonePasswordRegister(@Query("authCode") String smsCode, @Query("mobile") String phone,
                                                                           @Field("password") String pwd, @Query("model") String model,
                                                                           @Query("imei") String imei, @Query("time") String time, @Query("type") String type);

    /**
     * Not form-encoded, so every value, the SMS code included, goes into the URL and the POST body
     * is empty. The argument order is model before imei, and both are Strings, so a swapped call
     * still compiles.
     */
    @POST("login/smsLogin")
    Observable<BaseResultEntity<LoginEntity>> codeLogin(@Query("authCode") String smsCode, @Query("mobile") String phone,
                                                        @Query("model") String model, @Query("imei") String imei, @Query("time") String time, @Query("type") String type);

    /**
     * Same split as registration: password goes in the form body and everything else in the query.
     * imei comes before model here, the reverse of codeLogin and userPhonePasswordRegister, so
     * callers must match this signature's order.
     */
    @FormUrlEncoded
    @POST("login/passwordLogin")
    Observable<BaseResultEntity<LoginEntity>> usePasswordLogin(@Query("loginName") String phone, @Field("password") String pwd,
                                                               @Query("imei") String imei, @Query("model") String model,
                                                               @Query("time") String time, @Query("type") String type);

    @POST("login/verificationMobile")
    Observable<BaseResultEntity<Object>> judgePhoneExist(@Query("mobile") String phone);//验证手机号是否已存在

    @GET("home/getHomeData")
    Observable<BaseResultEntity<FirstPageParamEntity>> getHomePageData();//获取首页数据集合

    /**
     * Fetches the analysis for the whole paper in one list, keyed by examPaperId;
     * getSingleExamPaperQuestionAnalysis fetches by examId and index instead.
     */
    @GET("question/getExamPaperQuestionParsing")
    Observable<BaseResultEntity<List<ExamQuestionEntity>>> getAllExamPaperQuestionAnalysis(@Query("examPaperId") int examId);//获取某个试卷的所有解析

    @GET("app/getChapterQuestionAll")
    Observable<BaseResultEntity<List<ExamQuestionEntity>>> getChapterQuestionData(@Query("chapterId") int chapterId);//获取某个章节的所有题目

    /**
     * Same chapterId key and result type as getChapterQuestionData, but a separate endpoint under
     * the v5 path; the two are independent calls.
     */
    @GET("v5/question/getChapterQuestionTry")
    Observable<BaseResultEntity<List<ExamQuestionEntity>>> getChapterQuestionTryData(@Query("chapterId") int chapterId);//获取某个章节的所有待测题目

    /**
     * cityName is the only filter; passing null drops it from the URL entirely rather than sending
     * an empty value.
     */
    @GET("question/getGroupQuestion")
    Observable<BaseResultEntity<List<ExamQuestionEntity>>> getSelectWrongData(@Query("cityName") String cityName);//易错题筛选

    /**
     * All three values are primitive ints, so each one is always present in the URL, even when it
     * is zero.
     */
    @POST("question/getExamIndexQuestion")
    Observable<BaseResultEntity<List<ExamQuestionEntity>>> getSingleExamPaperQuestionAnalysis(@Query("examId") int examId,
                                                                                              @Query("source") int source,
                                                                                              @Query("index") int index);//获取题目解析

    @GET("question/getRandomQuestion")
    Observable<BaseResultEntity<List<ExamQuestionEntity>>> getRandomPracticeData(@Query("cityName") String cityName);//获取获取随机练习集合

    /**
     * Takes the same cityName filter as getRandomPracticeData, but the payload is a single String
     * rather than a question list.
     */
    @GET("question/getRandomQuestionPdf")
    Observable<BaseResultEntity<String>> getRandomQuestionPdf(@Query("cityName") String cityName);//获取获取随机练习PDF集合

    @POST("question/WrongTopicParsing")
    Observable<BaseResultEntity<List<ExamQuestionEntity>>> getExamWrongQuestionAnalysis(@Query("examId") int examId, @Query("source") int source);//获取题目的错题解析

    /**
     * Builds exactly the same request as getAdvertisePicOne, so a change to the path or query key
     * has to be made in both.
     */
    @GET("advertise/getAdvertiseByType")
    Observable<BaseResultEntity<AdvertiseEntity>> getAdvertisePic(@Query("type") int appType);//获取广告页面图片

    /**
     * Builds one page request from six query values. A null String filter (cityName, provinces,
     * search or year) is omitted, while pageNo and type are always sent.
     */
    @GET("question/getPreviousExamPapersPage")
    Observable<BaseResultEntity<RealTiEntity>> getRealTiListData(@Query("pageNo") int pageNo, @Query("cityName") String cityName,
                                                                 @Query("provinces") String provinces, @Query("search") String search,
                                                                 @Query("type") int type, @Query("year") String year);//获取真题列表

    @GET("user/getUserIndex")
    Observable<BaseResultEntity<PersonalInfoEntity>> getMyInfoDetail();//获取个人信息中心详情

    @GET("question/getCoverPage1")
    Observable<BaseResultEntity<ShiJuanPageEntity>> getExamPageData(@Query("examId") int examId);//获取试卷页面数据

    @POST("question/checkExam")
    Observable<BaseResultEntity<Boolean>> checkExamVip(@Query("examId") int examId);//检查试卷的vip权限

    /**
     * Items are RealTiEntity.ListBean, the nested type inside getRealTiListData's page, so child
     * papers and list entries share one model.
     */
    @GET("question/getExamPaperChild")
    Observable<BaseResultEntity<List<RealTiEntity.ListBean>>> getExamPaperChildList(@Query("parentId") int parentId);//获取真题的试卷列表

    @GET("question/getExamPaperQuestion")
    Observable<BaseResultEntity<List<ExamQuestionEntity>>> getExamPagerQuestions(@Query("examPaperId") int examPaperId);//获很多题目列表

    /**
     * Parses into FirstSearchQuestionEntity.ListBean, the same item type scanGetSingleQuestion
     * returns, though this call takes an int id and that one a String.
     */
    @GET("question/getQuestionDetail")
    Observable<BaseResultEntity<FirstSearchQuestionEntity.ListBean>> getQuestionDetailData(@Query("questionId") int questionId);//获取题目详情

    /**
     * This overload and the two-argument one share the name and the path question/uploadQuestion
     * but not the verb: this one POSTs five query values, the other issues a GET. Java picks
     * between them at compile time by argument count.
     */
    @POST("question/uploadQuestion")
    Observable<BaseResultEntity<Object>> uploadRealTi(@Query("analysis") boolean analysis, @Query("province") String provinceName,
                                                      @Query("city") String cityName, @Query("images") String imaes,
                                                      @Query("description") String des);//上传真题

    /**
     * GET variant carrying only description and images. images is one String, so any set of image
     * references must be packed into it by the caller.
     */
    @GET("question/uploadQuestion")
    Observable<BaseResultEntity<Object>> uploadRealTi(@Query("description") String des, @Query("images") String imaes);//上传题目

    @GET("question/uploadQuestionTips")
    Observable<BaseResultEntity<String>> getUploadQuestionTips();//获取上传tips


    @GET("question/getQuestionVideo")
    Observable<BaseResultEntity<List<VideoTeachEntity>>> getVideoTeachData(@Query("questionId") int questionId);//获取视频讲解数据集合

    @GET("question/getQuestionStatictics")
    Observable<BaseResultEntity<DoExamRecordEntity>> getDoExamRecordData();//获取做题记录信息

    @GET("app/getIncorrectCount")
    Observable<BaseResultEntity<List<WrongQuestionEntity>>> getMyWrongQuestionNum();//获取错题数量

    @GET("app/getIsFavorite/{id}")
    Observable<BaseResultEntity<Boolean>> getIsFavorite(@Path("id") int questionId);//获取收藏改习题的状态

    /**
     * collectQuestion and cancelCollectQuestion take the same three ints, so toggling a favourite
     * means calling one or the other with identical arguments; getIsFavorite reads the current
     * state.
     */
    @POST("v5/question/favorites")
    Observable<BaseResultEntity<Object>> collectQuestion(@Query("questionId") int questionId,
                                                         @Query("source") int source, @Query("objectId") int objectId);//收藏题目

    @POST("v5/question/removeFavorites")
    Observable<BaseResultEntity<Object>> cancelCollectQuestion(@Query("questionId") int questionId,
                                                               @Query("source") int source, @Query("objectId") int objectId);//取消收藏题目

    @POST("specialSubject/getPreferentia")
    Observable<BaseResultEntity<Object>> getCoupons(@Query("preferentiaId") int preferentiaId, @Query("objectId") int objectId);//领取优惠券

    /**
     * One of two overloads on v5/question/getFavoritesQuestion: this one sends only type, while
     * the other sends mockId, source and objectId. The server sees a different query set on the
     * same path, and the overload is chosen from the argument types.
     */
    @GET("v5/question/getFavoritesQuestion")
    Observable<BaseResultEntity<List<ExamQuestionEntity>>> getMyCollectQuestionData(@Query("type") int type);//获取收藏的题目

    /**
     * objectId is a String here, although collectQuestion takes it as an int; a null objectId is
     * left out of the URL.
     */
    @GET("v5/question/getFavoritesQuestion")
    Observable<BaseResultEntity<List<ExamQuestionEntity>>> getMyCollectQuestionData(@Query("mockId") int mockId,
                                                                                    @Query("source") int source, @Query("objectId") String objectId);//获取收藏的题目

    @GET("app/getFavoritesCount")
    Observable<BaseResultEntity<List<WrongQuestionEntity>>> getMyCollectQuestionNum();//获取收藏数量

    @GET("app/getQuestionCommentApp")
    Observable<BaseResultEntity<List<CommentEntity>>> getQuestionCommentData(@Query("questionId") int questionId);//获取对题目 的评论

    /**
     * Shares v5/question/comment with writeNote but sends only questionId, content and type. The
     * comment text travels in the URL rather than in a body.
     */
    @POST("v5/question/comment")
    Observable<BaseResultEntity<Object>> commentSomeQuestion(@Query("questionId") int questionId, @Query("content") String content, @Query("type") int type);//根据题目Id评论题目

    /**
     * The caller supplies a prebuilt RequestBody, so it fixes the content type and encoding;
     * Retrofit sends a RequestBody unchanged instead of passing it through the converter.
     */
    @POST("question/commitExamPaper")
    Observable<BaseResultEntity<CommitExamPaperEntity>> commitExamPaper(@Body RequestBody requestBody);//提交一套卷子 答案

    @GET("v5/user/getRank")
    Observable<BaseResultEntity<MyRankEntity>> getMyRankData(@Query("size") int size);//获取排行榜

    @GET("notice/pageNotice")
    Observable<BaseResultEntity<MessageEntity>> getMyMessageList(@Query("pageNo") int pageNo);//获取消息列表

    @GET("article/pageArticle")
    Observable<BaseResultEntity<NewsListEntity>> getNewsListData(@Query("pageNo") int pageNo);//获取快讯列表数据

    @GET("article/detail")
    Observable<BaseResultEntity<NewsDetailEntity>> getNewsDetailData(@Query("articleId") String newsId);//获取新闻详情页数据

    @GET("user/listPackage")
    Observable<BaseResultEntity<ComboEntity>> getComboDataList();//获取套餐界面数据

    @POST("user/rechargeApp")
    Observable<BaseResultEntity<PayParamEntity>> getAppPayParams(@Query("packageId") int packageId, @Query("payType") int payType);//获取app支付的参数

    /**
     * The Java parameter openId is sent under the query key code, not openId.
     */
    @POST("v5/vip/buyVipApp")
    Observable<BaseResultEntity<PayParamEntity>> getAppBuyVipPayParams(@Query("code") String openId, @Query("packageId") int packageId,//获取app支付的参数
                                                                       @Query("payType") int payType);

    @POST("user/feedback")
    Observable<BaseResultEntity<Object>> userFeedback(@Query("content") String feedbackContent,
                                                      @Query("type") int type, @Query("version") String version);//反馈意见

    /**
     * Uses the keys pageNumber and pageSize, whereas most paged calls here use pageNo, so the
     * names must match this endpoint exactly.
     */
    @GET("user/getRewardDetail")
    Observable<BaseResultEntity<SettleDetailEntity>> getRewardDetailData(@Query("pageNumber") int pageNum,
                                                                         @Query("pageSize") int pageSize);//获取结算收入的分页

    /**
     * All four values are Strings; any left null are omitted, so the server receives only the
     * non-null ones.
     */
    @POST("user/updateUserInfo")
    Observable<BaseResultEntity<Object>> updateUserInfo(@Query("headImage") String icon, @Query("nickName") String appNickName,
                                                        @Query("wxAccount") String userWechat, @Query("wxQrCode") String qrCode);//更改用户信息

    /**
     * The three changeUserConfig methods POST to the same path, each with a single boolean under
     * its own key: isJumpQuestion, RemoveCorrect and isJoinIncorrectQuestion. Each call therefore
     * sends exactly one setting.
     */
    @POST("user/updateUserConfig")
    Observable<BaseResultEntity<Object>> changeUserConfigJump(@Query("isJumpQuestion") boolean isSkip);//点击跳过按钮的回调

    /**
     * The key RemoveCorrect starts with a capital letter, unlike its siblings, and query keys are
     * sent exactly as written.
     */
    @POST("user/updateUserConfig")
    Observable<BaseResultEntity<Object>> changeUserConfigRemove(@Query("RemoveCorrect") boolean isRemove);//点击去除正确答案按钮的回调

    @POST("user/updateUserConfig")
    Observable<BaseResultEntity<Object>> changeUserConfigJoin(@Query("isJoinIncorrectQuestion") boolean isJoin);//点击加入错题按钮的回调

    @FormUrlEncoded
    @POST("login/updatePassword")
    Observable<BaseResultEntity<Object>> updatePassword(@Query("mobile") String phone, @Field("password") String pwd,
                                                        @Query("authCode") String smsCode);//更改用户密码

    @GET("user/getExamPaperDownload")
    Observable<BaseResultEntity<List<DownloadPaperEntity>>> getDownloadPaperData();//获取用户已下载的缓存记录

    /**
     * Deletes the record through a GET, with the id as a query value that is always sent.
     */
    @GET("user/delExamPaperDownload")
    Observable<BaseResultEntity<Object>> deleteDownloadPaper(@Query("id") int id);//删除下载的缓存试卷

    @POST("user/deleteQuestionRecord")
    Observable<BaseResultEntity<Object>> deleteQuestionRecord();//清空做题记录

    /**
     * The payload is typed as Object, so the link arrives unparsed, in whatever runtime type the
     * converter produces for Object.
     */
    @GET("question/getExamUrl")
    Observable<BaseResultEntity<Object>> getDownloadPaper(@Query("examId") int examId);//获取下载的试卷链接

    /**
     * Sends the new number under mobile, while verifyPhoneNumber sends the current one under
     * oldMobile, each with its own SMS code.
     */
    @POST("user/updateUserMobile")
    Observable<BaseResultEntity<Object>> changeBindPhoneNumber(@Query("authCode") String smsCode,
                                                               @Query("mobile") String mobile);//更改绑定手机号

    @POST("user/checkOldMobile")
    Observable<BaseResultEntity<Object>> verifyPhoneNumber(@Query("authCode") String authCode,
                                                           @Query("oldMobile") String oldMobile);//验证绑定手机号

    @POST("user/changeAgent")
    Observable<BaseResultEntity<Object>> changeOrBindAgent(@Query("newAgentId") String agentId);//绑定代理人

    /**
     * amount is a String, so the caller controls its decimal formatting.
     */
    @POST("user/withdraw")
    Observable<BaseResultEntity<Object>> withdrawMoney(@Query("amount") String amount);//提现

    @GET("question/pageUploadQuestion")
    Observable<BaseResultEntity<MyRealQuestionEntity>> getPageUploadQuestion(@Query("pageNo") int pageNo);//获取已上传的题目列表

    /**
     * Stores the index that getWrongEasyRecord later returns.
     */
    @POST("question/addGroupRecord")
    Observable<BaseResultEntity<Object>> easyWrongExitRecord(@Query("index") int index);//记录最后一题退出易错题

    /**
     * The Integer payload is boxed, so it needs a null check before it is unboxed.
     */
    @POST("question/getGroupRecord1")
    Observable<BaseResultEntity<Integer>> getWrongEasyRecord();//获取易错题的题 号

    /**
     * Same path and type key as getAdvertisePic; the two methods produce identical requests.
     */
    @GET("advertise/getAdvertiseByType")
    Observable<BaseResultEntity<AdvertiseEntity>> getAdvertisePicOne(@Query("type") int type);//获取广告页面图片

    @GET("user/getUserAddress")
    Observable<BaseResultEntity<List<AddressListEntity>>> getUserAddressList();//获取用户的地址列表

    @POST("user/delUserAddress")
    Observable<BaseResultEntity<Object>> delUserAddress(@Query("id") int addrId);//删除收获地址


    /**
     * One endpoint both adds and edits an address. All eight values are sent each time, and id and
     * defaultStatus are ints that are never omitted.
     */
    @POST("v5/user/addUserAddressName")
    Observable<BaseResultEntity<Object>> addUserAddress(@Query("name") String userName, @Query("phoneNumber") String userPhone,
                                                        @Query("detailAddress") String detailAddress, @Query("defaultStatus") int isDefault,
                                                        @Query("province") String province, @Query("city") String city,
                                                        @Query("region") String region, @Query("id") int id);//设置/修改收货地址

    @GET("app/getChapterRecordApp")
    Observable<BaseResultEntity<ChapterDoRecordEntity>> getChapterRecord(@Query("chapterId") int chapterId);//获取某个章节的记录

    @POST("question/addChapterRecord")
    Observable<BaseResultEntity<Object>> recordChapterPracticeOrAgain(@Query("chapterId") int chapterId, @Query("index") int index);//记录章节练习的进度

    @GET("config/getChapterPrompt")
    Observable<BaseResultEntity<ChapterPromptEntity>> getChapterPromptData();//获取章节提示

    @GET("mall/getCloselyProductNew")
    Observable<BaseResultEntity<MallGoodsEntity>> getCloselyProduct(@Query("productId") int productId, @Query("pageSize") int pageSize);//获取商品详情页的相关数据

    /**
     * A null searchWord is dropped from the URL, while categoryId, pageNo and pageSize are always
     * sent.
     */
    @GET("mall/pageProduct")
    Observable<BaseResultEntity<MallGoodsEntity>> getPageProduct(@Query("categoryId") int categoryId, @Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize, @Query("searchWord") String searchWord);//获取商品精选的相关数据

    @GET("mall/getProductDetail")
    Observable<BaseResultEntity<MallGoodsDetailEntity>> getGoodsDetail(@Query("id") int id);//获取商品详情页的数据

    @GET("specialSubject/getSubjectDetail")
    Observable<BaseResultEntity<SpecialQuestionDetailNewEntity>> getSubjectDetail(@Query("id") int id);//获取专题详情

    /**
     * getSubjectList, getAllSubjectList and getMySpecialSubject all GET specialSubject/getSubject.
     * The first two send the same keys and differ only in the model the response is parsed into;
     * the third sends parentId and expects a list.
     */
    @GET("specialSubject/getSubject")
    Observable<BaseResultEntity<SpecialListEntity>> getSubjectList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);//获取专题列表

    @GET("specialSubject/getSubject")
    Observable<BaseResultEntity<SpecialQuestionNewEntity>> getAllSubjectList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);//获取全部专题列表

    @GET("specialSubject/getSubject")
    Observable<BaseResultEntity<List<SpecialTiEntity>>> getMySpecialSubject(@Query("parentId") int parentId);//获取子专题列表

    @GET("specialSubject/getMySubject")
    Observable<BaseResultEntity<SpecialQuestionNewEntity>> getMySubjectList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);//获取我的专题列表

    @GET("specialSubject/getMySubjectDetail")
    Observable<BaseResultEntity<List<SpecialSecondListEntity>>> getMySubjectDetail(@Query("id") int id);//获取我的专题详情

    @GET("specialSubject/getSubjectQuestion")
    Observable<BaseResultEntity<List<ExamQuestionEntity>>> getSubjectQuestionData(@Query("id") int id);//获取专题的题目

    @GET("specialSubject/getSubjectComment")
    Observable<BaseResultEntity<SpecialCommentsBean>> getAllSubjectComment(@Query("specialId") int specialId,
                                                                           @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);//获取专题的评价

    @GET("specialSubject/getSubjectLabel")
    Observable<BaseResultEntity<List<EvaluationTypeEntity>>> getSubjectLabel();//获取专题评价的标签

    /**
     * The caller-built RequestBody passes through unconverted, and the response is parsed into
     * PayParamEntity, the same type as the other payment-parameter calls.
     */
    @POST("mall/submitOrderApp")
    Observable<BaseResultEntity<PayParamEntity>> submitOrderGetPayParam(@Body RequestBody requestBody);//商品详情提交订单

    @GET("mall/getMyOrder")
    Observable<BaseResultEntity<MallOrderEntity>> getMyMallOrderList(@Query("pageNo") int pageNo, @Query("status") int status);//获取我的商城订单列表

    @POST("mall/cancelOrder")
    Observable<BaseResultEntity<Object>> cancelOrder(@Query("id") int orderId);//取消订单

    @POST("mall/payOrderApp")
    Observable<BaseResultEntity<PayParamEntity>> getOrderPayParam(@Query("id") int orderId, @Query("payType") int payType);//获取订单支付的参数

    /**
     * The Java parameter payType is sent under the key productItemId.
     */
    @POST("mall/buyFree")
    Observable<BaseResultEntity<Object>> goodsBuyFree(@Query("productItemId") int payType);//免费购买商品

    @POST("specialSubject/buyFreeSubject")
    Observable<BaseResultEntity<Object>> buyFreeSubject(@Query("subjectId") int subjectId);//免费领取专题

    /**
     * Takes a caller-built body like submitOrderGetPayParam, but for a subject order rather than a
     * mall order.
     */
    @POST("specialSubject/submitSubjectOrder")
    Observable<BaseResultEntity<PayParamEntity>> getSpecialOrderPayParam(@Body RequestBody requestBody);//获取专题订单的支付参数

    @POST("mall/receiveOrder")
    Observable<BaseResultEntity<Object>> receiveOrder(@Query("id") int orderId);//确认收货

    @GET("mall/getMyOrderExpress")
    Observable<BaseResultEntity<LogisticsEntity>> getMyOrderExpress(@Query("id") int orderId);//获取我的物流状态列表

    @GET("mall/getMyOrderDetail")
    Observable<BaseResultEntity<MallOrderDetailEntity>> getMyOrderDetail(@Query("id") int orderId);//获取我的订单详情

    @POST("mall/changeAddress")
    Observable<BaseResultEntity<Object>> changeOrderAddress(@Query("addressId") int addressId, @Query("id") int orderId);//更改我的订单地址

    @POST("mall/commentOrder")
    Observable<BaseResultEntity<Object>> evaluationOrder(@Body RequestBody requestBody);//评价订单

    @GET("mall/getCommentDetail")
    Observable<BaseResultEntity<List<EvaluationOrderListEntity>>> getCommentDetail(@Query("id") int orderId);//获取订单的详细评价

    /**
     * A single endpoint with a type value beside productId, unlike questions, which have separate
     * collect and cancel methods.
     */
    @POST("mall/favorites")
    Observable<BaseResultEntity<Object>> collectGoods(@Query("productId") int productId, @Query("type") int type);//收藏商品

    @GET("mall/pageQueryFavorites")
    Observable<BaseResultEntity<MallGoodsEntity>> pageQueryFavoritesGoods(@Query("pageNo") int pageNo,
                                                                          @Query("pageSize") int pageSize);//查询我的收藏页面

    @GET("mall/listCategory")
    Observable<BaseResultEntity<List<MallClassifyEntity>>> getMallListCategory();//查询我的分类列表

    /**
     * Returns MallGoodsEntity.ListBean items directly, not the paged MallGoodsEntity wrapper that
     * getPageProduct returns.
     */
    @GET("mall/getMyProduct")
    Observable<BaseResultEntity<List<MallGoodsEntity.ListBean>>> getMyProduct();//获取我的商品

    @GET("mall/getMyCourse")
    Observable<BaseResultEntity<List<CourseListEntity>>> getMyCourseList();//获取我的课程列表

    @GET("mall/getLessonDetail")
    Observable<BaseResultEntity<CourseDetailListEntity>> getMyLessonDetail(@Query("id") int id);//获取课程详情

    /**
     * All four values are ints, so lessonTime is a whole number in whatever unit the server uses.
     */
    @POST("mall/saveCourseTime")
    Observable<BaseResultEntity<Object>> saveCourseStudyTime(@Query("type") int type, @Query("id") int id,
                                                             @Query("lessonId") int lessonId, @Query("lessonTime") int lessonTime);//保存课程的学习时长

    /**
     * spreadId is the only long parameter here. The Double payload is boxed and needs a null check
     * before it is unboxed.
     */
    @GET("mall/checkSpread")
    Observable<BaseResultEntity<Double>> checkSpreadId(@Query("spreadId") long spreadId, @Query("productId") int productId);//校验推广人

    /**
     * The Java parameter type is sent under the key moneyType.
     */
    @GET("user/pageChange")
    Observable<BaseResultEntity<IncomeDetailEntity>> getIncomeDetailData(@Query("moneyType") int type,
                                                                         @Query("pageNo") int pageNo);//获取收入/支出详情的集合

    @GET("user/getReward")
    Observable<BaseResultEntity<MyWalletEntity>> getMyWalletData();//获取我的钱包的数据

    @POST("v5/user/setUserAddressDefault")
    Observable<BaseResultEntity<Object>> setUserAddressDefault(@Query("addressId") int addressId);//设置地址默认

    @GET("user/getShareImages1")
    Observable<BaseResultEntity<SpreadDataEntity>> getMyAllPromotionPic();//获取推广图片

    @GET("user/getVipSpread")
    Observable<BaseResultEntity<List<PromotionListEntity>>> getHaveVipSpreadList();//获取已购买会员的海报推广列表

    @GET("user/getNoVipSpread")
    Observable<BaseResultEntity<List<PromotionListEntity>>> getNoVipSpreadList();//获取未购买会员的海报推广列表

    @GET("vip/listPackage")
    Observable<BaseResultEntity<List<VipEntity>>> getVipListPackage();//获取vip套餐

    /**
     * A POST whose only value, the agent id string, is sent in the URL.
     */
    @POST("user/agentInfo")
    Observable<BaseResultEntity<AgentInfoEntity>> getAgentInfoData(@Query("agentId") String idCode);

    /**
     * All five values are ints, so every filter is always present; a caller without a mock or
     * object id still has to send some number.
     */
    @GET("v5/user/getMyNote")
    Observable<BaseResultEntity<MyNoteEntity>> getMyNoteData(@Query("pageNo") int pageNo, @Query("mockId") int mockId,
                                                             @Query("objectId") int objectId, @Query("source") int source,
                                                             @Query("pageSize") int pageSize);//获取笔记列表

    @GET("question/gerExamRanking")
    Observable<BaseResultEntity<ExamRankEntity>> ExamPaperRanking(@Query("examId") int examId);//获取试卷的排名

    /**
     * Removes the comment through a GET, sending the id under questionCommentId.
     */
    @GET("question/delQuestionConmment")
    Observable<BaseResultEntity<Object>> deleteQuestionMyComment(@Query("questionCommentId") int commentId);//删除评论

    @POST("question/thumbUp")
    Observable<BaseResultEntity<Object>> thumbQuestionComment(@Query("commentId") int commentId, @Query("questionId") int questionId);//评论点赞

    @POST("app/getUserDevice")
    Observable<BaseResultEntity<List<MyEquipmentEntity>>> getMyEquipmentNum();//获取设备数量列表

    /**
     * Takes a caller-built RequestBody, like submitOrderGetPayParam, but returns
     * CommitOrderResultEntity instead of payment parameters.
     */
    @POST("mall/confirmOrder")
    Observable<BaseResultEntity<CommitOrderResultEntity>> confirmOrderResult(@Body RequestBody requestBody);//提交订单

    @POST("app/activationCodeList")
    Observable<BaseResultEntity<List<JHCodeEntity>>> getActivationCodeList(@Query("type") int type);//获取激活码的列表

    @POST("user/sendActivationCode")
    Observable<BaseResultEntity<Object>> sendActivationCode(@Query("activationCodeId") String idCode);//赠送激活码

    /**
     * Sends the code together with an int type, so the same call serves every code type the server
     * distinguishes.
     */
    @POST("user/exchangeActivationCode")
    Observable<BaseResultEntity<Object>> exchangeActivationCode(@Query("code") String activationCode,@Query("type") int type);//兑换激活码

    @GET("config/getPayType")
    Observable<BaseResultEntity<List<PayDiscountEntity>>> getPayDiscountList();//获取不同支付的折扣集合

    @GET("config/getOnlineAndroid")
    Observable<BaseResultEntity<Object>> getOnlineAndroid();//获取安卓的在线配置

    /**
     * getIncorrectCount and getMainFavoritesCount send the same appidNew key and return the same
     * QuestionCollectEntity list, differing only in path.
     */
    @GET("v5/question/getIncorrectCount")
    Observable<BaseResultEntity<List<QuestionCollectEntity>>> getIncorrectCount(@Query("appidNew") int appidNew);//获取图标的数量

    @GET("v5/question/getFavoritesCount")
    Observable<BaseResultEntity<List<QuestionCollectEntity>>> getMainFavoritesCount(@Query("appidNew") int appidNew);//获取图标的数量

    /**
     * objectId is a String here, while getMistakesQuestionErrorCard takes it as an int; a null
     * value is left out.
     */
    @GET("v5/question/getIncorrectQuestion")
    Observable<BaseResultEntity<List<ExamQuestionEntity>>> getMyWrongQuestionData(@Query("mockId") int mockId,
                                                                                  @Query("source") int source, @Query("objectId") String objectId);//获取错题

    @POST("app/getAnswerCount")
    Observable<BaseResultEntity<RightOrWrongNumEntity>> getAnswerCardFirstShow(@Query("objectId") int objectId, @Query("source") int source);//答案页面卡片的第一个页面的初始数据

    /**
     * questionIndex is a boxed Integer, so passing null leaves it out of the URL, which the
     * primitive ints cannot do. The Java parameter userReply is sent as userAnswer.
     */
    @POST("v5/question/answerQuestion")
    Observable<BaseResultEntity<RightOrWrongNumEntity>> confirmAnswer(@Query("objectId") int objectId, @Query("questionId") int questionId,
                                                                      @Query("questionIndex") Integer questionIndex, @Query("source") int source,
                                                                      @Query("userAnswer") String userReply);//============答案页面-添加用户的答案

    @GET("v5/question/getQuestionNote")
    Observable<BaseResultEntity<QuestionNotesEntity>> getQuestionNote(@Query("questionId") int questionId);//获取题目的笔记

    /**
     * type is a String here, although most type values in this interface are ints.
     */
    @POST("v5/question/correctingQuestion")
    Observable<BaseResultEntity<Object>> commitQuestionWrong(@Query("questionId") int questionId,@Query("content") String errorContent,@Query("type") String type);//提交题目纠错

    @GET("v5/app/getTopicModuleTypeListBottom")
    Observable<BaseResultEntity<DynamicModelEntity>> getTopicModuleTypeListBottom();//获取动态栏目名称

    @GET("v5/app/getTopicModuleTypeList")
    Observable<BaseResultEntity<List<FirstClassifyEntity>>> getFirstClassifyList();//上面的筛选-筛选题目、汇总题目等模块

    @GET("v5/question/getChapter")
    Observable<BaseResultEntity<List<FirstChapterListEntity>>> getFirstChapterList(@Query("cityName") String cityName);//上面的筛选-筛选汇总、章节

    @GET("v5/question/getQuestionTypeIndex")
    Observable<BaseResultEntity<List<ClassifyIndexEntity>>> getQuestionTypeIndex(@Query("objectId") int objectId,  @Query("source") int source);//获取题型

    /**
     * Shares v5/question/comment with commentSomeQuestion but sends seven keys. objectId is typed
     * Object, so Retrofit renders it through its string converter, toString by default, and a null
     * drops it. uploadQuestionId is sent as questionId.
     */
    @POST("v5/question/comment")
    Observable<BaseResultEntity<Object>> writeNote(@Query("images") String images, @Query("questionId") int uploadQuestionId,
                                                   @Query("content")  String contentStr,@Query("type") int type,
                                                   @Query("id") int id, @Query("source") int source, @Query("objectId") Object objectId);//上传笔记

    @GET("app/getRandomQuestionCard")
    Observable<BaseResultEntity<AnswerCardEntity>> getRandomPracticeQuestionCard(@Query("index") int index);//获取随机练习的答案卡的集合

    @GET("app/getIncorrectQuestionCard")
    Observable<BaseResultEntity<AnswerCardEntity>> getWrongQuestionAnswerCardData(@Query("type") int type);//获取错题的答案卡的集合

    /**
     * The answer-card calls all return AnswerCardEntity but take different keys: index alone, type
     * alone, chapterId with index, or examPaperId with index.
     */
    @GET("app/getChapterQuestionCard")
    Observable<BaseResultEntity<AnswerCardEntity>> getChapterAnswerCardData(@Query("chapterId") int chapterId, @Query("index") int index);//获取章节的答案的集合

    /**
     * The Java parameter examId is sent under the key examPaperId.
     */
    @GET("app/getExamPaperCard")
    Observable<BaseResultEntity<AnswerCardEntity>> getExamAnswerCardData(@Query("examPaperId") int examId, @Query("index") int index);//获取试卷的答案卡的集合

    @GET("app/getGroupQuestionCard")
    Observable<BaseResultEntity<AnswerCardEntity>> getEasyWrongQuestionCard(@Query("index") int index);//================获取易错题的答案卡的集合

    @GET("question/getQuestionVideoDetail")
    Observable<BaseResultEntity<ScanVideoEntity>> scanGetSingleVideo(@Query("id") String videoId);//得到扫描后视频详情

    /**
     * Same result type as getQuestionDetailData, but the id is a String, so a null id is dropped
     * instead of sent.
     */
    @GET("question/getQuestionDetailScan")
    Observable<BaseResultEntity<FirstSearchQuestionEntity.ListBean>> scanGetSingleQuestion(@Query("questionId") String questionId);//得到扫描后的数据详情

    /**
     * The Java parameter code is sent under the key id.
     */
    @GET("v5/app/answerShow")
    Observable<BaseResultEntity<String>> answerShowId(@Query("id") String code);//用户扫描后获取答案===============

    /**
     * Stores the paper position that getUserExamPaperRecord reads back as a boxed Integer, which
     * may be null.
     */
    @POST("question/saveExamRecordStatus")
    Observable<BaseResultEntity<Object>> saveExamRecordStatus(@Query("examId")  int examId, @Query("examIndex") int examIndex);//保存试卷的做题进度

    @GET("v5/app/getExamPaperCardQuestion")
    Observable<BaseResultEntity<AnswerCardEntity>> getExamPaperCardQuestionSpecial(@Query("subjectId") int subjectId, @Query("index") int index);//===========从专题页面进入练习后的答案卡数据

    @GET("question/getExamPaperRecord")
    Observable<BaseResultEntity<Integer>> getUserExamPaperRecord(@Query("examId") int examId);//获取记录===================

    @GET("home/getHomeAdvertise")
    Observable<BaseResultEntity<List<FirstBannerEntity>>> getFirstBanner();// 首页广告banner

    /**
     * A null search string is dropped from the URL; pageNo is always sent.
     */
    @GET("home/getSearchQuestionsPage")
    Observable<BaseResultEntity<FirstSearchQuestionEntity>> getFirstSearchQuestion(@Query("search") String searchStr, @Query("pageNo") int pageNo);//首页搜索题目内容

    @POST("user/bindWeixin")
    Observable<BaseResultEntity<Object>> bindWechatSuccess(@Query("code") String code);//绑定微信

    /**
     * Issues the purchase as a GET with both ids always present.
     */
    @GET("question/buyVideo")
    Observable<BaseResultEntity<Object>> buyVideoData(@Query("questionId") int questionId, @Query("videoId") int videoId);//购买视频

    @GET("v5/home/getAppSkip")
    Observable<BaseResultEntity<String>> getAppSkipData();//获取跳转网页的链接

    @GET("v5/user/getAnswer")
    Observable<BaseResultEntity<AnswerKLEntity>> getScanAnswer(@Query("code") String code, @Query("objectId") String objectId);//用户扫描后获取答案

    /**
     * The Java parameter id is sent under the key code.
     */
    @GET("v5/user/getVipUser")
    Observable<BaseResultEntity<VipDiscountEntity>> getVipUserDiscount(@Query("code") String id);//获取vip折扣

    @GET("v5/app/getChapterQuestionErrorCard")
    Observable<BaseResultEntity<AnswerCardEntity>> getChapterQuestionErrorCardData(@Query("chapterId") int chapterId);//获取章节的答案的错题集合

    @GET("v5/app/getChapterQuestionError")
    Observable<BaseResultEntity<List<ExamQuestionEntity>>> getChapterQuestionErrorData(@Query("chapterId") int chapterId);//获取章节的答案的错题集合

    @GET("v5/app/getMistakesQuestionErrorCard")
    Observable<BaseResultEntity<AnswerCardEntity>> getMistakesQuestionErrorCard(@Query("index") int index, @Query("objectId") int objectId, @Query("source") int source);//获取易错题的答案卡的集合

    /**
     * Same three keys as getMistakesQuestionErrorCard in a different order. Retrofit appends query
     * pairs in parameter order, so only the order in the URL differs.
     */
    @GET("v5/app/getCollectQuestionErrorCard")
    Observable<BaseResultEntity<AnswerCardEntity>> getCollectionQuestionAnswerCardData(@Query("objectId") int objectId, @Query("source") int source, @Query("index") int index);//获取收藏的习题的答案卡的集合

    /**
     * The Java parameter gradePeriod is sent as studyPhaseName, and any of the three Strings left
     * null is omitted.
     */
    @POST("v5/user/saveUserCity")
    Observable<BaseResultEntity<Object>> saveUserCityInfo(@Query("province") String province,
                                                          @Query("cityName") String city
            ,@Query("studyPhaseName") String gradePeriod);//保存用户的城市信息

    /**
     * Sends no parameters, so the account to delete is not named in the request and has to be
     * identified by whatever the HTTP client adds outside this signature.
     */
    @POST("user/deleteUser")
    Observable<BaseResultEntity<Object>> deleteUser();//注销账号

}
