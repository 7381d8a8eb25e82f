/*
 * Shows the mall: a horizontal category list and a two-column, paged goods grid for the selected
 * category and search word. Loading the categories selects the first one and loads page 1. A
 * category tap or a search also reloads from page 1, and scrolling to the end asks for the page
 * after page. getPageProductSuccess decides whether a response replaces or extends the grid, and
 * it ends paging once the total count is reached. Tapping a goods item opens its detail screen
 * with the item id.
 */
package com.valtabex.qq.teacherexamlibrary.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseFragment;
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
import com.valtabex.qq.teacherexamlibrary.ui.activities.shop.GoodsDetailActivity;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 商城
 */
public class MallFragment extends BaseFragment implements MallView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.rv_classify)
    RecyclerView mRvClassify;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    private MallPresenter mMallPresenter;
    private ClassifyAdapter mClassifyAdapter;
    private GoodsAdapter mGoodsAdapter;
    /**
     * Stays 0 until the categories arrive.
     */
    private int categoryId;
    private String searchWord = "";
    /**
     * Number of the last page shown. It goes up only when a later page actually arrives, not when
     * one is requested.
     */
    private int page = 1;

    @Override
    public int initLayout() {
        return R.layout.fragment_mall;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText("商城");
        mMallPresenter = new MallPresenter(getActivity());
        mMallPresenter.onCreate();
        mMallPresenter.attachView(this);

        mRvClassify.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mClassifyAdapter = new ClassifyAdapter(R.layout.item_mall_classify);
        mRvClassify.setAdapter(mClassifyAdapter);

        mRvGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mGoodsAdapter = new GoodsAdapter(R.layout.item_mall_goods);
        mRvGoods.setAdapter(mGoodsAdapter);
        //滑到底部加载下一页
        mGoodsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page with 10 items, leaving page unchanged until the response
                // is handled.
                mMallPresenter.getPageProduct(categoryId, page + 1, 10, searchWord);
            }
        });
        mMallPresenter.getMallListCategory();
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // The word is trimmed, and an empty word is sent as is.
        searchWord = mEdtSearch.getText().toString().trim();
        loadFirstPage();
    }

    //分类或搜索词变了, 从第一页重新加载
    private void loadFirstPage() {
        page = 1;
        // Emptying the grid makes the next response count as page 1 in getPageProductSuccess.
        mGoodsAdapter.setList(null);
        mMallPresenter.getPageProduct(categoryId, page, 10, searchWord);
    }

    @Override
    public void getMallListCategorySuccess(List<MallClassifyEntity> list) {
        mClassifyAdapter.setList(list);
        // With no categories, no category is selected and no goods are requested.
        if (!list.isEmpty()) {
            categoryId = list.get(0).getId();
            loadFirstPage();
        }
    }

    @Override
    public void getPageProductSuccess(MallGoodsEntity entity) {
        // A response without a list marks the load as failed and leaves page and the grid
        // unchanged.
        if (entity.getList() == null) {
            mGoodsAdapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        // An empty grid means this response is page 1. Otherwise it is the next page: after 10
        // items from page 1, a second response sets page to 2 and shows 20 items.
        if (mGoodsAdapter.getData().isEmpty()) {
            mGoodsAdapter.setList(entity.getList());
        } else {
            page++;
            mGoodsAdapter.addData(entity.getList());
        }
        // With a total of 23, pages 1 and 2 give 20 items, which is under 23, so more can load.
        // Page 3 adds 3 items, reaching 23, and paging ends.
        if (mGoodsAdapter.getData().size() >= entity.getTotal()) {
            mGoodsAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mGoodsAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void getHomePageData(FirstPageParamEntity firstPageParamEntity) {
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
    public void getGoodsDetailSuccess(MallGoodsDetailEntity mallGoodsDetailEntity) {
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

    private class ClassifyAdapter extends BaseQuickAdapter<MallClassifyEntity, BaseViewHolder> {

        public ClassifyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final MallClassifyEntity item) {
            holder.setText(R.id.tv_name, item.getName());
            // The selected category is highlighted by comparing each item's id with categoryId.
            holder.setTextColorRes(R.id.tv_name, item.getId() == categoryId ? R.color.select_area_text_true : R.color.select_area_text_false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryId = item.getId();
                    // Every row is redrawn so the previous selection loses its highlight before
                    // the goods reload.
                    notifyDataSetChanged();
                    loadFirstPage();
                }
            });
        }
    }

    /**
     * Implementing LoadMoreModule enables the adapter's getLoadMoreModule, which the scroll-to-end
     * paging relies on.
     */
    private class GoodsAdapter extends BaseQuickAdapter<MallGoodsEntity.ListBean, BaseViewHolder> implements LoadMoreModule {

        public GoodsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final MallGoodsEntity.ListBean item) {
            loadImage(item.getImage(), holder.getView(R.id.iv_goods));
            holder.setText(R.id.tv_goods_name, item.getName());
            holder.setText(R.id.tv_price, "¥" + item.getPrice());
            holder.setText(R.id.tv_sale_num, "已售" + item.getSaleNums());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the goods id is passed to the detail screen.
                    startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("id", item.getId()));
                }
            });
        }
    }
}
