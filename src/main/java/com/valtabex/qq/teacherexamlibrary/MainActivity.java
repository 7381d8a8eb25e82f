/*
 * Hosts the app's bottom-tab screen: a RadioGroup switches among four fragments that share one
 * FrameLayout, adding each fragment the first time its tab is picked and only hiding or showing it
 * after that. Setup stores the screen size in static fields on MyApplication, wires the tabs, and
 * creates two presenters that report back through the PromotionView and ScanDataView callbacks. It
 * then asks for app update info, for the user's info and, while a stored preference flag is unset,
 * for one advertisement that is shown as a dialog. An event-bus subscriber hides or shows the tab
 * bar, and back presses must come twice within 1.5 seconds to close every activity.
 */
package com.valtabex.qq.teacherexamlibrary;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.constants.AllActivitiesHolder;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.constants.MyApplication;
import com.valtabex.qq.teacherexamlibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AgentInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerKLEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AppUpdateEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ComboEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.DownloadPaperEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstSearchQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.IncomeDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.JHCodeEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MyEquipmentEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MyWalletEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.NewsDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.OfficialWXEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PersonalInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PromotionListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ScanVideoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SettleDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpreadDataEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VipDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VipEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.PromotionPresenter;
import com.valtabex.qq.teacherexamlibrary.service.presenter.ScanPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.PromotionView;
import com.valtabex.qq.teacherexamlibrary.service.view.ScanDataView;
import com.valtabex.qq.teacherexamlibrary.ui.fragments.FirstPageFragment;
import com.valtabex.qq.teacherexamlibrary.ui.fragments.MallFragment;
import com.valtabex.qq.teacherexamlibrary.ui.fragments.MineFragment;
import com.valtabex.qq.teacherexamlibrary.ui.fragments.NewsFragment;
import com.valtabex.qq.teacherexamlibrary.utils.EventMessage;
import com.valtabex.qq.teacherexamlibrary.utils.SPUtils;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Acts as its own tab listener and as the view for both presenters, so tab switches and presenter
 * results all arrive at methods of this class.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PromotionView, ScanDataView{

    @BindView(R.id.myFragment)
    FrameLayout mMyFragment;
    @BindView(R.id.rb_home_page)
    RadioButton mRbHomePage;
    @BindView(R.id.rb_news)
    RadioButton mRbNews;
    @BindView(R.id.rb_mine)
    RadioButton mRbMine;
    @BindView(R.id.bottom_tab)
    RadioGroup mBottomTab;
    @BindView(R.id.rb_goods)
    RadioButton rb_goods;
    private FragmentManager fm;
    /**
     * Replaced on every tab switch, because a FragmentTransaction can be committed only once and
     * each switch needs a fresh one.
     */
    private FragmentTransaction transaction;
    /**
     * Each fragment stays null until its tab is first chosen; hideFragments and onCheckedChanged
     * use null to mean "not yet added".
     */
    private FirstPageFragment mFirstPageFragment;
    private NewsFragment mNewsFragment;
    private MallFragment mMallFragment;
    private MineFragment mMineFragment;
    /**
     * Time of the last back press that has not yet led to an exit; 0 means there is none, so the
     * first press always counts as new.
     */
    private long lastBackPressedTime = 0;
    private PromotionPresenter mPromotionPresenter;
    /**
     * Points to the most recently built advertisement dialog; each popAdvertise call replaces it.
     */
    private Layer mAnyLayerAdvertise;
    private ScanPresenter mScanPresenter;
    /**
     * Besides giving the layout id, on API 21 and above this sets stable fullscreen layout and a
     * transparent status bar as a side effect, each time the layout id is asked for.
     */
    @Override
    protected int getLayoutId() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_main;
    }

    /**
     * Registers for events first, so that onDestroy's unRegisterEvent has a matching registration,
     * and gives each presenter this activity as its view before any request is made on it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        registerEvent();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen size in pixels is kept in static fields so other code can read it without its own
        // DisplayMetrics.
        MyApplication.screenWidth = dm.widthPixels;
        MyApplication.screenHeight = dm.heightPixels;
        mBottomTab.setOnCheckedChangeListener(this);
        setDefaultFragment();
        mPromotionPresenter = new PromotionPresenter(this);
        mPromotionPresenter.onCreate();
        mPromotionPresenter.attachView(this);
        mPromotionPresenter.getAppUpdateInfo();
        mScanPresenter = new ScanPresenter(this);
        mScanPresenter.onCreate();
        mScanPresenter.attachView(this);
        // The stored flag defaults to false, so on a fresh install the advertisement request runs
        // 1000 ms later. The flag is written only inside the delayed Runnable, so if that Runnable
        // never runs, the request is tried again on the next start. The advertisement result comes
        // back to getAdvertiseOneSuccess.
        if(!(boolean)SPUtils.get("firstAdvertise",false)){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //判断是否第一次
                    mScanPresenter.getAdvertisePicOne(8);
                    SPUtils.put("firstAdvertise",true);
                }
            },1000);
        }
        //判断用户有没有信息
        mScanPresenter.getMyInfoDetail();

    }

    /**
     * 设置tab
     */
    private void setDefaultFragment() {
        mRbHomePage.setChecked(true);
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        hideFragments(transaction);
        mFirstPageFragment = new FirstPageFragment();
        transaction.add(R.id.myFragment, mFirstPageFragment);
        // setSystemUiVisibility replaces the whole flag set, so this light-status-bar value drops
        // the fullscreen flags set in getLayoutId.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        transaction.commit();
    }
    /**
     * Hides every fragment already created and skips the null ones, so it can run before any tab
     * has been opened.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mFirstPageFragment != null) {
            transaction.hide(mFirstPageFragment);
        }
        if (mNewsFragment != null) {
            transaction.hide(mNewsFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
        if(mMallFragment!=null) transaction.hide(mMallFragment);
    }

    /**
     * Each switch hides all fragments, then adds the chosen one or shows it again. None is ever
     * removed, so a fragment keeps its state while hidden. For example, a first tap on News hides
     * home and adds News; a tap on Home then hides News and shows the existing home fragment.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        hideFragments(transaction);
        switch (checkedId) {
            case R.id.rb_home_page:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (mFirstPageFragment == null) {
                    mFirstPageFragment = new FirstPageFragment();
                    transaction.add(R.id.myFragment, mFirstPageFragment);
                } else {
                    transaction.show(mFirstPageFragment);
                }
                break;
            case R.id.rb_news:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (mNewsFragment == null) {
                    mNewsFragment = new NewsFragment();
                    transaction.add(R.id.myFragment, mNewsFragment);
                } else {
                    transaction.show(mNewsFragment);
                }
                break;

            case R.id.rb_mine:
                // The Mine tab alone also lays content out under a transparent status bar. The
                // other tabs set only LIGHT_STATUS_BAR, which clears LAYOUT_FULLSCREEN again when
                // the user leaves Mine.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.myFragment, mMineFragment);
                } else {
                    transaction.show(mMineFragment);
                }
                break;
            case R.id.rb_goods:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (mMallFragment == null) {
                    mMallFragment = new MallFragment();
                    transaction.add(R.id.myFragment, mMallFragment);
                } else {
                    transaction.show(mMallFragment);
                }
                break;
            // An unknown id leaves every fragment hidden, but the transaction is still committed.
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * 连续点击2次退出程序
     */
    @Override
    public void onBackPressed() {
        // The system back behaviour is replaced. Example: a press at 10000 ms stores 10000 and
        // shows a toast prompt. A press at 11200 ms gives 1200 < 1500, so every activity is
        // finished and the stored time returns to 0. A press at 12000 ms instead gives 2000, which
        // counts as a new first press.
        long currentTime = new Date().getTime();
        if ((currentTime - lastBackPressedTime) < 1500) {
            lastBackPressedTime = 0;
            AllActivitiesHolder.finishAllAct();
        } else {
            lastBackPressedTime = currentTime;
            ToastUtil.showToast("再次点击退出");
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Sets a global flag on every stop; this class never clears it.
        ConstantInfo.isWalkStop = true;
    }
    /**
     * With no super call, nothing is written into outState by the activity or its fragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }

    /**
     * Progress hooks required by the view interfaces; on this screen they do nothing.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Unregisters from the event bus, pairing with registerEvent in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
    }

    /**
     * Runs on the main thread. Only HIDE_SHOW_NAVIDATION is handled and every other state is
     * ignored. The payload is unboxed as a boolean, so a null or non-Boolean object throws.
     * Showing waits 160 ms, while hiding takes effect at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(EventMessage event) {
        switch (event.getState()) {
            case HIDE_SHOW_NAVIDATION:
                boolean showHide= (boolean) event.getObject();
                if(showHide){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBottomTab.setVisibility(View.VISIBLE);
                        }
                    },160);
                }else {
                    mBottomTab.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void getAppUpdateInfoSuccess(AppUpdateEntity data) {
        // Copies the server's update fields into the update library's DownloadInfo; whether an
        // update is offered, and whether it is forced, is decided inside checkUpdate.
        DownloadInfo downloadInfo = new DownloadInfo().setApkUrl(data.getDownurl())
                .setFileSize(data.getFileSize())
                .setProdVersionCode(data.getVersionCode())
                .setProdVersionName(data.getVersionName())
                .setMd5Check(data.getMd5()).setForceUpdateFlag(data.getIsForceUpdate())
                .setUpdateLog(data.getUpdateLog());
        AppUpdateUtils.getInstance().checkUpdate(downloadInfo);
    }

    /**
     * Builds a centred dialog that slides in from and out to the bottom. The image view and close
     * button are looked up from the shown layer in onShow, which loads picStr into the image and
     * makes the close button dismiss the dialog.
     */
    public void popAdvertise(String picStr){
        mAnyLayerAdvertise = AnyLayer.dialog(this)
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
                        loadImage(picStr,ifv_first_page);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                            }
                        });
                    }
                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        // Each call shows a new dialog, even if an earlier one is still open.
        mAnyLayerAdvertise.show();
    }

    /**
     * From here to the end, every callback except getAdvertiseOneSuccess has an empty body; they
     * are declared by the implemented interfaces, and results passed to them are dropped on this
     * screen.
     */
    @Override
    public void getScanAnswerSuccess(AnswerKLEntity data) {
    }

    @Override
    public void getPayDiscountSuccess(List<PayDiscountEntity> data) {
    }

    @Override
    public void getActivationCodeListSuccess(List<JHCodeEntity> data,int type) {
    }

    @Override
    public void getOfficialWXDataSuccess(OfficialWXEntity entity,int type) {
    }

    @Override
    public void exchangeActivationCodeSuccess() {
    }

    @Override
    public void scanGetSingleVideoSuccess(ScanVideoEntity entity) {
    }

    @Override
    public void getRewardDetailDataSuccess(SettleDetailEntity entity) {

    }

    @Override
    public void getMyAllPromotionPicSuccess(SpreadDataEntity entity) {

    }

    @Override
    public void bindWechatCodeSuccess() {

    }

    @Override
    public void getSpreadListDataSuccess(List<PromotionListEntity> data,int type) {

    }

    @Override
    public void getMyAgentInfoSuccess(AgentInfoEntity entity) {

    }

    @Override
    public void getIncomeDetailDataSuccess(IncomeDetailEntity entity) {

    }

    @Override
    public void getNewsDetailSuccess(NewsDetailEntity data) {

    }

    @Override
    public void getAboutUsDataSuccess(String entity) {

    }

    @Override
    public void getVipPackageListSuccess(List<VipEntity> entity) {

    }

    @Override
    public void getAdvertiseSuccess(AdvertiseEntity data) {

    }

    /**
     * Receives the advertisement requested on first start and shows its image in the dialog.
     */
    @Override
    public void getAdvertiseOneSuccess(AdvertiseEntity data) {
        popAdvertise(data.getImage());
    }

    @Override
    public void checkExamVipSuccess(int vipCount,Boolean canBeVip)  {

    }

    @Override
    public void getScanQuestionData(FirstSearchQuestionEntity.ListBean bean) {

    }

    @Override
    public void getVipUserDiscountSuccess(VipDiscountEntity data) {

    }

    @Override
    public void getAppParamSuccess(PayParamEntity data) {

    }

    @Override
    public void getMyWalletDataSuccess(MyWalletEntity entity) {

    }

    @Override
    public void getMyEquipmentNumSuccess(List<MyEquipmentEntity> entity) {

    }

    @Override
    public void getComboDataSuccess(ComboEntity entity) {

    }

    @Override
    public void getMyDownloadPagerSuccess(List<DownloadPaperEntity> entity) {

    }

    /**
     * Left empty, so any personal info passed here is neither stored nor shown by this screen.
     */
    @Override
    public void getMyInfoSuccess(PersonalInfoEntity entity) {

    }

}
