/*
 * Declares void callbacks that pass results to an implementer of BaseView. Three of them take an
 * extra int type next to their payload, which lets an implementer tell apart calls carrying the
 * same kind of result. The interface itself defines no values for that int. Two methods take no
 * arguments, and the rest take a single entity or list.
 */
package com.valtabex.qq.teacherexamlibrary.service.view;

import com.valtabex.qq.teacherexamlibrary.base.BaseView;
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

import java.util.List;

public interface PromotionView extends BaseView {
    void getMyAgentInfoSuccess(AgentInfoEntity agentInfoEntity);
    void getAppUpdateInfoSuccess(AppUpdateEntity appUpdateEntity);
    void getOfficialWXDataSuccess(OfficialWXEntity officialWXEntity,int type);
    void getMyEquipmentNumSuccess(List<MyEquipmentEntity> myEquipmentEntityList);
    void getVipPackageListSuccess(List<VipEntity> vipEntityList);
    /**
     * getPayDiscountSuccess, getAppParamSuccess and getComboDataSuccess match RealTiView's
     * signatures exactly, so one class implementing both interfaces uses a single method for each.
     */
    void getPayDiscountSuccess(List<PayDiscountEntity> payDiscountEntityList);
    void getAppParamSuccess(PayParamEntity payParamEntity);
    void getMyDownloadPagerSuccess(List<DownloadPaperEntity> downloadListData);
    /**
     * Same signature as getMyInfoSuccess in MineView, taking a PersonalInfoEntity.
     */
    void getMyInfoSuccess(PersonalInfoEntity personalInfo);
    void getSpreadListDataSuccess(List<PromotionListEntity> listData,int type);
    void getIncomeDetailDataSuccess(IncomeDetailEntity incomeDetailEntity);
    void getComboDataSuccess(ComboEntity comboEntity);
    void getMyWalletDataSuccess(MyWalletEntity myWalletEntity);
    void getActivationCodeListSuccess(List<JHCodeEntity> codeListEntityList,int type);
    void getRewardDetailDataSuccess(SettleDetailEntity settleDetailEntity);
    /**
     * exchangeActivationCodeSuccess and bindWechatCodeSuccess take no arguments; the call alone
     * signals the outcome.
     */
    void exchangeActivationCodeSuccess();
    void getMyAllPromotionPicSuccess(SpreadDataEntity spreadDataEntity);
    void bindWechatCodeSuccess();
}
