/*
 * Declares void callbacks that pass results to an implementer of BaseView. Every method takes one
 * argument, with two exceptions: goodsBuyFreeSuccess takes none, and getCheckSpreadIdSuccess takes
 * a price and an id together. Nothing here fixes an order among the calls.
 */
package com.valtabex.qq.teacherexamlibrary.service.view;

import com.valtabex.qq.teacherexamlibrary.base.BaseView;
import com.valtabex.qq.teacherexamlibrary.service.model.AddressListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommitOrderResultEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CourseDetailListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CourseListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstPageParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallClassifyEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallGoodsDetailEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.MallGoodsEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;

import java.util.List;

public interface MallView extends BaseView {
    void getHomePageData(FirstPageParamEntity firstPageParamEntity);
    void getPageProductSuccess(MallGoodsEntity mallGoodsEntity);
    void getMallListCategorySuccess(List<MallClassifyEntity> mallClassifyList);
    /**
     * Takes the nested MallGoodsEntity.ListBean items directly, whereas getPageProductSuccess
     * receives the enclosing MallGoodsEntity.
     */
    void getMyProductSuccess(List<MallGoodsEntity.ListBean> list);
    void getMyCourseListSuccess(List<CourseListEntity> courseListEntityList);
    void getMyLessonDetailSuccess(CourseDetailListEntity courseDetailListEntity);
    void getGoodsDetailSuccess(MallGoodsDetailEntity mallGoodsDetailEntity);
    void getUserAddressListSuccess(List<AddressListEntity> addressList);
    void confirmOrderResultSuccess(CommitOrderResultEntity commitOrderResultEntity);
    void submitOrderGetPayParamSuccess(PayParamEntity payParamEntity);
    /**
     * No payload; the call alone signals the outcome.
     */
    void goodsBuyFreeSuccess();
    /**
     * price is a boxed Double, so it can be null, while id is a primitive long and cannot be.
     */
    void getCheckSpreadIdSuccess(Double price, long id);
}
