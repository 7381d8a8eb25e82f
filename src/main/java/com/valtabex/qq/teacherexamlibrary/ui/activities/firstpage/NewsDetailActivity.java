/*
 * Loads one news article by the "articleId" string extra and shows its title, creation time and
 * body. init creates and attaches ScanPresenter and requests the article. getNewsDetailSuccess
 * fills the header views and places a view built from the article content into the content
 * container. The other ScanDataView callbacks do nothing here.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerKLEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstSearchQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.NewsDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ScanVideoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VipDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.ScanPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.ScanDataView;
import com.valtabex.qq.teacherexamlibrary.utils.EasyWebViewUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 资讯详情
 */
public class NewsDetailActivity extends BaseActivity implements ScanDataView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_news_title)
    TextView mTvNewsTitle;
    @BindView(R.id.tv_news_time)
    TextView mTvNewsTime;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    private ScanPresenter mScanPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("资讯详情");
        // The presenter is created, started and attached before the request, so that the result
        // can come back through getNewsDetailSuccess.
        mScanPresenter = new ScanPresenter(this);
        mScanPresenter.onCreate();
        mScanPresenter.attachView(this);
        // The id is passed on as given; if the extra is missing, it is null.
        mScanPresenter.getNewsDetailData(getIntent().getStringExtra("articleId"));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getNewsDetailSuccess(NewsDetailEntity data) {
        mTvNewsTitle.setText(data.getTitle());
        mTvNewsTime.setText(data.getCreateTime());
        // Clearing first stops a repeated result from stacking a second content view under the
        // first.
        mLlContent.removeAllViews();
        // EasyWebViewUtil.initWeb returns the view that shows the article content, and it is also
        // handed the shared progress dialog. That returned view becomes the container's only
        // child.
        mLlContent.addView(EasyWebViewUtil.initWeb(data.getContent(), this, mCustomDialogOne));
    }

    @Override
    public void showProgress() {
        // The dialog is inherited from BaseActivity and toggled by the presenter through
        // ScanDataView.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    public void getAboutUsDataSuccess(String aboutUs) {
    }

    @Override
    public void getAdvertiseSuccess(AdvertiseEntity advertiseEntity) {
    }

    @Override
    public void getAdvertiseOneSuccess(AdvertiseEntity advertiseEntity) {
    }

    @Override
    public void getScanQuestionData(FirstSearchQuestionEntity.ListBean dataBean) {
    }

    @Override
    public void checkExamVipSuccess(int position, Boolean aBoolean) {
    }

    @Override
    public void scanGetSingleVideoSuccess(ScanVideoEntity scanVideoEntity) {
    }

    @Override
    public void getVipUserDiscountSuccess(VipDiscountEntity result) {
    }

    @Override
    public void getScanAnswerSuccess(AnswerKLEntity answerKLEntity) {
    }
}
