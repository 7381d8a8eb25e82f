/*
 * Shows the outcome of a practice session from the shared static list ConstantInfo.pResultList:
 * total count, wrong count and correct percentage. A worker thread then animates a circular bar up
 * to that percentage. A LoginPresenter fetches an advert and a random-question PDF link for the
 * current city, and the results come back through two of the LoginView callbacks, which fill
 * mAdvertiseEntity and mPdfUrl. Clicking the advert card opens a page chosen by the advert's link
 * type, and the download button copies the PDF link. The presenter is stopped in onDestroy.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeRelativeLayout;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.constants.MyApplication;
import com.valtabex.qq.teacherexamlibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AppConfigInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.LoginEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RegisterEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.LoginPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.LoginView;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.NewsDetailActivity;
import com.valtabex.qq.teacherexamlibrary.ui.widgets.CircleProgressBar;
import com.valtabex.qq.teacherexamlibrary.utils.CommonRichTextActivity;
import com.valtabex.qq.teacherexamlibrary.utils.StringToListUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.NumberFormat;

public class PracticeResultActivity extends BaseActivity implements LoginView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_bite)
    TextView mTvRightBite;
    @BindView(R.id.wrong_num)
    TextView mWrongNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.cv_advertise)
    CardView mCvAdvertise;
    @BindView(R.id.iv_advertise)
    ImageView iv_advertise;
    private AdvertiseEntity mAdvertiseEntity;
    @BindView(R.id.circle_loading)
    CircleProgressBar mCircleLoading;
    /**
     * Starts at 0 and is raised by ProgressRunnable one step at a time until it reaches
     * totalProgress. Both fields are read from the worker thread.
     */
    private int currentProgress;
    private int totalProgress = 0;//当前总进度
    /**
     * Filled once in init by counting results whose isCorrect() is false.
     */
    private int wrongCount;
    @BindView(R.id.srl_download)
    ShapeRelativeLayout srl_download;//下载按钮
    /**
     * Read from the "sourceType" extra, defaulting to 0. Only the value 5 lets the download button
     * appear.
     */
    private int sourceType;
    private LoginPresenter mLoginPresenter;
    /**
     * Stays null until getRandomQuestionPdfSuccess stores the presenter's result.
     */
    private String mPdfUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        sourceType = intent.getIntExtra("sourceType", 0);
        mTvTitle.setText("练习结果");
        mTvTotalNum.setText(ConstantInfo.pResultList.size() + "");
        for (int i = 0; i < ConstantInfo.pResultList.size(); i++) {
            if (!ConstantInfo.pResultList.get(i).isCorrect()) {
                wrongCount++;
            }
        }
        mWrongNum.setText(wrongCount + "");
        // The guard avoids dividing by zero on an empty list. For example, 10 results with 3 wrong
        // give 7 / 10 * 100 = 70, shown as "70". With 2 of 3 correct, 66.666… is shown as "66.7",
        // because at most one fraction digit is kept.
        if (ConstantInfo.pResultList.size() > 0) {
            NumberFormat instance = NumberFormat.getNumberInstance();
            instance.setMaximumFractionDigits(1);
            mTvRightBite.setText(instance.format((float) (ConstantInfo.pResultList.size() - wrongCount)
                    / (float) ConstantInfo.pResultList.size() * 100));
        } else {
            mTvRightBite.setText("0");
        }
        //这个页面包含专属广告
        mLoginPresenter = new LoginPresenter(this);
        // The presenter is created, started and given this activity as its view before the two
        // requests are sent, so their results arrive through the callbacks below.
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
        mLoginPresenter.getAdvertisePic(5);
        mLoginPresenter.getRandomQuestionPdf(ConstantInfo.cityName);//获取随机题目
        //结果进度动画
        totalProgress = (int) (((float) (ConstantInfo.pResultList.size() - wrongCount)
                / (float) ConstantInfo.pResultList.size()) * 100);
        // The value computed above truncates the same ratio: 2 of 3 correct gives 66, not 66.7.
        // For an empty list, 0f / 0f is NaN, and casting NaN to int gives 0, so the bar does not
        // move.
        Log.i("totalPro", totalProgress + "");
        // The animation runs on its own thread so that its sleeps do not block init.
        new Thread(new ProgressRunnable()).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoginPresenter.onStop();//关掉的页面不再接收广告和PDF的结果
    }

    /**
     * Raises the bar by 1 every 20 ms until currentProgress equals totalProgress. For example, a
     * target of 70 takes 70 steps, about 1.4 seconds.
     */
    class ProgressRunnable implements Runnable {

        @Override
        public void run() {
            while (true) {
                if (currentProgress < totalProgress) {
                    currentProgress++;
                    mCircleLoading.setProgress(currentProgress);
                    try {
                        Thread.sleep(20);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The loop ends as soon as the target is reached. With a target of 0, it exits
                    // on the first check.
                    break;
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.cv_advertise, R.id.stv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cv_advertise:
                // Clicks are ignored until an advert with non-null content has arrived.
                if (mAdvertiseEntity != null && mAdvertiseEntity.getContent() != null) {
                    // Link types 1 and 4 both open CommonRichTextActivity with the title and the
                    // content as "rich". They differ only in the "type" extra, 3 or 2, and both
                    // use request code 100.
                    if (mAdvertiseEntity.getLinkTo() == 1) {//链接到富文本
                        startActivityForResult(new Intent(PracticeResultActivity.this, CommonRichTextActivity.class)
                                .putExtra("type", 3)
                                .putExtra("title", mAdvertiseEntity.getTitle())
                                .putExtra("rich", mAdvertiseEntity.getContent()), 100);
                    } else if (mAdvertiseEntity.getLinkTo() == 4) {//链接到富文本
                        startActivityForResult(new Intent(PracticeResultActivity.this, CommonRichTextActivity.class)
                                .putExtra("type", 2)
                                .putExtra("title", mAdvertiseEntity.getTitle())
                                .putExtra("rich", mAdvertiseEntity.getContent()), 100);
                    } else if (mAdvertiseEntity.getLinkTo() == 3) {//链接到文章详情
                        // For link type 3, the advert content is passed on as the article id.
                        startActivity(new Intent(PracticeResultActivity.this, NewsDetailActivity.class)
                                .putExtra("articleId", mAdvertiseEntity.getContent())
                                .putExtra("type", 1));
                    } else if (mAdvertiseEntity.getLinkTo() == 6) {//小程序链接
                        // For link type 6, the content is used as the mini program's user name and
                        // the URL as the page path. Any other link type does nothing.
                        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getContext(), ConstantInfo.APP_ID);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = mAdvertiseEntity.getContent(); // 填小程序原始id
                        req.path = mAdvertiseEntity.getUrl();                     //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    }
                }
                break;
            case R.id.stv_download:
                // Copies whatever mPdfUrl holds at the moment of the click, which is null before
                // the PDF callback has run.
                StringToListUtil.CopyText(PracticeResultActivity.this, mPdfUrl);
                break;
        }
    }


    /**
     * This and the other empty callbacks belong to LoginView. This screen only reacts to
     * getAdvertiseSuccess and getRandomQuestionPdfSuccess.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void getVerificationCodeSuccess(String verificationCode) {

    }

    @Override
    public void checkVerificationCode() {

    }

    @Override
    public void loginAppSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void loginAppFailed(String message, LoginEntity loginEntity) {

    }

    @Override
    public void registerSuccess(RegisterEntity registerEntity) {

    }

    @Override
    public void getAdvertiseSuccess(AdvertiseEntity advertiseEntity) {
        // Keeps the entity so that later clicks on the card can read its link type and content.
        mAdvertiseEntity = advertiseEntity;
        loadImage(advertiseEntity.getImage(), iv_advertise);
    }

    @Override
    public void getAdvertiseSuccessFailed() {

    }

    @Override
    public void passwordJudge(String message) {

    }

    @Override
    public void forgetPassSuccess() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getAppConfig(AppConfigInfoEntity appConfigInfoEntity) {

    }

    @Override
    public void getRandomQuestionPdfSuccess(String content) {
        mPdfUrl = content;
        // The button is visible only when sourceType is 5 and the returned content is not null. In
        // every other case it is set to GONE.
        if (sourceType == 5) {
            srl_download.setVisibility(View.VISIBLE);
            if (mPdfUrl == null) {
                srl_download.setVisibility(View.GONE);
            }
        } else {
            srl_download.setVisibility(View.GONE);
        }
    }
}
