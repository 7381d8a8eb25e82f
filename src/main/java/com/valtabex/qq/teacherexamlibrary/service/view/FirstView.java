/*
 * Declares the receiving side of a set of results. Each method returns void and takes one entity,
 * one list of entities or nothing, so values flow only from the caller into whatever implements
 * it. The interface keeps no state and imposes no call order.
 */
package com.valtabex.qq.teacherexamlibrary.service.view;

import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.model.ChapterPromptEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.DynamicModelEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstBannerEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstChapterListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstClassifyEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstSearchQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.NewsListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ProvinceEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SecondProvinceEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.SpecialTiEntity;

import java.util.List;

public interface FirstView extends BaseView {
    void getFirstBannerData(List<FirstBannerEntity> bannerList);
    void getFirstSearchSuccess(FirstSearchQuestionEntity firstSearchQuestionEntity);
    void getFirstClassifyList(List<FirstClassifyEntity> classifyEntityList);
    void getFirstChapterList(List<FirstChapterListEntity> firstChapterListEntityList);
    /**
     * Province and city results share the element type ProvinceEntity, so an implementer tells
     * them apart only by which of these two methods is called.
     */
    void getProvinceData(List<ProvinceEntity> provinceEntityList);
    void getCityData(List<ProvinceEntity> cityList);
    /**
     * Carries no payload; the call itself is the only signal.
     */
    void saveUserCityInfoSuccess();
    void getMySpecialSubjectSuccess(List<SpecialTiEntity> listBeans);
    void getSubjectListSuccess(SpecialListEntity specialListEntity);
    void getChapterPromptSuccess(ChapterPromptEntity chapterPromptEntity);
    void getNewsListSuccess(NewsListEntity newsListEntity);

    void getTopicModuleTypeListBottomSuccess(DynamicModelEntity dynamicModelEntity);

    /**
     * Unlike getProvinceData, this takes a single ProvinceEntity rather than a list.
     */
    void getLocationProvinceSuccess(ProvinceEntity provinceEntity);

    void getProvinceMap(List<SecondProvinceEntity> provinceJsonArray);
}
