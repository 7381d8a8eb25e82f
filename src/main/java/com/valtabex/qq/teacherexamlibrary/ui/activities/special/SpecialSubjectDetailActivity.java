/*
 * Shows one topic's detail page and handles how the user gets access to it: a free claim, a VIP
 * upgrade, or a paid order through Alipay or WeChat. init reads the topic id and creates
 * SpecialNewPresenter for detail, comments and orders, and ScanPresenter for claiming coupons. It
 * then requests the detail and the first page of comments. The loaded detail is kept in mDetail,
 * which showDetail, canStudy, the buy button and the pay dialog all read. After a coupon claim, a
 * VIP upgrade or a successful payment, the page is redrawn or re-fetched so the button and price
 * match the new state.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.special;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerKLEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.EvaluationTypeEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstSearchQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.NewsDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ScanVideoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialCommentsBean;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialQuestionDetailNewEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialQuestionNewEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialSecondListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VipDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.ScanPresenter;
import com.valtabex.qq.teacherexamlibrary.service.presenter.SpecialNewPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.ScanDataView;
import com.valtabex.qq.teacherexamlibrary.service.view.SpecialNewView;
import com.valtabex.qq.teacherexamlibrary.ui.activities.mine.UpgradeVipActivity;
import com.valtabex.qq.teacherexamlibrary.ui.widgets.TagTextView;
import com.valtabex.qq.teacherexamlibrary.utils.EventMessage;
import com.valtabex.qq.teacherexamlibrary.utils.StringToListUtil;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;
import com.valtabex.qq.teacherexamlibrary.wxapi.PayResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 专题详情
 */
public class SpecialSubjectDetailActivity extends BaseActivity implements SpecialNewView, ScanDataView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ifv_special_icon)
    ImageFilterView mIfvSpecialIcon;
    @BindView(R.id.tv_special_title)
    TagTextView mTvSpecialTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_buy_num)
    TextView mTvBuyNum;
    @BindView(R.id.sll_coupon)
    ShapeRelativeLayout mSllCoupon;
    @BindView(R.id.tv_coupon_money)
    TextView mTvCouponMoney;
    @BindView(R.id.stv_get_coupon)
    ShapeTextView mStvGetCoupon;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.tv_more_comment)
    TextView mTvMoreComment;
    @BindView(R.id.stv_buy)
    ShapeTextView mStvBuy;

    /**
     * Comments are fetched five per page. The more-comments link compares the loaded count against
     * the server total.
     */
    private static final int PAGE_SIZE = 5;
    private int id;
    /**
     * The 1-based comment page last requested. Page 1 replaces the adapter list; higher pages are
     * appended.
     */
    private int pageNo = 1;
    /**
     * Set in the pay dialog and read again when the order parameters come back, to decide which
     * payment SDK to launch.
     */
    private int payType = 1;// 1支付宝 2微信
    /**
     * Set when the coupon button is clicked and cleared in hideProgress, which then re-fetches the
     * detail once.
     */
    private boolean isGetCoupon;//领取优惠券后刷新详情
    /**
     * Stays null until the first detail response arrives. The buy click checks for this; the other
     * readers assume it is already loaded.
     */
    private SpecialQuestionDetailNewEntity mDetail;
    private SpecialNewPresenter mSpecialNewPresenter;
    private ScanPresenter mScanPresenter;
    private CommentAdapter mCommentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_subject_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("专题详情");
        // Runs first in init, before any payment request can be made.
        wxInit();
        // Falls back to 0 when no "id" extra was passed.
        id = getIntent().getIntExtra("id", 0);
        mSpecialNewPresenter = new SpecialNewPresenter(this);
        mSpecialNewPresenter.onCreate();
        mSpecialNewPresenter.attachView(this);
        mScanPresenter = new ScanPresenter(this);
        mScanPresenter.onCreate();
        // Both presenters are attached to this activity, which implements both SpecialNewView and
        // ScanDataView.
        mScanPresenter.attachView(this);

        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new CommentAdapter(R.layout.item_user_comment);
        mRvComment.setAdapter(mCommentAdapter);
        // The detail and comment page 1 are two separate requests, each handled by its own
        // callback.
        mSpecialNewPresenter.getSubjectDetail(id);
        mSpecialNewPresenter.getAllSubjectComment(id, pageNo, PAGE_SIZE);
    }

    @Override
    public void getSubjectDetailSuccess(SpecialQuestionDetailNewEntity data) {
        // Caches the latest server detail so later clicks, the pay dialog and onActivityResult all
        // use it.
        mDetail = data;
        showDetail();
    }

    private void showDetail() {
        loadImage(mDetail.getImg(), mIfvSpecialIcon);
        // When labels are present, StringToListUtil turns the label string into a list and
        // TagTextView shows it as tags beside the name. Otherwise only the name is shown.
        if (mDetail.getLabelName() != null) {
            mTvSpecialTitle.setContentAndTag(mDetail.getName(), StringToListUtil.strToList(mDetail.getLabelName()));
        } else {
            mTvSpecialTitle.setText(mDetail.getName());
        }
        mTvBuyNum.setText("已有" + mDetail.getSaleNums() + "人付款");
        mTvDescription.setText(mDetail.getDescription());
        // Price and button texts depend on the sale type. Any value other than 1 or 3 gets the VIP
        // texts.
        if (mDetail.getSaleType() == 1) {//免费
            mTvPrice.setText("免费");
            mStvBuy.setText("免费领取");
        } else if (mDetail.getSaleType() == 3) {//付费
            mTvPrice.setText("￥" + mDetail.getPrice());
            mStvBuy.setText("立即购买");
        } else {//vip免费
            mTvPrice.setText("VIP免费");
            mStvBuy.setText("开通VIP免费学习");
        }
        // Checked after the sale-type texts so it overrides them. A paid topic that has been
        // bought shows "开始学习" instead of "立即购买".
        if (canStudy()) {
            mStvBuy.setText("开始学习");
        }
        // The coupon banner appears only when the topic has a coupon. A non-null userPreferentiaId
        // means the user already claimed it, so the claim button is hidden and the text says the
        // coupon applies at checkout.
        if (mDetail.getPreferentia() != null) {
            mSllCoupon.setVisibility(View.VISIBLE);
            if (mDetail.getUserPreferentiaId() != null) {
                mTvCouponMoney.setText("已领取" + mDetail.getPreferentia().getMoney() + "元优惠券，下单立减");
                mStvGetCoupon.setVisibility(View.GONE);
            } else {
                mTvCouponMoney.setText("恭喜你获得" + mDetail.getPreferentia().getMoney() + "元优惠券");
                mStvGetCoupon.setVisibility(View.VISIBLE);
            }
        } else {
            mSllCoupon.setVisibility(View.GONE);
        }
    }

    private boolean canStudy() {
        // Access is granted when the topic is bought, or when the sale type is 4 and the global
        // ConstantInfo.isVip flag is true. An unbought type-4 topic for a non-VIP returns false,
        // and the buy button then routes to the VIP upgrade.
        return mDetail.isIsBuy() || (mDetail.getSaleType() == 4 && ConstantInfo.isVip);
    }

    @Override
    public void getAllSubjectCommentSuccess(SpecialCommentsBean data) {
        // getTotal is the server's count of all comments, not the size of this page.
        mTvCommentNum.setText("学员评价(" + data.getTotal() + ")");
        if (pageNo == 1) {
            mCommentAdapter.setNewInstance(data.getList());
        } else {
            mCommentAdapter.addData(data.getList());
        }
        // The more-comments link stays visible while fewer than the total are loaded. With a total
        // of 12, pages 1 and 2 give 5 and 10 rows and keep it visible; page 3 reaches 12 and hides
        // it.
        mTvMoreComment.setVisibility(mCommentAdapter.getData().size() < data.getTotal() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.stv_get_coupon, R.id.tv_more_comment, R.id.stv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_get_coupon:
                // The flag is set before the request so hideProgress knows to re-fetch the detail
                // when this request ends. The claim's own result is not read anywhere else.
                isGetCoupon = true;
                mScanPresenter.getCoupons(mDetail.getPreferentiaId(), id);
                break;
            case R.id.tv_more_comment:
                // pageNo is increased before the request, so the response is appended because
                // pageNo is above 1.
                pageNo++;
                mSpecialNewPresenter.getAllSubjectComment(id, pageNo, PAGE_SIZE);
                break;
            case R.id.stv_buy:
                // Ignores the click until the detail has loaded.
                if (mDetail == null) {
                    return;
                }
                // Access is checked first. Then come the free claim for type 1, the VIP upgrade
                // for type 4, and the pay dialog for any other type.
                if (canStudy()) {
                    startActivity(new Intent(this, SpecialSecondListActivity.class).putExtra("id", id));
                } else if (mDetail.getSaleType() == 1) {
                    mSpecialNewPresenter.buyFreeSubject(id);
                } else if (mDetail.getSaleType() == 4) {
                    // Request code 190 is matched in onActivityResult together with result code
                    // 191.
                    startActivityForResult(new Intent(this, UpgradeVipActivity.class), 190);
                } else {
                    popLayerPay();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 190 && resultCode == 191) {//开通vip后刷新
            // Redraws from the cached mDetail without re-fetching it. The button changes only if
            // ConstantInfo.isVip is now true, because canStudy reads it at this point.
            showDetail();
        }
    }

    /**
     * 选择支付方式
     */
    public void popLayerPay() {
        // The dialog's views are looked up and wired in onShow, so the price and the pay-type
        // state are rebuilt every time it opens.
        AnyLayer.dialog(this).contentView(R.layout.pop_special_pay)
                .backgroundColorRes(R.color.dialog_bg).gravity(Gravity.BOTTOM).contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                }).onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        ImageView iv_zhifubao = layer.getView(R.id.iv_zhifubao);
                        ImageView iv_wechat = layer.getView(R.id.iv_wechat);
                        ShapeTextView stv_confirm_money = layer.getView(R.id.stv_confirm_money);
                        // The shown amount is the price minus any claimed coupon: a price of 30
                        // with a 5 coupon reads "确认支付：25元". Without a claimed coupon the full
                        // price is shown.
                        BigDecimal price = new BigDecimal(mDetail.getPrice());
                        if (mDetail.getUserPreferentiaId() != null) {//用已领取的优惠券
                            price = price.subtract(new BigDecimal(mDetail.getPreferentia().getMoney()));
                        }
                        stv_confirm_money.setText("确认支付：" + price + "元");
                        // Resets to 1 on every open so a choice of 2 from an earlier dialog does
                        // not carry over. The icons' starting state comes from the layout.
                        payType = 1;
                        // Each option sets payType and swaps the selected and unselected icons
                        // between the two rows.
                        layer.getView(R.id.rl_click_zfb).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payType = 1;
                                iv_zhifubao.setBackgroundResource(R.mipmap.xuanzhong);
                                iv_wechat.setBackgroundResource(R.mipmap.btn_wxz);
                            }
                        });
                        layer.getView(R.id.rl_click_wx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payType = 2;
                                iv_zhifubao.setBackgroundResource(R.mipmap.btn_wxz);
                                iv_wechat.setBackgroundResource(R.mipmap.xuanzhong);
                            }
                        });
                        stv_confirm_money.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The order request sends the chosen payType, the topic id and the
                                // claimed coupon id, or null when none was claimed. The last
                                // argument is always null here.
                                mSpecialNewPresenter.getSpecialOrderPayParam(payType, id, mDetail.getUserPreferentiaId(), null);
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                }).show();
    }

    @Override
    public void getSpecialOrderPayParamSuccess(final PayParamEntity data) {
        // payType is read at response time, so it picks the SDK matching the option confirmed in
        // the dialog.
        if (payType == 1) {
            Log.i("msg", data.getAlipay());
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(SpecialSubjectDetailActivity.this);
                    // payV2 runs on the worker thread started below. Its result map is posted to
                    // mHandler instead of being handled here, so the toast and refresh happen on
                    // the main thread.
                    Map<String, String> result = alipay.payV2(data.getAlipay(), true);
                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            new Thread(payRunnable).start();
        } else {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // The WeChat request is filled field by field from the server's parameters.
                    // Success is not reported here; this activity reacts to the WECHAT_PAY_SUCCESS
                    // event in onMessageEvent.
                    PayReq payReq = new PayReq();
                    payReq.appId = data.getAppId();
                    payReq.partnerId = data.getPartnerId();
                    payReq.prepayId = data.getPrepayId();
                    payReq.packageValue = data.getPackageValue();
                    payReq.nonceStr = data.getNonceStr();
                    payReq.timeStamp = data.getTimeStamp();
                    payReq.sign = data.getSign();
                    //发起微信支付请求
                    iwxapi.sendReq(payReq);
                }
            };
            new Thread(payRunnable).start();
        }
    }

    /**
     * Created in a field initializer while the activity is built on the main thread, so
     * handleMessage runs on the main thread, where toasts and view updates are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // Only the result status "9000" counts as success and triggers a refresh. Any other
            // status shows the failure toast and leaves the page as it was.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                ToastUtil.showToast("支付成功");
                paySuccess();
            } else {
                ToastUtil.showToast("支付失败");
            }
        }
    };

    /**
     * 支付完成后以服务端的结果为准，重新获取详情
     */
    private void paySuccess() {
        // Sets the shared ConstantInfo.isUpdateSpecial flag before re-fetching. Both the Alipay
        // and the WeChat success paths end here.
        ConstantInfo.isUpdateSpecial = true;
        mSpecialNewPresenter.getSubjectDetail(id);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage messageEvent) {
        // The super call keeps BaseActivity's own handling of every event before the WeChat check.
        super.onMessageEvent(messageEvent);
        if (messageEvent.getState() == EventMessage.EventState.WECHAT_PAY_SUCCESS) {
            paySuccess();
        }
    }

    private class CommentAdapter extends BaseQuickAdapter<SpecialCommentsBean.ListBean, BaseViewHolder> {
        public CommentAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, SpecialCommentsBean.ListBean item) {
            // The like count and like icon are hidden on every comment row.
            loadImage(item.getHeadImage(), holder.getView(R.id.iv_user_icon));
            holder.setText(R.id.tv_user_name, item.getUserName())
                    .setText(R.id.tv_comment_content, item.getContent())
                    .setGone(R.id.tv_thumb_num, true)
                    .setGone(R.id.iv_user_thumb, true);
        }
    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
        // The flag is cleared before the detail request so that request's own hideProgress does
        // not trigger another re-fetch. The detail is re-fetched whether or not the claim
        // succeeded.
        if (isGetCoupon) {//领取优惠券的请求结束
            isGetCoupon = false;
            mSpecialNewPresenter.getSubjectDetail(id);
        }
    }

    /**
     * The remaining SpecialNewView and ScanDataView callbacks are empty. From ScanPresenter this
     * screen calls only getCoupons.
     */
    @Override
    public void getSubjectLabelSuccess(List<EvaluationTypeEntity> labelBeans) {
    }

    @Override
    public void getMySubjectListSuccess(SpecialQuestionNewEntity specialQuestionNewEntity) {
    }

    @Override
    public void getMySubjectDetailSuccess(List<SpecialSecondListEntity> specialSecondListEntities) {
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
    public void getNewsDetailSuccess(NewsDetailEntity newsDetailEntity) {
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
