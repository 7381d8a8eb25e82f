/*
 * Drives the app's home screen. initView creates three presenters, attaches this fragment as their
 * view and sends requests; the results come back through the view callbacks, which fill the
 * banner, a horizontal classify row, a three-level expandable chapter list and a list of special
 * items with per-row countdowns. When ConstantInfo has no province, the area dialog opens first,
 * and the page loads once saveUserCityInfoSuccess fires. The scan button asks for camera
 * permission, starts ScanActivity and routes the returned JSON in onActivityResult. VIP gating
 * throughout reads the shared ConstantInfo.isVip flag.
 */
package com.valtabex.qq.teacherexamlibrary.ui.fragments;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.blankj.utilcode.util.SnackbarUtils;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseFragment;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.constants.MyApplication;
import com.valtabex.qq.teacherexamlibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerKLEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AppConfigInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ChapterPromptEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.DynamicModelEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstBannerEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstChapterListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstClassifyEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstSearchQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.LoginEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.NewsDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.NewsListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ProvinceEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RegisterEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ScanEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ScanVideoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SecondProvinceEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialTiEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VipDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.FirstPresenter;
import com.valtabex.qq.teacherexamlibrary.service.presenter.LoginPresenter;
import com.valtabex.qq.teacherexamlibrary.service.presenter.ScanPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.FirstView;
import com.valtabex.qq.teacherexamlibrary.service.view.LoginView;
import com.valtabex.qq.teacherexamlibrary.service.view.ScanDataView;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.ChapterPracticePagerActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.SearchLookAnswerActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.MyCollectNewActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.MyWrongNewQuestionActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.NewsDetailActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.ScanActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.SearchChapterActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.SearchQuestionDetailActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.SingleVideoPlayActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.TryExercisePageActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.mine.MyDoExamRecordActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.mine.MyRankActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.mine.UpgradeVipActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.shop.GoodsDetailActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.special.MySpecialListActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.special.SpecialSecondListActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.special.SpecialSubjectDetailActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam.ExamListActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam.TrueExamDetailActivity;
import com.valtabex.qq.teacherexamlibrary.ui.widgets.TagTextView;
import com.valtabex.qq.teacherexamlibrary.utils.BannerGlideImageLoader;
import com.valtabex.qq.teacherexamlibrary.utils.CommonRichTextActivity;
import com.valtabex.qq.teacherexamlibrary.utils.EventMessage;
import com.valtabex.qq.teacherexamlibrary.utils.SPUtils;
import com.valtabex.qq.teacherexamlibrary.utils.StringToListUtil;
import com.valtabex.qq.teacherexamlibrary.utils.TimeIntervalUtil;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Implements three view interfaces so that one fragment receives the callbacks of FirstPresenter,
 * ScanPresenter and LoginPresenter. Many of these callbacks are left empty here; only the ones
 * with bodies below change the screen.
 */
public class FirstPageFragment extends BaseFragment implements FirstView, ScanDataView, LoginView {
    /**
     * ButterKnife fills each BindView field with the view of that id in the layout from
     * initLayout. None of these fields are assigned by hand, so they must only be read after
     * binding has run.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_classify)
    RecyclerView mRvClassify;
    @BindView(R.id.srl_update)
    ShapeRelativeLayout mSrlUpdate;
    @BindView(R.id.rv_chapter_practice)
    RecyclerView mRvChapterPractice;
    /**
     * Container of the special list. getSubjectListSuccess shows it when the returned list has
     * entries and hides it when the list is empty.
     */
    @BindView(R.id.sll_zt)
    ShapeLinearLayout sll_zt;
    @BindView(R.id.rv_special_question)
    RecyclerView rv_special_question;
    /**
     * A single entry that onViewClicked routes to the same ExamListActivity target as the srl_lnzt
     * tiles.
     */
    @BindView(R.id.rl_real_ti_single)
    RelativeLayout rl_real_ti_single;
    @BindView(R.id.srl_jxyc)
    ShapeRelativeLayout srl_jxyc;
    @BindView(R.id.srl_lnzt)
    ShapeRelativeLayout srlLnzt;
    @BindView(R.id.srl_mnks)
    ShapeRelativeLayout srlMnks;
    /**
     * These two counters are shared by all bottom layout variants.
     * getTopicModuleTypeListBottomSuccess writes them from the entry whose type is 1.
     */
    @BindView(R.id.tv_day_num_five)
    TextView tv_day_num_five;
    @BindView(R.id.tv_question_num_five)
    TextView tv_question_num_five;
    @BindView(R.id.srl_mryl)
    ShapeRelativeLayout srl_mryl;
    /**
     * ll_type_five, ll_type_three, ll_type_four and ll_mn_exam are alternative bottom layouts.
     * getTopicModuleTypeListBottomSuccess makes exactly one of them visible for each
     * DynamicModelEntity type from 1 to 5, with types 1 and 2 both using ll_mn_exam.
     */
    @BindView(R.id.ll_type_five)
    RelativeLayout ll_type_five;


    @BindView(R.id.ll_type_three)
    RelativeLayout ll_type_three;

    @BindView(R.id.srl_mnks_three)
    ShapeRelativeLayout srl_mnks_three;
    @BindView(R.id.srl_jxyc_three)
    ShapeRelativeLayout srl_jxyc_three;
    @BindView(R.id.srl_lnzt_three)
    ShapeRelativeLayout srl_lnzt_three;


    @BindView(R.id.ll_type_four)
    LinearLayout ll_type_four;

    @BindView(R.id.ll_mn_exam)
    LinearLayout ll_mn_exam;


    /**
     * Hidden for VIP users and shown for everyone else. getFirstChapterList recomputes this on
     * every chapter reload, so the prompt follows ConstantInfo.isVip after an upgrade reload.
     */
    @BindView(R.id.stv_first_vip_prompt)
    ShapeTextView stv_first_vip_prompt;

    /**
     * Shows the chosen area plus ConstantInfo.appName. onViewClicked re-requests the province list
     * from a tap here, which reopens the area picker.
     */
    @BindView(R.id.tv_location)
    TextView mTvLocation;

    /**
     * Created and attached in initView. Each presenter reports back through the matching callback
     * methods of this fragment.
     */
    private FirstPresenter mFirstPresenter;
    private ScanPresenter mScanPresenter;
    private ClassifyAdapter mClassifyAdapter;
    private ChapterPracticeAdapter mChapterPracticeAdapter;
    private SpecialPracticeAdapter mSpecialPracticeAdapter;
    private SecondSelectAdapter secondSelectAdapter;
    /**
     * Holds only the most recently created countdown. Per-row tracking and cancelling go through
     * mTimers, not this field.
     */
    private CountDownTimer timer;
    /**
     * Keyed by the row's end-time TextView. When a recycled row is bound again, the countdown it
     * started before is removed and cancelled before a new one begins, so two timers never write
     * to the same view; onDestroy cancels whatever is left.
     */
    private final Map<TextView, CountDownTimer> mTimers = new HashMap<>();//每个专题条目正在走的倒计时
    /**
     * Request code for ScanActivity. onActivityResult handles a scan only when this code comes
     * back with RESULT_OK.
     */
    private final int REQUEST_SCAN_QRCODE = 999;
    /**
     * The area picker fills these step by step: province on the first grid, area on the second,
     * school from the phase buttons or "" when no phase step is shown. saveUserCityInfoSuccess
     * reads them back, so they must still hold the values that were sent to saveUserCityInfo.
     */
    private String areaName, schoolName, provinceName;
    /**
     * Handles to the AnyLayer dialogs. Each is reassigned every time its pop method shows a new
     * dialog, so a field only refers to the latest instance.
     */
    private Layer mAnyLayerArea, mAnyLayerDownloadUpload, mAnyLayerNotice, mAnyLayerAdvertise,
            mAnyLayerVipScan, mAnyLayerAnswer;
    /**
     * Views of the area dialog, looked up in popSelectArea's onShow. FirstSelectAdapter and
     * SecondSelectAdapter use them to switch panels, and they stay null until that dialog has been
     * shown once.
     */
    private TextView tv_title_name;
    private RecyclerView rv_first_area, rv_second_area;
    /**
     * Province list from getProvinceData. popSelectArea feeds it to the first grid when the dialog
     * shows.
     */
    private List<ProvinceEntity> mDataProvince;
    /**
     * The type of the last scanned code. checkExamVipSuccess reads it later to choose between the
     * exam screen and the answer screen, because the VIP check's response carries only the id.
     */
    private String typeStr;
    private ImageView iv_pop_back;
    private RelativeLayout rl_school;
    private ShapeTextView stv_small_school, stv_middle_school;

    /**
     * Used here only for getAppConfig. Its answer lands in getAppConfig(entity).
     */
    private LoginPresenter mLoginPresenter;

    @Override
    public int initLayout() {
        return R.layout.fragment_first_page;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Turns off the label's own clickable state before any data has loaded.
        mTvLocation.setClickable(false);
        // Paired with unRegisterEvent in onDestroy. onMessageEvent is the Subscribe handler this
        // fragment exposes.
        registerEvent();
        // Each presenter is built, gets onCreate and is then attached to this fragment. The attach
        // must happen before any request on it, because the results are delivered to the attached
        // view.
        mFirstPresenter = new FirstPresenter(getActivity());
        mFirstPresenter.onCreate();
        mFirstPresenter.attachView(this);

        mScanPresenter = new ScanPresenter(getActivity());
        mScanPresenter.onCreate();
        mScanPresenter.attachView(this);


        mLoginPresenter = new LoginPresenter(getActivity());
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);

        // The response copies the server's feature switches into ConstantInfo through
        // getAppConfig(entity).
        mLoginPresenter.getAppConfig();

        // First-run path. With no stored province, only the province list is requested; its
        // callback opens the area picker, and the five page sections load only after the user
        // picks and saveUserCityInfoSuccess runs.
        if (ConstantInfo.province == null || TextUtils.isEmpty(ConstantInfo.province)) {
            mFirstPresenter.getProvinceData();
        } else {
            if (ConstantInfo.city != null) {
                // With a city, the label reads city followed by appName. Without one, substring(1,
                // length) drops the first character of appName: for an appName of length 4 it
                // keeps characters 1 to 3.
                mTvLocation.setText(ConstantInfo.city + ConstantInfo.appName);
            } else {
                mTvLocation.setText(ConstantInfo.appName.substring(1, ConstantInfo.appName.length()));
            }
            // The same five section loads that saveUserCityInfoSuccess issues after a new area is
            // saved.
            mFirstPresenter.getFirstBanner();
            mFirstPresenter.getFirstClassifyList();
            mFirstPresenter.getFirstChapterList(ConstantInfo.city);
            mFirstPresenter.getSubjectList();
            mFirstPresenter.getTopicModuleTypeListBottom();
        }
        // These two requests run whether or not a province is set. The advertise result goes to
        // getAdvertiseSuccess, which stores it in ConstantInfo.
        mFirstPresenter.getChapterPromptData();
        mScanPresenter.getAdvertisePic(6);

        // The classify row scrolls horizontally. ClassifyAdapter binds each FirstClassifyEntity to
        // item_first_classify.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        mRvClassify.setLayoutManager(linearLayoutManager);
        mClassifyAdapter = new ClassifyAdapter(R.layout.item_first_classify);
        mRvClassify.setAdapter(mClassifyAdapter);

        // canScrollVertically returns false, so this list never scrolls vertically by itself; its
        // rows only move with whatever contains the list.
        LinearLayoutManager linearLayoutManagerChapter = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvChapterPractice.setLayoutManager(linearLayoutManagerChapter);
        mChapterPracticeAdapter = new ChapterPracticeAdapter(R.layout.item_chapter_practice);
        mRvChapterPractice.setAdapter(mChapterPracticeAdapter);


        // Same non-scrolling vertical setup as the chapter list, for the special items.
        LinearLayoutManager linearLayoutManagerSpecial = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_special_question.setLayoutManager(linearLayoutManagerSpecial);
        mSpecialPracticeAdapter = new SpecialPracticeAdapter(R.layout.item_special_question);
        rv_special_question.setAdapter(mSpecialPracticeAdapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty pResultList triggers one chapter reload and is then cleared, so the reload
        // happens once per batch of entries rather than on every resume.
        if (ConstantInfo.pResultList.size() > 0) {
            mFirstPresenter.getFirstChapterList(ConstantInfo.city);
            ConstantInfo.pResultList.clear();
        }

        // isUpdateSpecial works as a one-shot flag: the subject list is reloaded and the flag
        // reset, so later resumes skip the request until it is set again.
        if (ConstantInfo.isUpdateSpecial) {
            mFirstPresenter.getSubjectList();
            ConstantInfo.isUpdateSpecial = false;
        }
    }

    @OnClick({R.id.sll_search, R.id.iv_scan, R.id.srl_mryl, R.id.srl_mryl_three, R.id.srl_jxyc_three, R.id.srl_lnzt_three,
            R.id.srl_mnks_three, R.id.srl_jxyc_four, R.id.srl_lnzt_four, R.id.srl_mnks_four, R.id.srl_jxyc_five,
            R.id.srl_mryl_five, R.id.srl_lnzt_five, R.id.srl_mnks_five, R.id.srl_jxyc, R.id.srl_lnzt, R.id.srl_mnks, R.id.rl_real_ti_single, R.id.tv_location,
            R.id.iv_first_logo, R.id.tv_first_slogan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sll_search:
                startActivity(new Intent(getActivity(), SearchChapterActivity.class));
                break;
            case R.id.iv_scan:
                // Shows the permission explanation and asks for the camera. ScanActivity starts
                // only when permission is granted.
                checkSavePermission(getActivity());
                break;
            case R.id.tv_location:
                // The province list is re-requested only when isFastClick returns true. Its
                // callback getProvinceData then reopens the picker.
                if (TimeIntervalUtil.isFastClick()) {
                    mFirstPresenter.getProvinceData();
                }
                break;
            case R.id.srl_mryl:
            case R.id.srl_mryl_three:
            case R.id.srl_mryl_five:
                // VIP users open ChapterPracticePagerActivity directly. Others go to
                // UpgradeVipActivity with request code 190, and onActivityResult reloads the
                // chapter list when that screen returns result 191.
                if (ConstantInfo.isVip) {
                    startActivity(new Intent(getActivity(), ChapterPracticePagerActivity.class)
                            .putExtra("examPaperId", 0)
                            .putExtra("sourceType", 5));
                } else {
                    startActivityForResult(new Intent(getActivity(), UpgradeVipActivity.class), 190);
                }
                break;
            case R.id.srl_mnks:
            case R.id.srl_mnks_three:
            case R.id.srl_mnks_four:
            case R.id.srl_mnks_five:
                // Opens the exam list with these extras for every user, VIP or not.
                startActivity(new Intent(getActivity(), ExamListActivity.class)
                        .putExtra("sourceType", 3).putExtra("type", 1));
                break;
            case R.id.srl_jxyc:
            case R.id.srl_jxyc_three:
            case R.id.srl_jxyc_four:
            case R.id.srl_jxyc_five:
                // Same VIP gate as the srl_mryl tiles, with sourceType 8 and a fixed chapterName
                // extra for the pager.
                if (ConstantInfo.isVip) {
                    startActivity(new Intent(getActivity(), ChapterPracticePagerActivity.class)
                            .putExtra("examPaperId", 0)
                            .putExtra("sourceType", 8)
                            .putExtra("chapterName", "精选易错题"));
                } else {
                    startActivityForResult(new Intent(getActivity(), UpgradeVipActivity.class), 190);
                }
                break;
            case R.id.srl_lnzt:
            case R.id.srl_lnzt_three:
            case R.id.srl_lnzt_four:
            case R.id.srl_lnzt_five:
            case R.id.rl_real_ti_single:
                // Every srl_lnzt variant and rl_real_ti_single share these extras, and there is no
                // VIP check.
                startActivity(new Intent(getActivity(), ExamListActivity.class).putExtra("sourceType", 6).putExtra("type", 0));
                break;

        }
    }

    @Override
    public void getFirstBannerData(final List<FirstBannerEntity> mData) {
        // Image URLs are collected in the same order as mData, so a banner click position indexes
        // straight back into mData.
        List<String> listBanner = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            listBanner.add(mData.get(i).getImage());
        }
        // Uses BannerGlideImageLoader, auto-plays with 2000 ms between slides and starts only
        // after the click listener is attached.
        mBanner.setImageLoader(new BannerGlideImageLoader())
                .setImages(listBanner)
                .isAutoPlay(true)
                .setDelayTime(2000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Items with null content ignore clicks. For linkTo 1 and 4 the same
                        // rich-text screen opens, differing only in the type extra (3 or 2), with
                        // request code 100. linkTo 3 opens the news detail with content as
                        // articleId. Any linkTo other than 1, 3, 4, 6, 7 or 8 does nothing.
                        if (mData.get(position).getContent() != null) {
                            if (mData.get(position).getLinkTo() == 1) {
                                startActivityForResult(new Intent(getActivity(), CommonRichTextActivity.class)
                                        .putExtra("type", 3)
                                        .putExtra("title", mData.get(position).getTitle())
                                        .putExtra("rich", mData.get(position).getContent()), 100);
                            } else if (mData.get(position).getLinkTo() == 4) {
                                startActivityForResult(new Intent(getActivity(), CommonRichTextActivity.class)
                                        .putExtra("type", 2)
                                        .putExtra("title", mData.get(position).getTitle())
                                        .putExtra("rich", mData.get(position).getContent()), 100);
                            } else if (mData.get(position).getLinkTo() == 3) {
                                startActivity(new Intent(getActivity(), NewsDetailActivity.class)
                                        .putExtra("articleId", mData.get(position).getContent())
                                        .putExtra("type", 1));
                            } else if (mData.get(position).getLinkTo() == 6) {

                                // Launches a WeChat mini program through the open SDK, registered
                                // with ConstantInfo.APP_ID. The item's content becomes the
                                // program's user name and its url becomes the page path.
                                IWXAPI iwxapi = WXAPIFactory.createWXAPI(MyApplication.getContext(), ConstantInfo.APP_ID);
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = mData.get(position).getContent(); // 填小程序原始id
                                req.path = mData.get(position).getUrl();
                                //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

                                iwxapi.sendReq(req);
                            } else if (mData.get(position).getLinkTo() == 7) {
                                // linkTo 7 and 8 parse content as an int id. Content that is not
                                // numeric makes Integer.parseInt throw NumberFormatException.
                                startActivity(new Intent(getActivity(), SpecialSubjectDetailActivity.class).putExtra("id", Integer.parseInt(mData.get(position).getContent())));
                            } else if (mData.get(position).getLinkTo() == 8) {
                                startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("id", Integer.parseInt(mData.get(position).getContent())));
                            }
                        }
                    }
                })
                .start();
    }

    @Override
    public void saveUserCityInfoSuccess() {
        // Joins area and school with a dash: area "A" and school "B" give "A-B". When the phase
        // step was skipped, schoolName is "", so the result is "A-".
        ConstantInfo.cityName = areaName + "-" + schoolName;
        ConstantInfo.city = areaName;
        ConstantInfo.province = provinceName;
        // Writes the three keys through SPUtils. The page then issues the same five loads as
        // initView's stored-province path.
        SPUtils.put("cityName", ConstantInfo.cityName);
        SPUtils.put("city", ConstantInfo.city);
        SPUtils.put("province", ConstantInfo.province);
        mFirstPresenter.getFirstBanner();
        mFirstPresenter.getFirstClassifyList();
        mFirstPresenter.getFirstChapterList(ConstantInfo.city);
        mFirstPresenter.getSubjectList();
        mFirstPresenter.getTopicModuleTypeListBottom();
    }

    @Override
    public void getProvinceData(List<ProvinceEntity> data) {
        // Must be assigned before popSelectArea, because the dialog's onShow reads mDataProvince
        // to fill the first grid.
        mDataProvince = data;
        popSelectArea();
    }

    @Override
    public void getCityData(List<ProvinceEntity> data) {
        // getCityData is only requested from a FirstSelectAdapter row, which lives inside the
        // shown dialog. By then onShow has created secondSelectAdapter, and the data goes to
        // whichever instance is current.
        secondSelectAdapter.setNewInstance(data);
    }

    @Override
    public void getFirstClassifyList(List<FirstClassifyEntity> data) {
        // setNewInstance replaces the adapter's list with the response.
        mClassifyAdapter.setNewInstance(data);
    }

    @Override
    public void getFirstChapterList(List<FirstChapterListEntity> data) {
        if (ConstantInfo.isVip) {
            stv_first_vip_prompt.setVisibility(View.GONE);
        } else {
            stv_first_vip_prompt.setVisibility(View.VISIBLE);
        }
        mChapterPracticeAdapter.setNewInstance(data);
    }

    @Override
    public void getChapterPromptSuccess(ChapterPromptEntity entity) {
        // Both labels are bound by ButterKnife further down in the class. This sets them from the
        // value and countDesc of the prompt entity.
        tv_chapter_title.setText(entity.getValue());
        tv_chapter_prompt.setText(entity.getCountDesc());
    }

    @Override
    public void getTopicModuleTypeListBottomSuccess(DynamicModelEntity entity) {
        // Type 1: each recognised entry shows its own tile and hides the other three, so the last
        // recognised entry wins. For entries of types [1, 4], only srlLnzt remains visible, and
        // the counters come from the type-1 entry.
        if (entity.getType() == 1) {
            ll_mn_exam.setVisibility(View.VISIBLE);
            ll_type_three.setVisibility(View.GONE);
            ll_type_four.setVisibility(View.GONE);
            ll_type_five.setVisibility(View.GONE);

            for (int i = 0; i < entity.getType2().size(); i++) {
                if (entity.getType2().get(i).getType() == 1) {
                    tv_day_num_five.setText(entity.getType2().get(i).getDays());
                    tv_question_num_five.setText(entity.getType2().get(i).getQuestionCount());
                    srl_mryl.setVisibility(View.VISIBLE);
                    srl_jxyc.setVisibility(View.GONE);
                    srlLnzt.setVisibility(View.GONE);
                    srlMnks.setVisibility(View.GONE);
                }
                if (entity.getType2().get(i).getType() == 5) {
                    srl_mryl.setVisibility(View.GONE);
                    srl_jxyc.setVisibility(View.GONE);
                    srlLnzt.setVisibility(View.GONE);
                    srlMnks.setVisibility(View.VISIBLE);
                }
                if (entity.getType2().get(i).getType() == 2) {
                    srl_mryl.setVisibility(View.GONE);
                    srl_jxyc.setVisibility(View.VISIBLE);
                    srlLnzt.setVisibility(View.GONE);
                    srlMnks.setVisibility(View.GONE);
                }
                if (entity.getType2().get(i).getType() == 4) {
                    srl_mryl.setVisibility(View.GONE);
                    srl_jxyc.setVisibility(View.GONE);
                    srlLnzt.setVisibility(View.VISIBLE);
                    srlMnks.setVisibility(View.GONE);
                }
            }

        } else if (entity.getType() == 2) {
            ll_mn_exam.setVisibility(View.VISIBLE);
            ll_type_three.setVisibility(View.GONE);
            ll_type_four.setVisibility(View.GONE);
            ll_type_five.setVisibility(View.GONE);

            for (int i = 0; i < entity.getType2().size(); i++) {
                if (entity.getType2().get(i).getType() == 1) {
                    tv_day_num_five.setText(entity.getType2().get(i).getDays() + "");
                    tv_question_num_five.setText(entity.getType2().get(i).getQuestionCount() + "");
                    srl_mryl.setVisibility(View.VISIBLE);
                }
                if (entity.getType2().get(i).getType() == 5) {
                    srlMnks.setVisibility(View.VISIBLE);
                }
                if (entity.getType2().get(i).getType() == 2) {
                    srl_jxyc.setVisibility(View.VISIBLE);
                }
                if (entity.getType2().get(i).getType() == 4) {
                    srlLnzt.setVisibility(View.VISIBLE);
                }
            }
        } else if (entity.getType() == 3) {
            ll_mn_exam.setVisibility(View.GONE);
            ll_type_three.setVisibility(View.VISIBLE);
            ll_type_four.setVisibility(View.GONE);
            ll_type_five.setVisibility(View.GONE);
            for (int i = 0; i < entity.getType2().size(); i++) {
                if (entity.getType2().get(i).getType() == 1) {
                    tv_day_num_five.setText(entity.getType2().get(i).getDays() + "");
                    tv_question_num_five.setText(entity.getType2().get(i).getQuestionCount() + "");
                }
                if (entity.getType2().get(i).getType() == 5) {
                    srl_jxyc.setVisibility(View.GONE);
                    srlLnzt.setVisibility(View.GONE);
                    srlMnks.setVisibility(View.VISIBLE);
                }
                if (entity.getType2().get(i).getType() == 2) {
                    srl_jxyc.setVisibility(View.VISIBLE);
                    srlLnzt.setVisibility(View.GONE);
                    srlMnks.setVisibility(View.GONE);
                }
                if (entity.getType2().get(i).getType() == 4) {
                    srl_jxyc.setVisibility(View.GONE);
                    srlLnzt.setVisibility(View.VISIBLE);
                    srlMnks.setVisibility(View.GONE);
                }
            }

        } else if (entity.getType() == 4) {
            ll_mn_exam.setVisibility(View.GONE);
            ll_type_three.setVisibility(View.GONE);
            ll_type_four.setVisibility(View.VISIBLE);
            ll_type_five.setVisibility(View.GONE);


        } else if (entity.getType() == 5) {
            ll_mn_exam.setVisibility(View.GONE);
            ll_type_three.setVisibility(View.GONE);
            ll_type_four.setVisibility(View.GONE);
            ll_type_five.setVisibility(View.VISIBLE);


            for (int i = 0; i < entity.getType2().size(); i++) {
                if (entity.getType2().get(i).getType() == 1) {
                    tv_day_num_five.setText(entity.getType2().get(i).getDays() + "");
                    tv_question_num_five.setText(entity.getType2().get(i).getQuestionCount() + "");

                }
            }

        }
    }

    @Override
    public void getSubjectListSuccess(SpecialListEntity entity) {
        if (entity.getList().size() > 0) {
            mSpecialPracticeAdapter.setList(entity.getList());
            sll_zt.setVisibility(View.VISIBLE);
        } else {
            sll_zt.setVisibility(View.GONE);
        }
    }

    @Override
    public void getLocationProvinceSuccess(ProvinceEntity data) {

    }

    @Override
    public void getAdvertiseSuccessFailed() {

    }

    @Override
    public void showProgress() {
        // mCustomDialogOne is not declared in this class. The presenters call showProgress and
        // hideProgress around their requests.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    public void getScanQuestionData(FirstSearchQuestionEntity.ListBean data) {
        startActivity(new Intent(getActivity(), SearchQuestionDetailActivity.class)
                .putExtra("questionId", data.getId()).putExtra("searchQuestion", data));
    }

    @Override
    public void scanGetSingleVideoSuccess(ScanVideoEntity data) {
        startActivity(new Intent(getActivity(), SingleVideoPlayActivity.class).putExtra("videoPath", data));
    }

    @Override
    public void getAdvertiseSuccess(AdvertiseEntity commentAdvertise) {
        ConstantInfo.commentAdvertise = commentAdvertise;
    }

    @Override
    public void getAboutUsDataSuccess(String rich) {

    }

    @Override
    public void loginAppSuccess(LoginEntity entity) {

    }

    @Override
    public void loginAppFailed(String message, LoginEntity entity) {

    }

    @Override
    public void getNewsListSuccess(NewsListEntity entity) {

    }

    @Override
    public void getNewsDetailSuccess(NewsDetailEntity data) {

    }

    @Override
    public void registerSuccess(RegisterEntity data) {

    }

    @Override
    public void getAdvertiseOneSuccess(AdvertiseEntity entity) {

    }

    @Override
    public void passwordJudge(String message) {

    }

    @Override
    public void getFirstSearchSuccess(FirstSearchQuestionEntity data) {

    }

    @Override
    public void getRandomQuestionPdfSuccess(String pdf) {

    }

    @Override
    public void getVerificationCodeSuccess(String message) {

    }

    @Override
    public void checkVerificationCode() {

    }

    @Override
    public void checkExamVipSuccess(int id, Boolean isVip) {
        if (isVip) {
            if ("exam".equals(typeStr)) {
                startActivity(new Intent(getActivity(), TrueExamDetailActivity.class).putExtra("examId", id));
            } else if ("examAnswer".equals(typeStr)) {
                startActivity(new Intent(getActivity(), SearchLookAnswerActivity.class).putExtra("examPaperId", id));
            }
        } else {
            popVipScan();
        }
    }

    @Override
    public void getScanAnswerSuccess(AnswerKLEntity entity) {
        if (entity.getFormType() == 2) {
            startActivity(new Intent(getActivity(), CommonRichTextActivity.class).putExtra("type", 2)
                    .putExtra("title", entity.getTitle())
                    .putExtra("rich", entity.getFormShow()));
        } else {
            startActivity(new Intent(getActivity(), CommonRichTextActivity.class).putExtra("type", 3)
                    .putExtra("title", entity.getTitle())
                    .putExtra("rich", entity.getFormShow()));
        }
    }

    @Override
    public void forgetPassSuccess() {

    }

    @Override
    public void getVipUserDiscountSuccess(VipDiscountEntity data) {

    }

    @Override
    public void getMySpecialSubjectSuccess(List<SpecialTiEntity> data) {

    }

    @Override
    public void getProvinceMap(List<SecondProvinceEntity> data) {

    }

    @Override
    public void getAppConfig(AppConfigInfoEntity entity) {
        ConstantInfo.isProvideReal = entity.isUploadExampaperOpen();
        ConstantInfo.isOpenActiveCode = entity.isActivationCodeOpen();
        ConstantInfo.isDownload = entity.isDayDownloadOpen();
        ConstantInfo.vipConfig = entity.getVipConfig();
        ConstantInfo.inviteCodeConfig = entity.isInviteCodeConfig();


    }

    /**
     * Binds the classify row. A click routes by item type: 1 and 2 mirror the srl_mryl and
     * srl_jxyc tile branches, 3 opens the exam list with sourceType 7, 6 and 7 are VIP-gated, 8
     * and 9 open directly, and any other type ignores the click.
     */
    private class ClassifyAdapter extends BaseQuickAdapter<FirstClassifyEntity, BaseViewHolder> {

        public ClassifyAdapter(int layoutResId) {
            super(layoutResId);
        }


        @Override
        protected void convert(BaseViewHolder holder, final FirstClassifyEntity item) {
            ImageView iv_classify = holder.getView(R.id.iv_classify);
            TextView tv_name = holder.getView(R.id.tv_name);
            // loadImage is not declared in this class. It draws the icon URL into the row's
            // ImageView.
            loadImage(item.getIcon(), iv_classify);
            tv_name.setText(item.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getType() == 3) {
                        startActivity(new Intent(getActivity(), ExamListActivity.class)
                                .putExtra("sourceType", 7).putExtra("type", 2));
                    } else if (item.getType() == 1) {
                        if (ConstantInfo.isVip) {
                            startActivity(new Intent(getActivity(), ChapterPracticePagerActivity.class)
                                    .putExtra("examPaperId", 0)
                                    .putExtra("sourceType", 5));
                        } else {
                            // Non-VIP users go to the upgrade screen with request code 190, which
                            // leads to a chapter reload when it returns 191.
                            startActivityForResult(new Intent(getActivity(), UpgradeVipActivity.class), 190);

                        }

                    } else if (item.getType() == 2) {
                        if (ConstantInfo.isVip) {
                            startActivity(new Intent(getActivity(), ChapterPracticePagerActivity.class)
                                    .putExtra("examPaperId", 0)
                                    .putExtra("sourceType", 8)
                                    .putExtra("chapterName", "精选易错题"));
                        } else {
                            startActivityForResult(new Intent(getActivity(), UpgradeVipActivity.class), 190);
                        }
                    } else if (item.getType() == 6) {

                        if (ConstantInfo.isVip) {
                            startActivity(new Intent(getActivity(), MyWrongNewQuestionActivity.class));

                        } else {
                            startActivityForResult(new Intent(getActivity(), UpgradeVipActivity.class), 190);

                        }
                    } else if (item.getType() == 7) {
                        if (ConstantInfo.isVip) {
                            startActivity(new Intent(getActivity(), MyCollectNewActivity.class));
                        } else {
                            startActivityForResult(new Intent(getActivity(), UpgradeVipActivity.class), 190);
                        }
                    } else if (item.getType() == 8) {
                        startActivity(new Intent(getActivity(), MyRankActivity.class));
                    } else if (item.getType() == 9) {
                        startActivity(new Intent(getActivity(), MyDoExamRecordActivity.class));
                    }

                }
            });

        }
    }

    /**
     * Third and deepest chapter level. The lock icon and VIP badge appear only when the item is
     * VIP and the user is not; otherwise the practice button shows.
     */
    private class ChapterThirdPracticeAdapter extends BaseQuickAdapter<FirstChapterListEntity.ChildsBeanX.ChildsBean, BaseViewHolder> {


        public ChapterThirdPracticeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final FirstChapterListEntity.ChildsBeanX.ChildsBean item) {
            View vShowLine = holder.getView(R.id.v_show_line);
            ImageView ivSuo = holder.getView(R.id.iv_suo);
            TextView tvPracticeTitle = holder.getView(R.id.tv_practice_title);
            ProgressBar progress = holder.getView(R.id.progress);
            TextView tvProgressNum = holder.getView(R.id.tv_progress_num);
            ShapeTextView stvPractice = holder.getView(R.id.stv_practice);
            ShapeTextView stvVip = holder.getView(R.id.stv_vip);


            // Titles are numbered from the adapter position: position 0 with name "N" gives "1、N".
            tvPracticeTitle.setText((holder.getAdapterPosition() + 1) + "、" + item.getName());
            progress.setProgress(item.getProcess());
            // Progress text for process 40 and questionCount 25 reads "40% 共25道题". The same number
            // also sets the ProgressBar.
            tvProgressNum.setText(item.getProcess() + "% 共" + item.getQuestionCount() + "道题");

            if (item.isVip()) {
                if (ConstantInfo.isVip) {
                    ivSuo.setVisibility(View.GONE);
                } else {
                    ivSuo.setVisibility(View.VISIBLE);
                }
            } else {
                ivSuo.setVisibility(View.GONE);

            }


            if (item.isVip()) {
                if (ConstantInfo.isVip) {
                    stvVip.setVisibility(View.GONE);
                    stvPractice.setVisibility(View.VISIBLE);
                } else {
                    stvVip.setVisibility(View.VISIBLE);
                    stvPractice.setVisibility(View.GONE);
                }
            } else {
                stvVip.setVisibility(View.GONE);
                stvPractice.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-VIP item, or a VIP item for a VIP user, opens CPDoExerciseActivity. A
                    // VIP item for a non-VIP user opens the trial screen when isCanTry is true and
                    // the upgrade screen otherwise.
                    if (item.isVip()) {
                        if (ConstantInfo.isVip) {
                            startActivity(new Intent(getActivity(), CPDoExerciseActivity.class)
                                    .putExtra("id", item.getId())
                                    .putExtra("name", item.getName()));
                        } else {
                            if (item.isCanTry()) {
                                startActivity(new Intent(getActivity(), TryExercisePageActivity.class)
                                        .putExtra("id", item.getId())
                                        .putExtra("name", item.getName()));
                            } else {
                                startActivityForResult(new Intent(getActivity(), UpgradeVipActivity.class), 190);
                            }
                        }
                    } else {
                        startActivity(new Intent(getActivity(), CPDoExerciseActivity.class)
                                .putExtra("id", item.getId())
                                .putExtra("name", item.getName()));
                    }
                }
            });

        }
    }

    /**
     * Second chapter level. A row with no children behaves like a third-level row. A row with
     * children hides the practice and VIP buttons and expands or collapses on click.
     */
    private class ChapterSecondPracticeAdapter extends BaseQuickAdapter<FirstChapterListEntity.ChildsBeanX, BaseViewHolder> {


        public ChapterSecondPracticeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final FirstChapterListEntity.ChildsBeanX item) {
            RecyclerView rvThreeChapter = holder.getView(R.id.rv_three_chapter);
            ImageView ivClickShow = holder.getView(R.id.iv_click_show_second);
            View vShowLine = holder.getView(R.id.v_show_line);
            ImageView ivSuo = holder.getView(R.id.iv_suo);
            TextView tvPracticeTitle = holder.getView(R.id.tv_practice_title);
            ProgressBar progress = holder.getView(R.id.progress);
            TextView tvProgressNum = holder.getView(R.id.tv_progress_num);
            ShapeTextView ivClickShowNoChild = holder.getView(R.id.iv_click_show_second_no_child);
            ShapeTextView stvPractice = holder.getView(R.id.stv_practice);
            ShapeTextView stvVip = holder.getView(R.id.stv_vip);
            ShapeTextView stvCanTry = holder.getView(R.id.stv_can_try);

            // The trial badge is shown only to non-VIP users, and only on items marked isCanTry.
            if (item.isCanTry()) {
                if (ConstantInfo.isVip) {
                    stvCanTry.setVisibility(View.GONE);
                } else {
                    stvCanTry.setVisibility(View.VISIBLE);
                }
            } else {
                stvCanTry.setVisibility(View.GONE);

            }


            // Practice and VIP buttons belong to leaf rows only. Rows with children show neither,
            // because their click expands the list instead of starting practice.
            if (item.getChilds().size() == 0) {

                if (item.isVip()) {
                    if (ConstantInfo.isVip) {
                        stvVip.setVisibility(View.GONE);
                        stvPractice.setVisibility(View.VISIBLE);
                    } else {
                        stvVip.setVisibility(View.VISIBLE);
                        stvPractice.setVisibility(View.GONE);
                    }
                } else {
                    stvVip.setVisibility(View.GONE);
                    stvPractice.setVisibility(View.VISIBLE);
                }
            } else {
                stvVip.setVisibility(View.GONE);
                stvPractice.setVisibility(View.GONE);
            }

            tvPracticeTitle.setText(item.getName());
            progress.setProgress(item.getProcess());
            tvProgressNum.setText(item.getProcess() + "% 共" + item.getQuestionCount() + "道题");
            if (item.isVip()) {
                if (ConstantInfo.isVip) {
                    ivSuo.setVisibility(View.GONE);
                } else {
                    ivSuo.setVisibility(View.VISIBLE);
                }
            } else {
                ivSuo.setVisibility(View.GONE);
            }

            // Leaf rows swap the expand icon for the no-child marker and keep the divider
            // INVISIBLE, so it still takes up its space.
            if (item.getChilds().size() == 0) {
                ivClickShowNoChild.setVisibility(View.VISIBLE);
                ivClickShow.setVisibility(View.GONE);
                rvThreeChapter.setVisibility(View.GONE);
                vShowLine.setVisibility(View.INVISIBLE);
            } else {
                ivClickShowNoChild.setVisibility(View.GONE);
                ivClickShow.setVisibility(View.VISIBLE);

                // While expanded, every bind builds a new layout manager and a new
                // ChapterThirdPracticeAdapter over item.getChilds(). A rebind after a toggle
                // therefore always shows the current children.
                if (item.isShow()) {
                    ivClickShow.setBackgroundResource(R.mipmap.big_reduce_icon);
                    rvThreeChapter.setVisibility(View.VISIBLE);
                    vShowLine.setVisibility(View.VISIBLE);
                    rvThreeChapter.setLayoutManager(new LinearLayoutManager(getActivity(),
                            LinearLayoutManager.VERTICAL, false));
                    ChapterThirdPracticeAdapter chapterThirdPracticeAdapter = new ChapterThirdPracticeAdapter(R.layout.item_chapter_practice_three);
                    rvThreeChapter.setAdapter(chapterThirdPracticeAdapter);
                    chapterThirdPracticeAdapter.setNewInstance(item.getChilds());

                } else {
                    ivClickShow.setBackgroundResource(R.mipmap.big_add_icon);
                    rvThreeChapter.setVisibility(View.GONE);
                    vShowLine.setVisibility(View.INVISIBLE);

                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getChilds().size() == 0) {
                        if (item.isVip()) {
                            if (ConstantInfo.isVip) {
                                startActivity(new Intent(getActivity(), CPDoExerciseActivity.class)
                                        .putExtra("id", item.getId())
                                        .putExtra("name", item.getName()));
                            } else {
                                if (item.isCanTry()) {
                                    startActivity(new Intent(getActivity(), TryExercisePageActivity.class)
                                            .putExtra("id", item.getId())
                                            .putExtra("name", item.getName()));
                                } else {
                                    startActivityForResult(new Intent(getActivity(), UpgradeVipActivity.class), 190);
                                }
                            }
                        } else {
                            startActivity(new Intent(getActivity(), CPDoExerciseActivity.class)
                                    .putExtra("id", item.getId())
                                    .putExtra("name", item.getName()));
                        }
                    } else {
                        // The expanded state lives on the data item, so it survives recycling.
                        // notifyDataSetChanged rebinds every row of this level so the toggled row
                        // redraws.
                        item.setShow(!item.isShow());
                        notifyDataSetChanged();
                    }

                }
            });

        }
    }

    /**
     * Top chapter level, bound to the main chapter list. Unlike the lower levels, a VIP leaf here
     * has no trial path: a non-VIP user goes straight to the upgrade screen.
     */
    private class ChapterPracticeAdapter extends BaseQuickAdapter<FirstChapterListEntity, BaseViewHolder> {

        public ChapterPracticeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final FirstChapterListEntity item) {
            ImageView ivClickShow = holder.getView(R.id.iv_click_show);
            View vShowLine = holder.getView(R.id.v_show_line);
            ImageView ivSuo = holder.getView(R.id.iv_suo);
            TextView tvPracticeTitle = holder.getView(R.id.tv_practice_title);
            ProgressBar progress = holder.getView(R.id.progress);
            TextView tvProgressNum = holder.getView(R.id.tv_progress_num);
            RecyclerView rv_second_chapter = holder.getView(R.id.rv_second_chapter);

            tvPracticeTitle.setText(item.getName());
            progress.setProgress(item.getProcess());
            tvProgressNum.setText(item.getProcess() + "% 共" + item.getQuestionCount() + "道题");

            // Expanding nests a fresh ChapterSecondPracticeAdapter, which in turn nests
            // third-level adapters. The whole tree is rebuilt from the entity's isShow flags on
            // each bind.
            if (item.isShow()) {
                ivClickShow.setBackgroundResource(R.mipmap.big_reduce_icon);
                rv_second_chapter.setVisibility(View.VISIBLE);
                vShowLine.setVisibility(View.VISIBLE);

                rv_second_chapter.setLayoutManager(new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.VERTICAL, false));
                ChapterSecondPracticeAdapter chapterSecondPracticeAdapter = new ChapterSecondPracticeAdapter(R.layout.item_chapter_practice_second);
                rv_second_chapter.setAdapter(chapterSecondPracticeAdapter);
                chapterSecondPracticeAdapter.setNewInstance(item.getChilds());

            } else {
                ivClickShow.setBackgroundResource(R.mipmap.big_add_icon);
                rv_second_chapter.setVisibility(View.GONE);
                vShowLine.setVisibility(View.INVISIBLE);

            }
            if (item.isVip()) {
                if (ConstantInfo.isVip) {
                    ivSuo.setVisibility(View.GONE);
                } else {
                    ivSuo.setVisibility(View.VISIBLE);
                }
            } else {
                ivSuo.setVisibility(View.GONE);

            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A top row with no children starts practice directly. Otherwise the click
                    // flips isShow and rebinds the list, as in the second level.
                    if (item.getChilds().size() == 0) {
                        if (item.isVip()) {
                            if (ConstantInfo.isVip) {
                                startActivity(new Intent(getActivity(), CPDoExerciseActivity.class)
                                        .putExtra("id", item.getId())
                                        .putExtra("name", item.getName()));
                            } else {
                                startActivityForResult(new Intent(getActivity(), UpgradeVipActivity.class), 190);
                            }
                        } else {
                            startActivity(new Intent(getActivity(), CPDoExerciseActivity.class)
                                    .putExtra("id", item.getId())
                                    .putExtra("name", item.getName()));
                        }
                    } else {
                        item.setShow(!item.isShow());
                        notifyDataSetChanged();
                    }

                }
            });
        }
    }


    /**
     * Binds one special item: price and purchase state by saleType, an optional coupon, a
     * countdown when endTimeLimit is positive, and a horizontal tag list. The row's click opens
     * the second list or the detail screen.
     */
    private class SpecialPracticeAdapter extends BaseQuickAdapter<SpecialListEntity.ListBean, BaseViewHolder> {

        public SpecialPracticeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final SpecialListEntity.ListBean item) {
            ImageFilterView ifvSpecialIcon = holder.getView(R.id.ifv_special_icon);
            TagTextView tvSpecialTitle = holder.getView(R.id.tv_special_title);
            TextView tvPrice = holder.getView(R.id.tv_price);
            TextView tvBuyNum = holder.getView(R.id.tv_buy_num);
            TextView tvTips = holder.getView(R.id.tv_tips);
            TextView tvNoMoney = holder.getView(R.id.tv_no_money);
            LinearLayout ll_have_price = holder.getView(R.id.ll_have_price);
            ImageView iv_type_goods = holder.getView(R.id.iv_type_goods);
            RecyclerView rv_special_tag = holder.getView(R.id.rv_special_tag);
            ShapeTextView stv_vip_free = holder.getView(R.id.stv_vip_free);
            final ImageView tv_tips_icon = holder.getView(R.id.tv_tips_icon);
            LinearLayout ll_vip_no_money = holder.getView(R.id.ll_vip_no_money);

            TextView tv_have_buy = holder.getView(R.id.tv_have_buy);
            loadImage(item.getImg(), ifvSpecialIcon);

            // A non-null labelName is split by StringToListUtil and drawn as tags in front of the
            // name. Otherwise the plain name is shown.
            if (item.getLabelName() != null) {
                tvSpecialTitle.setContentAndTag(item.getName(), StringToListUtil.strToList(item.getLabelName()));

            } else {
                tvSpecialTitle.setText(item.getName());

            }

            // The tips icon shows only for a non-null, non-empty URL. The tips text is set in
            // every case.
            if (item.getTipsIcon() != null) {

                if (!TextUtils.isEmpty(item.getTipsIcon())) {
                    tv_tips_icon.setVisibility(View.VISIBLE);
                    loadImage(item.getTipsIcon(), tv_tips_icon);
                } else {
                    tv_tips_icon.setVisibility(View.GONE);
                }
            } else {
                tv_tips_icon.setVisibility(View.GONE);
            }
            tvTips.setText(item.getTips());

            // saleType 1 and 3 show either the bought marker or the free or price view, depending
            // on isIsBuy. saleType 4 switches only on the user's VIP state. Any other saleType
            // changes none of these views, so they keep what a recycled holder last set.
            if (item.getSaleType() == 1) {//免费
                ll_have_price.setVisibility(View.GONE);
                ll_vip_no_money.setVisibility(View.GONE);
                stv_vip_free.setVisibility(View.GONE);
                if (item.isIsBuy()) {
                    tv_have_buy.setVisibility(View.VISIBLE);
                    tvNoMoney.setVisibility(View.GONE);
                } else {
                    tv_have_buy.setVisibility(View.GONE);
                    tvNoMoney.setVisibility(View.VISIBLE);

                }

            } else if (item.getSaleType() == 3) {//付费
                tvNoMoney.setVisibility(View.GONE);
                ll_vip_no_money.setVisibility(View.GONE);
                stv_vip_free.setVisibility(View.GONE);
                if (item.isIsBuy()) {
                    tv_have_buy.setVisibility(View.VISIBLE);
                    ll_have_price.setVisibility(View.GONE);
                } else {
                    tv_have_buy.setVisibility(View.GONE);
                    ll_have_price.setVisibility(View.VISIBLE);
                    tvPrice.setText(item.getPrice() + "");
                }
            } else if (item.getSaleType() == 4) {//vip
                if (ConstantInfo.isVip) {
                    ll_have_price.setVisibility(View.GONE);
                    tvNoMoney.setVisibility(View.GONE);
                    ll_vip_no_money.setVisibility(View.VISIBLE);
                    stv_vip_free.setVisibility(View.VISIBLE);
                } else {
                    tvNoMoney.setVisibility(View.GONE);
                    ll_vip_no_money.setVisibility(View.GONE);
                    stv_vip_free.setVisibility(View.GONE);
                    ll_have_price.setVisibility(View.VISIBLE);
                }
            }
            // Purchase count text for saleNums 12 reads "已有12人付款".
            tvBuyNum.setText("已有" + item.getSaleNums() + "人付款");

            ShapeRelativeLayout srl_coupon = holder.getView(R.id.sll_coupon);
            TextView tv_coupon_money = holder.getView(R.id.tv_coupon_money);
            ShapeTextView stv_get_coupon = holder.getView(R.id.stv_get_coupon);

            ShapeRelativeLayout sll_discounts = holder.getView(R.id.sll_discounts);
            TextView tv_end_time = holder.getView(R.id.tv_end_time);
            ShapeTextView stv_buy = holder.getView(R.id.stv_buy);

            // The coupon strip shows when a preferentia is attached. The countdown branch below
            // hides it again whenever endTimeLimit is positive.
            if (item.getPreferentia() != null) {
                srl_coupon.setVisibility(View.VISIBLE);
                tv_coupon_money.setText("恭喜你获得" + item.getPreferentia().getMoney() + "元优惠券");
            } else {
                srl_coupon.setVisibility(View.GONE);
            }

            // Claims the coupon through ScanPresenter with the coupon id and the item id.
            stv_get_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mScanPresenter.getCouponsFirst(item.getPreferentiaId(), item.getId());

                }
            });

            tv_have_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MySpecialListActivity.class));
                }
            });
            //标签列表的点击转给整个条目
            rv_special_tag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_UP forwards a click to the whole row. Returning false leaves
                    // every event unconsumed, so the tag RecyclerView still handles its own
                    // touches.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();
                    }

                    return false;

                }
            });


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 1 and 3 route on isIsBuy, type 4 routes on the user's VIP flag. The
                    // bought or entitled path opens SpecialSecondListActivity, the other opens
                    // SpecialSubjectDetailActivity, and other saleType values do nothing.
                    if (item.getSaleType() == 1) {
                        if (item.isIsBuy()) {
                            startActivity(new Intent(getActivity(), SpecialSecondListActivity.class)
                                    .putExtra("id", item.getId()));
                        } else {
                            startActivity(new Intent(getActivity(), SpecialSubjectDetailActivity.class)
                                    .putExtra("id", item.getId()));
                        }
                    } else if (item.getSaleType() == 3) {
                        if (item.isIsBuy()) {
                            startActivity(new Intent(getActivity(), SpecialSecondListActivity.class)
                                    .putExtra("id", item.getId()));
                        } else {
                            startActivity(new Intent(getActivity(), SpecialSubjectDetailActivity.class)
                                    .putExtra("id", item.getId()));
                        }
                    } else if (item.getSaleType() == 4) {
                        if (ConstantInfo.isVip) {
                            startActivity(new Intent(getActivity(), SpecialSecondListActivity.class)
                                    .putExtra("id", item.getId()));
                        } else {
                            startActivity(new Intent(getActivity(), SpecialSubjectDetailActivity.class)
                                    .putExtra("id", item.getId()));
                        }

                    }
                }
            });

            // timeStamp is a field shared by every row and overwritten on each bind. endTimeLimit
            // is used directly as the CountDownTimer duration in milliseconds.
            timeStamp = item.getEndTimeLimit();
            CountDownTimer lastTimer = mTimers.remove(tv_end_time);//这个条目上次绑定的倒计时
            if (lastTimer != null) {
                lastTimer.cancel();
            }
            // A positive value shows the discount strip and starts a one-second countdown. Zero or
            // less hides the strip and starts no timer.
            if (timeStamp > 0) {
                srl_coupon.setVisibility(View.GONE);
                sll_discounts.setVisibility(View.VISIBLE);
                timer = new CountDownTimer(timeStamp, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining milliseconds into days, hours, minutes and seconds.
                        // For 90061000 ms: day 1 leaves 3661000, hh 1 leaves 61000, mm 1 leaves
                        // 1000, ss 1, giving "倒计时：1天 1:1:1"; the fields are not zero-padded.
                        long day = millisUntilFinished / (24 * 3600 * 1000);
                        millisUntilFinished -= day * 24 * 3600 * 1000;

                        long hh = millisUntilFinished / (3600 * 1000);
                        millisUntilFinished -= hh * 3600 * 1000;

                        long mm = millisUntilFinished / (60 * 1000);
                        millisUntilFinished -= mm * 60 * 1000;

                        long ss = millisUntilFinished / 1000;
                        tv_end_time.setText("倒计时：" + day + "天 " + hh + ":" + mm + ":" + ss);
                    }

                    @Override
                    public void onFinish() {

                    }

                };
                // The timer is registered under this row's TextView right after it starts, so the
                // next bind of the same holder, or onDestroy, can cancel it.
                timer.start();
                mTimers.put(tv_end_time, timer);
            } else {
                sll_discounts.setVisibility(View.GONE);
            }
            // Each bind creates a new TagsAdapter over the list that StringToListUtil produces
            // from item.getTags().
            rv_special_tag.setVisibility(View.VISIBLE);
            rv_special_tag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            TagsAdapter tagsAdapter = new TagsAdapter(R.layout.item_question_tags);
            rv_special_tag.setAdapter(tagsAdapter);
            tagsAdapter.setNewInstance(StringToListUtil.strToList(item.getTags()));
        }

    }

    /**
     * Puts one tag string into each item_question_tags row.
     */
    private class TagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TagsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, String str) {
            TextView stv_history = holder.getView(R.id.stv_history);
            stv_history.setText(str);

        }
    }

    /**
     * Shows the area picker, which an outside touch or the back key cannot close. The user moves
     * from the province grid to the city grid and, when ConstantInfo.isShowPhase is set, to a
     * school phase panel; the last step calls saveUserCityInfo.
     */
    public void popSelectArea() {
        mAnyLayerArea = AnyLayer.dialog(getActivity())
                .contentView(R.layout.pop_item_select_area)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)//点击外部不可取消
                .cancelableOnClickKeyBack(false)//返回键不可取消
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(final Layer layer) {
                        // The dialog's views are kept in fields because the FirstSelectAdapter and
                        // SecondSelectAdapter click handlers switch these panels.
                        iv_pop_back = layer.getView(R.id.iv_pop_back);
                        rv_first_area = layer.getView(R.id.rv_first_area);
                        rv_second_area = layer.getView(R.id.rv_second_area);


                        rl_school = layer.getView(R.id.rl_school);
                        stv_small_school = layer.getView(R.id.stv_small_school);
                        stv_middle_school = layer.getView(R.id.stv_middle_school);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        tv_title_name = layer.getView(R.id.tv_title_name);
                        if (ConstantInfo.province == null || TextUtils.isEmpty(ConstantInfo.province)) {
                            iv_close.setVisibility(View.GONE);
                        } else {
                            iv_close.setVisibility(View.GONE);
                        }
                        // Back from the phase panel returns to the city grid. Back from the city
                        // grid returns to the province grid and hides the back button. The title
                        // is reset in both cases.
                        iv_pop_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (rl_school.getVisibility() == View.VISIBLE) {
                                    rl_school.setVisibility(View.GONE);
                                    rv_first_area.setVisibility(View.GONE);
                                    rv_second_area.setVisibility(View.VISIBLE);
                                } else {
                                    rv_first_area.setVisibility(View.VISIBLE);
                                    rv_second_area.setVisibility(View.GONE);
                                    iv_pop_back.setVisibility(View.GONE);
                                }
                                tv_title_name.setText("请选择报考地区");
                            }
                        });

                        // Highlights this button and un-highlights the other, then takes the
                        // button text as schoolName. The dialog closes, the label updates at once,
                        // and the save result arrives in saveUserCityInfoSuccess.
                        stv_small_school.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stv_small_school.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.select_area_true))
                                        .into(stv_small_school);
                                stv_small_school.setTextColor(getResources().getColor(R.color.select_area_text_true));

                                stv_middle_school.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.select_area_false))
                                        .into(stv_middle_school);
                                stv_middle_school.setTextColor(getResources().getColor(R.color.select_area_text_false));

                                schoolName = stv_small_school.getText().toString();
                                layer.dismiss();
                                // Area "A" and school "B" with appName "Z" give "A-BZ".
                                mTvLocation.setText(areaName + "-" + schoolName + ConstantInfo.appName);
                                mFirstPresenter.saveUserCityInfo(provinceName, areaName, schoolName);
                            }
                        });
                        stv_middle_school.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stv_middle_school.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.select_area_true))
                                        .into(stv_middle_school);
                                stv_middle_school.setTextColor(getResources().getColor(R.color.select_area_text_true));

                                stv_small_school.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.select_area_false))
                                        .into(stv_small_school);
                                stv_small_school.setTextColor(getResources().getColor(R.color.select_area_text_false));
                                schoolName = stv_middle_school.getText().toString();
                                layer.dismiss();
                                mTvLocation.setText(areaName + "-" + schoolName + ConstantInfo.appName);
                                mFirstPresenter.saveUserCityInfo(provinceName, areaName, schoolName);
                            }
                        });

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                        // Both grids have three columns. A new FirstSelectAdapter is built on
                        // every show, and a null mDataProvince leaves the province grid empty.
                        GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 3);
                        rv_first_area.setLayoutManager(gridLayout);
                        FirstSelectAdapter firstSelectAdapter = new FirstSelectAdapter(R.layout.item_first_select_area);
                        rv_first_area.setAdapter(firstSelectAdapter);
                        if (mDataProvince != null) {
                            firstSelectAdapter.setNewInstance(mDataProvince);
                        }

                        GridLayoutManager gridLayoutSecond = new GridLayoutManager(getActivity(), 3);
                        rv_second_area.setLayoutManager(gridLayoutSecond);
                        // Replaces the secondSelectAdapter field each time the dialog shows.
                        // getCityData fills whichever instance is current.
                        secondSelectAdapter = new SecondSelectAdapter(R.layout.item_first_select_area);
                        rv_second_area.setAdapter(secondSelectAdapter);

                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();
    }

    /**
     * Adapter position of the highlighted province, with -1 meaning none. As a fragment field it
     * outlives the dialog, so reopening the picker highlights the previously tapped position.
     */
    private int currentFirstPosition = -1;

    private class FirstSelectAdapter extends BaseQuickAdapter<ProvinceEntity, BaseViewHolder> {

        public FirstSelectAdapter(int layoutResId) {
            super(layoutResId);
        }


        @Override
        protected void convert(BaseViewHolder holder, final ProvinceEntity item) {
            final ShapeTextView stv_city = holder.getView(R.id.stv_city);
            stv_city.setText(item.getName());
            // Only the row at currentFirstPosition gets the selected colours. Every other row is
            // explicitly reset, because holders are recycled.
            if (currentFirstPosition == holder.getAdapterPosition()) {
                stv_city.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.select_area_true))
                        .into(stv_city);
                stv_city.setTextColor(getResources().getColor(R.color.select_area_text_true));

            } else {
                stv_city.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.select_area_false))
                        .into(stv_city);
                stv_city.setTextColor(getResources().getColor(R.color.select_area_text_false));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches to the city grid, shows the back button, records the position and
                    // province name, and requests the cities. notifyDataSetChanged repaints the
                    // highlight.
                    rv_first_area.setVisibility(View.GONE);
                    iv_pop_back.setVisibility(View.VISIBLE);
                    rv_second_area.setVisibility(View.VISIBLE);
                    currentFirstPosition = holder.getAdapterPosition();
                    provinceName = item.getName();
                    mFirstPresenter.getCityData(item.getId());
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * City grid. The highlight is applied straight to the tapped view and no selected position is
     * stored, so a rebind of the grid does not restore it.
     */
    private class SecondSelectAdapter extends BaseQuickAdapter<ProvinceEntity, BaseViewHolder> {

        public SecondSelectAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final ProvinceEntity item) {
            final ShapeTextView stv_city = holder.getView(R.id.stv_city);
            stv_city.setText(item.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stv_city.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.select_area_true))
                            .into(stv_city);
                    stv_city.setTextColor(getResources().getColor(R.color.select_area_text_true));
                    areaName = item.getName();


                    // The panel switch or save runs 100 ms after the tap, once the highlight has
                    // been applied. With isShowPhase the phase panel opens; without it schoolName
                    // becomes "", the dialog closes and the area is saved.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (ConstantInfo.isShowPhase) {
                                rv_first_area.setVisibility(View.GONE);
                                rv_second_area.setVisibility(View.GONE);
                                iv_pop_back.setVisibility(View.VISIBLE);
                                rl_school.setVisibility(View.VISIBLE);
                                tv_title_name.setText("请选择报考学段");
                            } else {
                                schoolName = "";
                                mAnyLayerArea.dismiss();
                                // Without a phase the label has no dash: area "A" and appName "Z"
                                // give "AZ".
                                mTvLocation.setText(areaName + schoolName + ConstantInfo.appName);
                                mFirstPresenter.saveUserCityInfo(provinceName, areaName, schoolName);
                            }
                        }

                    }, 100);


                }
            });

        }
    }

    /**
     * Shows a centred dialog with the pop_item_data_update layout and a bottom slide animation. It
     * attaches no handlers, so the dialog does only what its layout provides.
     */
    public void popDownloadUpload() {
        mAnyLayerDownloadUpload = AnyLayer.dialog(getActivity())
                .contentView(R.layout.pop_item_data_update)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        switch (event.getState()) {
            case UPDATE_FIRST_INFO:
                mTvLocation.setText(ConstantInfo.city + ConstantInfo.appName);
                mFirstPresenter.getFirstBanner();
                mFirstPresenter.getFirstClassifyList();
                mFirstPresenter.getFirstChapterList(ConstantInfo.city);
                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
        for (CountDownTimer countDownTimer : mTimers.values()) {
            countDownTimer.cancel();
        }
    }

    /**
     * Prompt labels filled by getChapterPromptSuccess.
     */
    @BindView(R.id.tv_chapter_title)
    TextView tv_chapter_title;
    @BindView(R.id.tv_chapter_prompt)
    TextView tv_chapter_prompt;

    /**
     * Shows the camera explanation first, so mAnyLayerNotice is assigned before either Acp
     * callback dismisses it. When permission is granted, ScanActivity starts for result with
     * REQUEST_SCAN_QRCODE.
     */
    private void checkSavePermission(final Activity activity) {
        popCommonDialog(activity, "相机权限说明", "用于扫码识别二维码，方便快速进入题库做题等场景！");
        Acp.getInstance(activity).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Log.i("权限请求", "1");
                        mAnyLayerNotice.dismiss();
                        Intent intentQR = new Intent(getActivity(), ScanActivity.class);
                        startActivityForResult(intentQR, REQUEST_SCAN_QRCODE);


                    }


                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showToast("请授权,否则无法使用此功能");
                        SnackbarUtils.dismiss();
                        mAnyLayerNotice.dismiss();
                    }
                });
    }

    /**
     * Top-anchored notice with title and content supplied by the caller. The texts are set in
     * onShow, once the layer's views exist.
     */
    public void popCommonDialog(Context context, final String title, final String content) {
        mAnyLayerNotice = AnyLayer.dialog(context)
                .contentView(R.layout.pop_permission_desc)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.TOP)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createTopOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        TextView tvTitle = layer.getView(R.id.tv_title_permission);
                        TextView tvContent = layer.getView(R.id.tv_content);
                        tvTitle.setText(title);
                        tvContent.setText(content);

                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();
    }

    /**
     * Scratch value for SpecialPracticeAdapter. Each bind overwrites it with the current row's
     * endTimeLimit before use.
     */
    private long timeStamp = 0;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SCAN_QRCODE && resultCode == Activity.RESULT_OK) {
            // The scanned text comes under the ResultQRCode key. Text that StringToListUtil.isJSON
            // rejects is dropped without any message.
            Bundle bundle = data.getExtras();
            String result = bundle.getString("ResultQRCode");
            if (!StringToListUtil.isJSON(result)) {
                return;
            }
            // Parsing starts at the "{" after "?{": "abc?{...}" becomes "{...}". When "?{" is
            // absent, indexOf gives -1, the start becomes 0, and the whole string is parsed.
            result = result.substring(result.indexOf("?{") + 1, result.length());//只去掉JSON前的链接, 值里的"?"不动
            final ScanEntity scanEntity = new Gson().fromJson(result, ScanEntity.class);

            // Stored before routing, because checkExamVipSuccess later reads it to pick the
            // screen.
            typeStr = scanEntity.getType();
            // Routing is identical for a VIP user on a VIP code and for any user on a non-VIP
            // code: question asks the presenter, exam and examAnswer parse the id as an int,
            // answer1 and answer2 check jurisdic, and any other type is treated as a video. A
            // non-VIP user on a VIP code only triggers checkExamVip.
            if (scanEntity.isVip()) {
                if (ConstantInfo.isVip) {
                    if (scanEntity.getType().equals("question")) {
                        mScanPresenter.getScanQuestionData(scanEntity.getId());
                    } else if (scanEntity.getType().equals("exam")) {
                        startActivity(new Intent(getActivity(), TrueExamDetailActivity.class)
                                .putExtra("examId", Integer.parseInt(scanEntity.getId())));
                    } else if (scanEntity.getType().equals("examAnswer")) {
                        startActivity(new Intent(getActivity(), SearchLookAnswerActivity.class)
                                .putExtra("examPaperId", Integer.parseInt(scanEntity.getId())));
                    } else if (scanEntity.getType().equals("answer1")) {
                        // jurisdic "1" or "2" opens content directly: answer1 shows the comment as
                        // rich text with type 6, and answer2 asks the presenter to show the answer
                        // by id. Any other value asks for the answer password through
                        // popVipAnswerKL.
                        if (scanEntity.getJurisdic().equals("1") || scanEntity.getJurisdic().equals("2")) {
                            startActivity(new Intent(getActivity(), CommonRichTextActivity.class)
                                    .putExtra("type", 6)
                                    .putExtra("title", "pdf详情")
                                    .putExtra("rich", scanEntity.getComment()));
                        } else {
                            popVipAnswerKL(scanEntity.getObjectId());
                        }
                    } else if (scanEntity.getType().equals("answer2")) {
                        if (scanEntity.getJurisdic().equals("1") || scanEntity.getJurisdic().equals("2")) {
                            mScanPresenter.answerShowId(scanEntity.getId());
                        } else {
                            popVipAnswerKL(scanEntity.getObjectId());
                        }
                    } else {
                        mScanPresenter.scanGetSingleVideo(scanEntity.getId());
                    }

                } else {
                    //非VIP用户逻辑
                    mScanPresenter.checkExamVip(Integer.parseInt(scanEntity.getId()));
                }
            } else {
                if (scanEntity.getType().equals("question")) {
                    mScanPresenter.getScanQuestionData(scanEntity.getId());
                } else if (scanEntity.getType().equals("exam")) {
                    startActivity(new Intent(getActivity(), TrueExamDetailActivity.class)
                            .putExtra("examId", Integer.parseInt(scanEntity.getId())));
                } else if (scanEntity.getType().equals("examAnswer")) {
                    startActivity(new Intent(getActivity(), SearchLookAnswerActivity.class)
                            .putExtra("examPaperId", Integer.parseInt(scanEntity.getId())));
                } else if (scanEntity.getType().equals("answer1")) {
                    if (scanEntity.getJurisdic().equals("1") || scanEntity.getJurisdic().equals("2")) {
                        startActivity(new Intent(getActivity(), CommonRichTextActivity.class)
                                .putExtra("type", 6)
                                .putExtra("title", "pdf详情")
                                .putExtra("rich", scanEntity.getComment()));
                    } else {
                        popVipAnswerKL(scanEntity.getObjectId());
                    }
                } else if (scanEntity.getType().equals("answer2")) {
                    if (scanEntity.getJurisdic().equals("1") || scanEntity.getJurisdic().equals("2")) {
                        mScanPresenter.answerShowId(scanEntity.getId());
                    } else {
                        popVipAnswerKL(scanEntity.getObjectId());
                    }
                } else {
                    mScanPresenter.scanGetSingleVideo(scanEntity.getId());
                }

            }


        } else if (requestCode == 190 && resultCode == 191) {
            mFirstPresenter.getFirstChapterList(ConstantInfo.city);

        }

    }

    /**
     * Shows picStr in a centred dialog. The close icon dismisses it.
     */
    public void popAdvertise(final String picStr) {
        mAnyLayerAdvertise = AnyLayer.dialog(getActivity())
                .contentView(R.layout.pop_page_advertise)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(final Layer layer) {
                        ImageFilterView ifv_first_page = layer.getView(R.id.ifv_first_page);
                        loadImage(picStr, ifv_first_page);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });


                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();

    }

    /**
     * Upgrade prompt for a denied scan. The button opens UpgradeVipActivity with request code 190
     * and then closes the prompt, so a 191 result reloads the chapters.
     */
    public void popVipScan() {
        mAnyLayerVipScan = AnyLayer.dialog(getActivity())
                .contentView(R.layout.pop_vip_scan)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(final Layer layer) {
                        TextView tv_know = layer.getView(R.id.tv_know);
                        tv_know.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(getActivity(), UpgradeVipActivity.class), 190);
                                layer.dismiss();

                            }
                        });

                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();

    }

    /**
     * Asks for an answer password for objectId. An empty input only shows a toast; otherwise the
     * input, the id and the error TextView go to getScanAnswer, whose success callback is
     * getScanAnswerSuccess. The dialog stays open until the close icon is tapped.
     */
    public void popVipAnswerKL(final String objectId) {
        mAnyLayerAnswer = AnyLayer.dialog(getActivity())
                .contentView(R.layout.pop_answer_kl)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(final Layer layer) {
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        final EditText edt_input_kl = layer.getView(R.id.edt_input_kl);
                        final TextView tv_paste_code = layer.getView(R.id.tv_paste_code);
                        final TextView tv_error_kl = layer.getView(R.id.tv_error_kl);
                        TextView tv_bind = layer.getView(R.id.tv_bind);
                        tv_bind.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String verifyKl = edt_input_kl.getText().toString();
                                if (TextUtils.isEmpty(verifyKl)) {
                                    ToastUtil.showToast("请输入答案口令！");
                                } else {
                                    mScanPresenter.getScanAnswer(verifyKl, objectId, tv_error_kl);
                                }
                            }
                        });

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });

                        tv_paste_code.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Pastes the clipboard's primary text into the input. An empty
                                // clipboard yields null, which TextView.setText shows as empty
                                // text.
                                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                CharSequence clipboardContent = clipboardManager.getText();
                                edt_input_kl.setText(clipboardContent);
                            }
                        });


                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                })
                .show();

    }

}
