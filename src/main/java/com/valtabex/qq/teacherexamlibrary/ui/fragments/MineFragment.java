/*
 * Shows the user's avatar, name, ID and VIP state on the "mine" tab, or a login prompt when no
 * token is stored. initView creates a PromotionPresenter, attaches this fragment and draws the
 * user info once. After that, the info is redrawn on resume or when the tab is shown again, but
 * only while ConstantInfo.isUpdateUserInfo is true, and that flag is cleared when it is used. With
 * a token, the data comes from the server through getMyInfoSuccess. Tapping the header opens
 * CodeLoginActivity only while logged out.
 */
package com.valtabex.qq.teacherexamlibrary.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseFragment;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.model.AgentInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.AppUpdateEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ComboEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.DownloadPaperEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.IncomeDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.JHCodeEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MyEquipmentEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MyWalletEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.OfficialWXEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PersonalInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PromotionListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SettleDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpreadDataEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VipEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.PromotionPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.PromotionView;
import com.valtabex.qq.teacherexamlibrary.ui.activities.login.CodeLoginActivity;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements PromotionView {
    @BindView(R.id.ifv_user_head)
    ImageFilterView mIfvUserHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_id)
    TextView mTvUserId;
    @BindView(R.id.tv_vip_state)
    TextView mTvVipState;
    /**
     * Created in initView and attached before showUserInfo first asks it for data.
     */
    private PromotionPresenter mPromotionPresenter;

    @Override
    public int initLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // A Fragment is not a Context, so the presenter receives the host activity instead.
        mPromotionPresenter = new PromotionPresenter(getActivity());
        mPromotionPresenter.onCreate();
        mPromotionPresenter.attachView(this);
        showUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume covers returning to this screen from another activity. onHiddenChanged below
        // covers the tab being shown again after it was hidden.
        updateUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a refresh; hiding the tab does nothing.
        if (!hidden) {
            updateUserInfo();
        }
    }

    //开通vip等之后刷新用户信息
    private void updateUserInfo() {
        // The flag is reset before the redraw, so one change causes exactly one refresh and not
        // one on every later resume.
        if (ConstantInfo.isUpdateUserInfo) {
            ConstantInfo.isUpdateUserInfo = false;
            showUserInfo();
        }
    }

    private void showUserInfo() {
        // An empty or null token means logged out, and the labels are set locally without any
        // request.
        if (TextUtils.isEmpty(ConstantInfo.user_token)) {
            mTvUserName.setText("未登录");
            mTvUserId.setText("点击登录");
            // The VIP label is blanked so that no earlier VIP state stays on screen while logged
            // out.
            mTvVipState.setText("");
        } else {
            // The reply arrives in getMyInfoSuccess, which fills all four views.
            mPromotionPresenter.getMyInfoDetail();
        }
    }

    @OnClick(R.id.ll_user_head)
    public void onViewClicked() {
        // When a token exists, tapping the header does nothing.
        if (TextUtils.isEmpty(ConstantInfo.user_token)) {
            startActivity(new Intent(getActivity(), CodeLoginActivity.class));
        }
    }

    @Override
    public void getMyInfoSuccess(PersonalInfoEntity data) {
        // loadImage is inherited and draws the avatar URL into the ImageFilterView.
        loadImage(data.getHeadImage(), mIfvUserHead);
        mTvUserName.setText(data.getName());
        mTvUserId.setText("ID：" + data.getId());
        mTvVipState.setText(data.isVip() ? "VIP用户" : "普通用户");
    }

    /**
     * Both progress callbacks are empty, so the info request shows no loading dialog on this tab.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * The PromotionView callbacks from here to the end have no work on this tab and are left
     * empty.
     */
    @Override
    public void getMyAgentInfoSuccess(AgentInfoEntity agentInfoEntity) {
    }

    @Override
    public void getAppUpdateInfoSuccess(AppUpdateEntity appUpdateEntity) {
    }

    @Override
    public void getOfficialWXDataSuccess(OfficialWXEntity officialWXEntity, int type) {
    }

    @Override
    public void getMyEquipmentNumSuccess(List<MyEquipmentEntity> myEquipmentEntityList) {
    }

    @Override
    public void getVipPackageListSuccess(List<VipEntity> vipEntityList) {
    }

    @Override
    public void getPayDiscountSuccess(List<PayDiscountEntity> payDiscountEntityList) {
    }

    @Override
    public void getAppParamSuccess(PayParamEntity payParamEntity) {
    }

    @Override
    public void getMyDownloadPagerSuccess(List<DownloadPaperEntity> downloadListData) {
    }

    @Override
    public void getSpreadListDataSuccess(List<PromotionListEntity> listData, int type) {
    }

    @Override
    public void getIncomeDetailDataSuccess(IncomeDetailEntity incomeDetailEntity) {
    }

    @Override
    public void getComboDataSuccess(ComboEntity comboEntity) {
    }

    @Override
    public void getMyWalletDataSuccess(MyWalletEntity myWalletEntity) {
    }

    @Override
    public void getActivationCodeListSuccess(List<JHCodeEntity> codeListEntityList, int type) {
    }

    @Override
    public void getRewardDetailDataSuccess(SettleDetailEntity settleDetailEntity) {
    }

    @Override
    public void exchangeActivationCodeSuccess() {
    }

    @Override
    public void getMyAllPromotionPicSuccess(SpreadDataEntity spreadDataEntity) {
    }

    @Override
    public void bindWechatCodeSuccess() {
    }
}
