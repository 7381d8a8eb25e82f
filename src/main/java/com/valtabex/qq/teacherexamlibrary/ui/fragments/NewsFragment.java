/*
 * Shows the news tab: a vertical list of articles loaded page by page through FirstPresenter,
 * which answers through the FirstView callbacks implemented here. initView sets up the header and
 * list and asks for page 1. Each answer reaches getNewsListSuccess, which fills or extends the
 * adapter and tells the load-more footer whether more pages remain. Reaching the bottom asks for
 * the page after the counter, and tapping a row opens NewsDetailActivity for that article.
 */
package com.valtabex.qq.teacherexamlibrary.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseFragment;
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
import com.valtabex.qq.teacherexamlibrary.service.presenter.FirstPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.FirstView;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.NewsDetailActivity;

import java.util.List;

import butterknife.BindView;

/**
 * 资讯
 */
public class NewsFragment extends BaseFragment implements FirstView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    private FirstPresenter mFirstPresenter;
    private NewsAdapter mNewsAdapter;
    /**
     * Last page appended to the list. It starts at 1 for the first request and moves only when a
     * later page is appended, so page + 1 names the next page to fetch.
     */
    private int page = 1;

    @Override
    public int initLayout() {
        return R.layout.fragment_news;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText("资讯");
        // The presenter is created and given this fragment as its view before the first request is
        // sent.
        mFirstPresenter = new FirstPresenter(getActivity());
        mFirstPresenter.onCreate();
        mFirstPresenter.attachView(this);

        mRvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNewsAdapter = new NewsAdapter(R.layout.item_news);
        mRvNews.setAdapter(mNewsAdapter);
        //滑到底部加载下一页
        mNewsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reads the counter without changing it, so a failed load-more asks for the same
                // page again.
                mFirstPresenter.getNewsListData(page + 1);
            }
        });
        mFirstPresenter.getNewsListData(page);
    }

    @Override
    public void getNewsListSuccess(NewsListEntity entity) {
        // A missing list counts as a failed load: the footer shows its failure state while the
        // rows and the page counter stay as they were.
        if (entity.getList() == null) {
            mNewsAdapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        // An empty adapter means this answer is page 1, which replaces the data; later pages are
        // appended and advance the counter. With pages of 10 and a total of 25: page 1 sets 10
        // rows, load-more asks for 2 and page becomes 2 with 20 rows, then page 3 brings 25.
        if (mNewsAdapter.getData().isEmpty()) {
            mNewsAdapter.setList(entity.getList());
        } else {
            page++;
            mNewsAdapter.addData(entity.getList());
        }
        // Compares rows held against the server's total: 25 of 25 stops further loading, while 20
        // of 25 re-arms the footer for the next scroll. A total of 0 stops loading at once.
        if (mNewsAdapter.getData().size() >= entity.getTotal()) {
            mNewsAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mNewsAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * This fragment only issues the news-list request and shows no progress indicator, so this and
     * the other FirstView callbacks below are left empty.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void getFirstBannerData(List<FirstBannerEntity> bannerList) {
    }

    @Override
    public void getFirstSearchSuccess(FirstSearchQuestionEntity firstSearchQuestionEntity) {
    }

    @Override
    public void getFirstClassifyList(List<FirstClassifyEntity> classifyEntityList) {
    }

    @Override
    public void getFirstChapterList(List<FirstChapterListEntity> firstChapterListEntityList) {
    }

    @Override
    public void getProvinceData(List<ProvinceEntity> provinceEntityList) {
    }

    @Override
    public void getCityData(List<ProvinceEntity> cityList) {
    }

    @Override
    public void saveUserCityInfoSuccess() {
    }

    @Override
    public void getMySpecialSubjectSuccess(List<SpecialTiEntity> listBeans) {
    }

    @Override
    public void getSubjectListSuccess(SpecialListEntity specialListEntity) {
    }

    @Override
    public void getChapterPromptSuccess(ChapterPromptEntity chapterPromptEntity) {
    }

    @Override
    public void getTopicModuleTypeListBottomSuccess(DynamicModelEntity dynamicModelEntity) {
    }

    @Override
    public void getLocationProvinceSuccess(ProvinceEntity provinceEntity) {
    }

    @Override
    public void getProvinceMap(List<SecondProvinceEntity> provinceJsonArray) {
    }

    /**
     * Implementing LoadMoreModule is what gives the adapter the load-more module used for paging
     * above.
     */
    private class NewsAdapter extends BaseQuickAdapter<NewsListEntity.ListBean, BaseViewHolder> implements LoadMoreModule {

        public NewsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final NewsListEntity.ListBean item) {
            loadImage(item.getImage(), holder.getView(R.id.iv_news));
            holder.setText(R.id.tv_news_title, item.getTitle());
            holder.setText(R.id.tv_news_time, item.getCreateTime());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The article id is sent as a String and type as an int; the keys and value
                    // types have to match what NewsDetailActivity reads.
                    startActivity(new Intent(getActivity(), NewsDetailActivity.class)
                            .putExtra("articleId", item.getId() + "")
                            .putExtra("type", 1));
                }
            });
        }
    }
}
