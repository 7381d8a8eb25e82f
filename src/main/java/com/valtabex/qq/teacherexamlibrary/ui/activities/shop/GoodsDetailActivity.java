/*
 * Shows the detail page of one shop item whose id arrives in the "id" intent extra. init creates a
 * MallPresenter, attaches this activity as its MallView and asks for the item's detail. The reply
 * comes back through getGoodsDetailSuccess, which fills the image banner, name, price and sales
 * count, and adds a web view for the HTML description. showProgress and hideProgress show and
 * dismiss the loading dialog inherited from the base activity. The other MallView callbacks have
 * no work on this screen and are left empty.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.shop;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.service.model.AddressListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommitOrderResultEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CourseDetailListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CourseListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstPageParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallClassifyEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallGoodsDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallGoodsEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.MallPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.MallView;
import com.valtabex.qq.teacherexamlibrary.utils.BannerGlideImageLoader;
import com.valtabex.qq.teacherexamlibrary.utils.EasyWebViewUtil;
import com.youth.banner.Banner;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements MallView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_sale_num)
    TextView mTvSaleNum;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Created in init and attached to this view before the first request is sent.
     */
    private MallPresenter mMallPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("商品详情");
        mMallPresenter = new MallPresenter(this);
        // The order matters here: construct, then onCreate, then attachView, and only then send
        // the request. The other screens in this code use the same order.
        mMallPresenter.onCreate();
        mMallPresenter.attachView(this);
        // When the "id" extra is missing, getIntExtra yields 0 and that value is sent as the id.
        mMallPresenter.getGoodsDetail(getIntent().getIntExtra("id", 0));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unRegisterEvent is inherited and runs after super.onDestroy has finished its own
        // teardown.
        unRegisterEvent();
    }

    @Override
    public void getGoodsDetailSuccess(MallGoodsDetailEntity data) {
        // The banner loads its images through BannerGlideImageLoader and advances on its own every
        // 2000 ms.
        mBanner.setImageLoader(new BannerGlideImageLoader()).setImages(data.getImages())
                .isAutoPlay(true).setDelayTime(2000).start();
        mTvGoodsName.setText(data.getName());
        mTvPrice.setText("¥" + data.getPrice());
        mTvSaleNum.setText("已售" + data.getSaleNums());
        // Clearing the container first means a repeated callback replaces the description instead
        // of stacking a second web view under the first.
        mLlContent.removeAllViews();
        // The web view also receives the inherited loading dialog mCustomDialogOne along with the
        // description HTML.
        mLlContent.addView(EasyWebViewUtil.initWeb(data.getDescription(), this, mCustomDialogOne));
    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    public void getHomePageData(FirstPageParamEntity firstPageParamEntity) {
    }

    @Override
    public void getPageProductSuccess(MallGoodsEntity mallGoodsEntity) {
    }

    @Override
    public void getMallListCategorySuccess(List<MallClassifyEntity> mallClassifyList) {
    }

    @Override
    public void getMyProductSuccess(List<MallGoodsEntity.ListBean> list) {
    }

    @Override
    public void getMyCourseListSuccess(List<CourseListEntity> courseListEntityList) {
    }

    @Override
    public void getMyLessonDetailSuccess(CourseDetailListEntity courseDetailListEntity) {
    }

    @Override
    public void getUserAddressListSuccess(List<AddressListEntity> addressList) {
    }

    @Override
    public void confirmOrderResultSuccess(CommitOrderResultEntity commitOrderResultEntity) {
    }

    @Override
    public void submitOrderGetPayParamSuccess(PayParamEntity payParamEntity) {
    }

    @Override
    public void goodsBuyFreeSuccess() {
    }

    @Override
    public void getCheckSpreadIdSuccess(Double price, long id) {
    }
}
