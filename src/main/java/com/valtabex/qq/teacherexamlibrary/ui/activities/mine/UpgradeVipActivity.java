/*
 * Sells VIP membership: once the package list arrives, the screen opens a bottom dialog where the
 * user picks a package, a payment method and an optional promotion code, then starts an Alipay or
 * WeChat payment. init starts the presenter requests, and getVipPackageListSuccess opens the
 * dialog 400 ms later, so the profile and pay-discount lists appear only if they have arrived by
 * then. Selection state (currentPosition, packageId, payType) lives in activity fields shared by
 * the dialog listeners and BuyScoreAdapter. After a reported success, isShow is set to false and
 * the profile is fetched again; that response updates the stored VIP flag, sets result 191 and
 * finishes the screen.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.mine;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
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
import com.valtabex.qq.teacherexamlibrary.utils.CommonRichTextActivity;
import com.valtabex.qq.teacherexamlibrary.utils.EventMessage;
import com.valtabex.qq.teacherexamlibrary.utils.SPUtils;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;
import com.valtabex.qq.teacherexamlibrary.wxapi.PayResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Implements two presenter view interfaces, but only the package, discount, profile, pay-parameter
 * and promotion-code callbacks do any work; every other callback has an empty body.
 */
public class UpgradeVipActivity extends BaseActivity implements PromotionView, ScanDataView {

    /**
     * The purchase dialog and the activation-code dialog; each is rebuilt every time its pop
     * method runs.
     */
    private Layer mAnyLayerBuy,mAnyLayerCodeBuy;
    /**
     * Filled only while isShow is true and read once when the purchase dialog is shown, to fill
     * the user header.
     */
    private PersonalInfoEntity mPersonalInfoEntity;
    private List<VipEntity> mDataVip;
    /**
     * Assigned in the purchase dialog's onShow and written by BuyScoreAdapter.convert, so the rows
     * must not bind before onShow has run.
     */
    private ShapeTextView stv_confirm_money;
    /**
     * Package id sent with the payment request; BuyScoreAdapter sets it while binding the row at
     * currentPosition, and it stays 0 until such a row is bound.
     */
    private int packageId;
    /**
     * Chooses the branch in getAppParamSuccess; it starts at 1, so Alipay is used unless the
     * WeChat row is tapped.
     */
    private int payType = 1;// 1支付宝 2微信
    /**
     * Switches the meaning of getMyInfoSuccess: true stores the profile for display, and false
     * (set after a reported payment success) refreshes the VIP flag and closes the screen.
     */
    private boolean isShow = true;
    private PromotionPresenter mPromotionPresenter;
    private ScanPresenter mScanPresenter;
    private ComboEntity mComboEntity;
    private List<PayDiscountEntity> mPayDiscountData;
    private TextView tv_discount_price;
    private BuyScoreAdapter buyScoreAdapter;
    /**
     * Index of the selected package row; it is set to the last index when the dialog shows and
     * replaced on each row tap.
     */
    private int currentPosition;
    /**
     * Clipboard text cached 600 ms after start or restart, and used by the paste button of the
     * activation-code dialog; it is empty when the clipboard has no text.
     */
    private String pasteString;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_vip;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Prepares iwxapi, which the WeChat branch of getAppParamSuccess sends requests through,
        // and registers for the EventMessage that reports a WeChat payment result.
        wxInit();
        registerEvent();
        // The clipboard is read after a 600 ms delay rather than at once; the value stays null
        // until the delayed read runs, and the paste handler treats null like empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pasteString = getClipboardContent();
            }
        }, 600);
        // Each presenter is created and given this view before any request is made, so the
        // responses can reach the callbacks here.
        mPromotionPresenter = new PromotionPresenter(this);
        mPromotionPresenter.onCreate();
        mPromotionPresenter.attachView(this);
        // isShow is still true, so this response only stores the profile for the dialog header.
        mPromotionPresenter.getMyInfoDetail();

        mScanPresenter = new ScanPresenter(this);
        mScanPresenter.onCreate();
        mScanPresenter.attachView(this);
        // This response triggers the dialog. The discount list request runs in parallel, and its
        // result is shown only if it lands before the dialog's onShow reads mPayDiscountData.
        mPromotionPresenter.getVipPackageList();
        mPromotionPresenter.getPayDiscountList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the clipboard when the user comes back to the screen, so a code copied in
        // another app is available to the paste button.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pasteString = getClipboardContent();
            }
        }, 600);
    }

    @Override
    public void getComboDataSuccess(ComboEntity data) {
        // Stored only; nothing in this class reads mComboEntity.
        mComboEntity = data;
    }

    @Override
    public void getPayDiscountSuccess(List<PayDiscountEntity> data) {
        mPayDiscountData = data;
    }

    @Override
    public void getAppParamSuccess(final PayParamEntity data) {
        // A null parameter set is handled as a finished purchase with nothing to pay. It shows the
        // success toast, starts the profile refresh with isShow false and finishes at once; the
        // later profile response then finishes again and sets result 191.
        if (data == null) {
            ToastUtil.showToast("购买vip成功");
            isShow = false;
            mPromotionPresenter.getMyInfoDetail();
            ConstantInfo.isUpdateUserInfo = true;
            finish();
        } else {
            // Alipay: the server-built order string is passed to PayTask.payV2 off the main
            // thread. The result map is handed to mHandler, which runs on the main thread and may
            // show toasts.
            if (payType == 1){
                Log.i("msg", data.getAlipay());
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(UpgradeVipActivity.this);
                        // payV2 blocks until the payment UI closes, which is why it runs on its
                        // own thread; true asks the SDK to show its loading indicator.
                        Map<String, String> result = alipay.payV2(data.getAlipay(), true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.obj = result;
                        // The message carries no what code, and mHandler treats every message it
                        // gets as an Alipay result map.
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }else if (payType == 2){
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayReq payReq = new PayReq();
                        //应用的id
                        payReq.appId = data.getAppId();
                        //商户号
                        payReq.partnerId = data.getPartnerId();
                        //预付款ID
                        payReq.prepayId = data.getPrepayId();
                        //扩展字段
                        payReq.packageValue = data.getPackageValue();
                        //随机数
                        payReq.nonceStr = data.getNonceStr();
                        //时间戳
                        payReq.timeStamp = data.getTimeStamp();
                        //签名
                        payReq.sign = data.getSign();
                        //发起微信支付请求
                        iwxapi.sendReq(payReq);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread even though payV2 returns on a worker thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // Only status "9000" is handled as success: it sets isShow to false and fetches the
            // profile, whose response finishes the screen with result 191. Any other status,
            // including a cancelled payment, shows the failure toast and leaves the dialog open
            // for another try.
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.showToast("支付成功");
                isShow = false;
                mPromotionPresenter.getMyInfoDetail();
                ConstantInfo.isUpdateUserInfo = true;
            } else {
                ToastUtil.showToast("支付失败");
            }
        }
    };

    /**
     * Every package-list response opens a fresh purchase dialog 400 ms later, using whatever
     * profile and discount data exist at that moment.
     */
    @Override
    public void getVipPackageListSuccess(List<VipEntity> data) {
        this.mDataVip = data;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popLayerBuy();
            }
        },400);
    }

    @Override
    public void getMyInfoSuccess(PersonalInfoEntity data) {
        // Two modes. Before payment, isShow is true and the profile is kept for the header. After
        // success, isShow is false: the VIP flag is copied to ConstantInfo, saved under "VIP",
        // result 191 is set and the activity finishes, without storing the profile.
        if (isShow){
            this.mPersonalInfoEntity = data;
        }else {
            ConstantInfo.isVip = data.isVip();
            SPUtils.put("VIP",ConstantInfo.isVip);
            setResult(191);
            finish();
        }

    }

    /**
     * Builds the bottom purchase dialog. Touching outside does not close it, and its onDismiss
     * finishes the activity, so any way of closing the dialog also leaves the screen.
     */
    public void popLayerBuy() {
        mAnyLayerBuy = AnyLayer.dialog(this).contentView(R.layout.pop_points_buy_prompt)
                .backgroundColorRes(R.color.dialog_bg).gravity(Gravity.BOTTOM).cancelableOnTouchOutside(false).contentAnimator(new Layer.AnimatorCreator() {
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
                        TextView tv_point_prompt = layer.getView(R.id.tv_point_prompt);
                        RecyclerView rvBuyThings = layer.getView(R.id.rv_buy_things);
                        ShapeTextView stvWechatPay = layer.getView(R.id.stv_wechat_pay);
                        ShapeTextView stvAlipyPay = layer.getView(R.id.stv_alipy_pay);
                        ImageView iv_close = layer.getView(R.id.iv_close);
                        TextView tv_activation = layer.getView(R.id.tv_activation);
                        RecyclerView rv_pay_discount = layer.getView(R.id.rv_pay_discount);
                        RecyclerView rv_vip_qy = layer.getView(R.id.rv_vip_qy);
                        RelativeLayout rl_click_zfb = layer.getView(R.id.rl_click_zfb);
                        ImageView iv_zhifubao = layer.getView(R.id.iv_zhifubao);
                        RelativeLayout rl_click_wx = layer.getView(R.id.rl_click_wx);
                        ImageView iv_wechat = layer.getView(R.id.iv_wechat);
                        // Both fields are assigned before the adapters are filled, because
                        // BuyScoreAdapter writes the confirm text and the discount callback writes
                        // the price label.
                        stv_confirm_money = layer.getView(R.id.stv_confirm_money);
                        CheckBox cb_user_agreement = layer.getView(R.id.cb_user_agreement);
                        TextView tv_click_private=layer.getView(R.id.tv_click_private);
                        EditText tv_discount_id = layer.getView(R.id.tv_discount_id);
                        tv_discount_price = layer.getView(R.id.tv_discount_price);
                        ShapeRelativeLayout srlInviteCode = layer.getView(R.id.srl_invite_code);
                        ImageFilterView ifv_user_head = layer.getView(R.id.ifv_user_head);
                        TextView tv_user_name = layer.getView(R.id.tv_user_name);
                        TextView tv_user_id = layer.getView(R.id.tv_user_id);
                        ShapeTextView stv_user_id = layer.getView(R.id.stv_user_id);

                        // Without a loaded profile, the header keeps the layout's default
                        // contents.
                        if (mPersonalInfoEntity != null) {
                            if (mPersonalInfoEntity.getHeadImage() != null && !TextUtils.isEmpty(mPersonalInfoEntity.getHeadImage())) {
                                loadImage(mPersonalInfoEntity.getHeadImage(), ifv_user_head);
                            }
                            tv_user_name.setText(mPersonalInfoEntity.getName());
                            tv_user_id.setText("" + mPersonalInfoEntity.getId());
                            if (mPersonalInfoEntity.isVip()) {
                                stv_user_id.setText("VIP用户");
                            } else {
                                stv_user_id.setText("普通用户");
                            }
                        }

                        // The promotion-code row is shown only when the global inviteCodeConfig
                        // flag is on; the code it holds is still read on confirm either way.
                        if (ConstantInfo.inviteCodeConfig){
                            srlInviteCode.setVisibility(View.VISIBLE);
                        }else {
                            srlInviteCode.setVisibility(View.GONE);
                        }

                        tv_discount_id.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Clearing the code hides the old discount amount. Typing a new
                                // code does not show it again until getVipUserDiscountSuccess
                                // answers.
                                if (TextUtils.isEmpty(editable.toString())){
                                    tv_discount_price.setVisibility(View.GONE);
                                }
                            }
                        });

                        tv_discount_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                                // Action 0 comes from a hardware Enter and carries a KeyEvent;
                                // action 3 is the keyboard search key, which has no KeyEvent. So
                                // either path looks up the discount for a non-empty code.
                                if (i == 0 || i == 3) {
                                    if (i == 3 || keyEvent != null) {//软键盘的搜索键不带KeyEvent
                                        String code = tv_discount_id.getText().toString();
                                        if (TextUtils.isEmpty(code)){
                                            ToastUtil.showToast("请输入推广码");
                                        }else {
                                            mScanPresenter.getVipUserDiscount(code);
                                        }
                                    }
                                }
                                // Returning false leaves the default editor-action handling in
                                // place.
                                return false;
                            }
                        });

                        // Fixed list of four benefit labels, shown as a horizontal strip.
                        rv_vip_qy.setLayoutManager(new LinearLayoutManager(UpgradeVipActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        VipQyAdapter vipQyAdapter = new VipQyAdapter(R.layout.item_vip_qy);
                        rv_vip_qy.setAdapter(vipQyAdapter);
                        List<String> list = new ArrayList<>();
                        list.add("章节题库");
                        list.add("历年真题");
                        list.add("试题专项");
                        list.add("错题收藏");
                        vipQyAdapter.setNewInstance(list);

                        tv_point_prompt.setText(ConstantInfo.vipConfig);
                        // The activation-code link is always hidden, so the path to
                        // popLayerCodeBuy from this dialog is not visible.
                        tv_activation.setVisibility(View.GONE);
                        rv_pay_discount.setLayoutManager(new LinearLayoutManager(UpgradeVipActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        PayDiscountAdapter payDiscountAdapter = new PayDiscountAdapter(R.layout.item_pay_discount);
                        rv_pay_discount.setAdapter(payDiscountAdapter);
                        if (mPayDiscountData != null) {
                            payDiscountAdapter.setNewInstance(mPayDiscountData);
                        }

                        rvBuyThings.setLayoutManager(new LinearLayoutManager(UpgradeVipActivity.this, LinearLayoutManager.VERTICAL, false));
                        buyScoreAdapter = new BuyScoreAdapter(R.layout.item_buy_score);
                        rvBuyThings.setAdapter(buyScoreAdapter);

                        // The last package is selected by default. For example, with three
                        // packages currentPosition becomes 2, and binding row 2 sets packageId and
                        // the confirm price. An empty list gives -1, so no row matches and
                        // packageId stays 0.
                        if (mDataVip != null) {
                            currentPosition = mDataVip.size()-1;
                            buyScoreAdapter.setNewInstance(mDataVip);
                        }
                        tv_activation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismissing runs this layer's onDismiss, which finishes the
                                // activity, while popLayerCodeBuy is showing the code dialog.
                                layer.dismiss();
                                popLayerCodeBuy();
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                            }
                        });
                        tv_click_private.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the membership agreement in the rich-text screen; type 3
                                // and the privacyArgumentUrl content are passed as extras.
                                startActivity(new Intent(UpgradeVipActivity.this, CommonRichTextActivity.class).putExtra("type", 3).putExtra("title", "会员服务协议").putExtra("rich", ConstantInfo.privacyArgumentUrl));
                            }
                        });
                        rl_click_zfb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the two icons and payType change; the payment is not
                                // started until confirm is pressed.
                                payType = 1;
                                iv_zhifubao.setBackgroundResource(R.mipmap.xuanzhong);
                                iv_wechat.setBackgroundResource(R.mipmap.btn_wxz);
                            }
                        });
                        rl_click_wx.setOnClickListener(new View.OnClickListener() {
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
                                // The promotion code is read at click time and sent even when
                                // empty. packageId is the value from the latest bind of the
                                // selected row.
                                String code = tv_discount_id.getText().toString();
                                if (cb_user_agreement.isChecked()){
                                    mPromotionPresenter.getAppBuyVipPayParams(code,packageId,payType);
                                }else {
                                    ToastUtil.showToast("请先同意会员服务协议！");
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {
                        // Closing by the close icon or by a back press ends the whole screen, not
                        // just the dialog.
                        finish();
                    }
                });
        mAnyLayerBuy.show();
    }

    @Override
    public void getVipUserDiscountSuccess(VipDiscountEntity data) {
        // Shows the server's discount as a negative amount; for example, a promotion price of 5
        // displays "-5元".
        tv_discount_price.setText("-"+data.getPromotionPrice()+"元");
        tv_discount_price.setVisibility(View.VISIBLE);
    }

    /**
     * Lists the VIP packages and marks the selected row. The row at currentPosition also sets
     * packageId and the confirm-button price, so those values follow the last bind, not the tap
     * itself.
     */
    private class BuyScoreAdapter extends BaseQuickAdapter<VipEntity, BaseViewHolder> {
        public BuyScoreAdapter(int layoutResId) {
            super(layoutResId);
        }
        @Override
        protected void convert(BaseViewHolder holder, VipEntity item) {
            final ShapeRelativeLayout srlBuyPoint = holder.getView(R.id.srl_buy_point);
            final TextView tvScorePoint = holder.getView(R.id.tv_score_point);
            final TextView tvPrice = holder.getView(R.id.tv_price);
            tvScorePoint.setText(item.getDays()+"天VIP");
            tvPrice.setText("￥"+item.getPrice());
            // getAdapterPosition is compared with currentPosition, so exactly one row, if any,
            // takes the selected colours and writes the shared fields.
            if (currentPosition == holder.getAdapterPosition()) {
                packageId = item.getId();
                //选中样式
                srlBuyPoint.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.background_color))
                        .into(srlBuyPoint);
                srlBuyPoint.getShapeBuilder()
                        .setShapeStrokeColor(getResources().getColor(R.color.buy_score_true))
                        .into(srlBuyPoint);
                tvScorePoint.setTextColor(getResources().getColor(R.color.buy_score_true));
                tvPrice.setTextColor(getResources().getColor(R.color.buy_score_true));
                stv_confirm_money.setText("确认支付：" + item.getPrice() + "元");
            } else {
                //白色正常样式
                srlBuyPoint.getShapeBuilder()
                        .setShapeSolidColor(getResources().getColor(R.color.white))
                        .into(srlBuyPoint);
                srlBuyPoint.getShapeBuilder()
                        .setShapeStrokeColor(getResources().getColor(R.color.hint_color))
                        .into(srlBuyPoint);
                tvScorePoint.setTextColor(getResources().getColor(R.color.textColor));
                tvPrice.setTextColor(getResources().getColor(R.color.buy_score_true));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap records the new index, and the full rebind moves the highlight,
                    // updates packageId and refreshes the confirm price in one pass.
                    currentPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Shows a "立减N元" tag for each payment discount entry.
     */
    private class PayDiscountAdapter extends BaseQuickAdapter<PayDiscountEntity, BaseViewHolder> {
        public PayDiscountAdapter(int layoutResId) {
            super(layoutResId);
        }
        @Override
        protected void convert(BaseViewHolder holder, PayDiscountEntity item) {
            ShapeTextView stv_flag=holder.getView(R.id.stv_flag);
            stv_flag.setText("立减" + item.getDiscount() + "元");
            // INVISIBLE rather than GONE keeps the tag's space when the discount is 0, so rows
            // with and without a tag keep the same layout.
            if (item.getDiscount()==0){
                stv_flag.setVisibility(View.INVISIBLE);
            }else {
                stv_flag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds each benefit label to one text view.
     */
    private class VipQyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public VipQyAdapter(int layoutResId) {
            super(layoutResId);
        }
        @Override
        protected void convert(BaseViewHolder holder, String item) {
            TextView tv_qy_name = holder.getView(R.id.tv_qy_name);
            tv_qy_name.setText(item);
        }
    }

    /**
     * Centered activation-code dialog; it reuses the bottom slide animations, and touching outside
     * does not close it.
     */
    public void popLayerCodeBuy() {
        mAnyLayerCodeBuy = AnyLayer.dialog(this).contentView(R.layout.pop_points_activation_code_prompt_one)
                .backgroundColorRes(R.color.dialog_bg).gravity(Gravity.CENTER).cancelableOnTouchOutside(false).contentAnimator(new Layer.AnimatorCreator() {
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
                        TextView tv_title = layer.getView(R.id.tv_title);
                        EditText edt_input_code = layer.getView(R.id.edt_input_code);
                        TextView tv_paste_code = layer.getView(R.id.tv_paste_code);
                        TextView tv_get_code= layer.getView(R.id.tv_get_code);
                        ShapeTextView stv_confirm_dh = layer.getView(R.id.stv_confirm_dh);
                        ImageView iv_close = layer.getView(R.id.iv_close);

                        tv_title.setText("提示");
                        tv_paste_code.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The paste button uses the cached clipboard text rather than
                                // reading the clipboard again. A null or empty cache shows a
                                // prompt instead.
                                if (pasteString == null || "".equals(pasteString)){
                                    ToastUtil.showToast("请先去复制激活码！");
                                }else {
                                    edt_input_code.setText(pasteString);
                                }
                            }
                        });

                        tv_get_code.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtil.showToast("联系平台客户获取激活码！");
                            }
                        });

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This layer's onDismiss does nothing, so finish is called here to
                                // leave the screen when closing.
                                layer.dismiss();
                                finish();
                            }
                        });

                        stv_confirm_dh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String code = edt_input_code.getText().toString();
                                // Only a non-empty code is sent, with the fixed value 2. The
                                // matching exchangeActivationCodeSuccess callback has an empty
                                // body, so nothing follows on screen.
                                if (TextUtils.isEmpty(code)) {
                                    ToastUtil.showToast("请输入激活码！");
                                } else {
                                    mPromotionPresenter.exchangeActivationCode(code, 2);
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerCodeBuy.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void exchangeActivationCodeSuccess() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getMyAgentInfoSuccess(AgentInfoEntity data) {

    }

    @Override
    public void checkExamVipSuccess(int position, Boolean data) {

    }

    @Override
    public void getSpreadListDataSuccess(List<PromotionListEntity> data, int type) {

    }

    @Override
    public void getMyDownloadPagerSuccess(List<DownloadPaperEntity> data) {

    }

    @Override
    public void getMyEquipmentNumSuccess(List<MyEquipmentEntity> data) {

    }

    @Override
    public void getActivationCodeListSuccess(List<JHCodeEntity> data, int position) {

    }

    @Override
    public void getNewsDetailSuccess(NewsDetailEntity data) {

    }

    @Override
    public void getAboutUsDataSuccess(String data) {

    }

    @Override
    public void getMyAllPromotionPicSuccess(SpreadDataEntity data) {

    }

    @Override
    public void getOfficialWXDataSuccess(OfficialWXEntity data, int type) {

    }

    @Override
    public void getAdvertiseOneSuccess(AdvertiseEntity data) {

    }

    @Override
    public void getAdvertiseSuccess(AdvertiseEntity data) {

    }

    @Override
    public void getScanQuestionData(FirstSearchQuestionEntity.ListBean listBean) {

    }

    @Override
    public void scanGetSingleVideoSuccess(ScanVideoEntity data) {

    }

    @Override
    public void getScanAnswerSuccess(AnswerKLEntity data) {

    }

    @Override
    public void bindWechatCodeSuccess() {

    }

    /**
     * Returns the text of the first clipboard item, or an empty string when the clipboard is
     * empty, has no items or the first item holds no text. For example, a copied image yields "".
     */
    public String getClipboardContent() {
        ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClip = cmb.getPrimaryClip();
        // 检查是否有数据
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            ClipData.Item item = primaryClip.getItemAt(0);
            if (item != null && item.getText() != null) {
                return item.getText().toString();
            }
        }
        return "";
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage messageEvent) {
        switch (messageEvent.getState()){
            case WECHAT_PAY_SUCCESS:
                isShow = false;
                mPromotionPresenter.getMyInfoDetail();
                ConstantInfo.isUpdateUserInfo = true;
                break;
        }
    }

    @Override
    public void getAppUpdateInfoSuccess(AppUpdateEntity versionUpdateEntity) {

    }

    @Override
    public void getIncomeDetailDataSuccess(IncomeDetailEntity data) {

    }

    @Override
    public void getMyWalletDataSuccess(MyWalletEntity data) {

    }

    @Override
    public void getRewardDetailDataSuccess(SettleDetailEntity data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the event subscription made in init, so WeChat payment events no longer
        // reach this finished activity.
        unRegisterEvent();
    }
}
