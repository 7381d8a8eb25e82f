/*
 * App-wide mutable state kept in public static fields that any class reads and writes directly.
 * Values last only as long as the process, except the login and preference fields that
 * MyApplication.initUserInfo restores from SPUtils and BaseActivity.goOutLogin resets and saves
 * again. baseUrl is the only final field; every other value can change at run time.
 */
package com.valtabex.qq.teacherexamlibrary.constants;

import com.valtabex.qq.teacherexamlibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PracticeResultEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ReciteQuestionIndexEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量与状态
 */

public class ConstantInfo {
    /**
     * Not set or read by the login and logout code shown here.
     */
    public static boolean isLoginSuccess;//是否登陆成功

    public static final String baseUrl = "https://api.exam-app.example/api/";//正式版环境

    public static String errorUrl = "http://images.exam-app.example/image/f15105c1281040b95f8c6f30832591c.jpg";//错误图片地址

    public static String appName="-教师招聘";
    public static boolean isDownload;

    public static boolean isUpdateSpecial;//是否更新
    public static boolean isRefreshExpress = false;//刷新地址
    public static boolean isUpdateUserInfo;//是否更新用户信息
    /**
     * Defaults to 0 until assigned.
     */
    public static int schoolId;//获取当前学科id
    public static String schoolName = "";
    /**
     * Restored with a null default but reset to an empty string on logout, so callers must handle
     * both null and empty.
     */
    public static String province;//省
    public static String city;//市
    public static String cityName;
    /**
     * Saved under the key "VIP", restored at startup and set to false on logout.
     */
    public static boolean isVip;//是否是vip
    public static int subjectId;//科目id
    public static String subjectName;//科目
    public static String useArgumentUrl = "https://api.exam-app.example/h5/yonghuxieyi.html?appid=YOUR_SUBJECT_APP_ID";//用户协议
    public static String privacyArgumentUrl = "https://api.exam-app.example/h5/yinsixieyi.html?appid=YOUR_SUBJECT_APP_ID";//隐私协议
    public static String welcomeCity;//是否开启定位之后使用的城市
    public static String welcomeProvince;//是否开启定位之后使用的省份
    public static boolean isReleaseSuccess; //是否发布成功
    public static String currentLocationInfo; //当前定位的城市
    public static double currentLng; //当前定位的经度
    public static double currentLat;//当前定位的纬度
    public static String codeCity;//推荐码市
    public static String codeProvince;//推荐码省
    public static AdvertiseEntity commentAdvertise;
    /**
     * Zero means no user; it is saved under "userId" and reset to 0 on logout.
     */
    public static int userId;//用户id
    public static String userName;
    /**
     * An empty string means logged out; BaseActivity.onMessageEvent checks it to decide whether to
     * force a logout, and the empty starting value keeps that check valid before the saved token
     * is restored.
     */
    public static String user_token = "";
    /**
     * Saved under "phone" and cleared on logout.
     */
    public static String userPhone = "";
    public static String mCity;//市
    public static String mRegion;
    public static String lng;
    public static String lat;
    public static boolean isLocationSuccess;//请求定位是否成功
    public static String key = "";
    public static boolean inviteCodeConfig;
    public static boolean isRefreshOrder;//是否刷新订单
    public static boolean isRefreshInviteOrder;//是否刷新订单
    public static boolean isWithdrawSuccess;//是否提现成功
    /**
     * One list shared by all screens; goOutLogin does not clear it, so its contents survive a
     * logout within the same process.
     */
    public static List<PracticeResultEntity> pResultList = new ArrayList<>();//刷题结果暂存的地方
    public static String currentTime = "";//现在的时间
    /**
     * Shared list that logout also leaves untouched.
     */
    public static List<Integer> recordLocalSubject = new ArrayList<>();//存放记录本地我的刷题结果，判断是否是第一次

    /**
     * Stays null until some code assigns it, unlike the lists above, which start empty.
     */
    public static List<ReciteQuestionIndexEntity> mReciteIndex;//背记模式所有的索引实体类
    public static boolean isShowPhase = true;
    /**
     * Saved under "skipNext"; startup and logout both fall back to true.
     */
    public static boolean rightSkipNext = true;
    public static boolean isFirstLoad = true;
    public static String vipConfig;//按钮文字
    public static boolean androidOnline;
    public static boolean isNight;//是否是夜间模式
    public static boolean isWalkStop = true;
    public static boolean isMyAnswerShow = true;
    public static boolean isCanGoBack;
    public static boolean isLastPage = false;
    public static boolean isServiceOpen = false;
    public static boolean isDragButton;
    public static int countOnCreate;
    public static boolean judgeAnswer;
    public static String deleteUserNotice;
    public static boolean isProvideReal = false;
    public static int count;
    public static boolean addShopCardSuccess;
    public static String mAppId = "YOUR_QQ_APP_ID";
    public static int agentId;
    public static String customer = "";
    public static String appShareLogo = "";
    public static boolean isOpenActiveCode = false;
    /**
     * Saved under its own name; startup and logout both fall back to true, and the same holds for
     * removeMyWrong below.
     */
    public static boolean addMyWrong = true;//是否添加到错题本
    public static boolean removeMyWrong = true;//是否移除错题本
    public static int sizeType = 2;
    public static int totalCoin;
    public static float size = 1.0f;
    /**
     * Passed to createWXAPI and registerApp by wxInit in both BaseActivity and BaseFragment.
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    public static int currentTiType = 1;
    public static String hcJson = "";
    public static String subjectAppId = "YOUR_SUBJECT_APP_ID";
    public static int changeModelPosition;
    public static boolean isOpenReadWrite = true;
    public static int speedType = 3;
}
