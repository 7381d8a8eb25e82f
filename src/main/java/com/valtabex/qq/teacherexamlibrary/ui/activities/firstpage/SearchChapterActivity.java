/*
 * Lets the user search questions by keyword and page through the results in a list. Tapping search
 * trims the input, rejects empty text, resets pageNo to 1 and asks FirstPresenter for that page.
 * Reaching the end of the list increments pageNo and requests the next page with the same
 * searchStr. getFirstSearchSuccess uses pageNo to decide whether to replace or append the list,
 * and the result's hasNextPage flag decides whether more loading is allowed. Tapping a row opens
 * SearchQuestionDetailActivity for that question.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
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
import com.valtabex.qq.teacherexamlibrary.utils.HtmlUtils;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 搜索题目
 */
public class SearchChapterActivity extends BaseActivity implements FirstView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;

    private FirstPresenter mFirstPresenter;
    private SearchAdapter mSearchAdapter;
    /**
     * Holds the last submitted query, not the live text in the box. Load-more reuses it, so
     * editing the box without tapping search does not change later pages.
     */
    private String searchStr;
    /**
     * The 1-based page of the most recent request. It is shared by the search click, load-more and
     * the success callback.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_chapter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("搜索");
        mFirstPresenter = new FirstPresenter(this);
        mFirstPresenter.onCreate();
        mFirstPresenter.attachView(this);

        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        // The adapter implements LoadMoreModule, which is what gives it the getLoadMoreModule()
        // used below.
        mSearchAdapter = new SearchAdapter(R.layout.item_search_question);
        mRvSearch.setAdapter(mSearchAdapter);
        //滑到底部加载下一页
        mSearchAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is incremented before the request so that getFirstSearchSuccess sees a
                // value above 1 and appends. After a first search, scrolling to the bottom asks
                // for page 2, then page 3, and so on.
                pageNo++;
                mFirstPresenter.getFirstSearchQuestion(searchStr, pageNo);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Trimming means input made only of spaces counts as empty and is rejected.
                searchStr = mEdtSearch.getText().toString().trim();
                if (searchStr.isEmpty()) {
                    ToastUtil.showToast("请输入搜索内容");
                    return;
                }
                // A new search always restarts from page 1, so its result replaces the old list.
                pageNo = 1;
                mFirstPresenter.getFirstSearchQuestion(searchStr, pageNo);
                break;
        }
    }

    @Override
    public void getFirstSearchSuccess(FirstSearchQuestionEntity data) {
        // Page 1 replaces the whole list, and only page 1 can show the no-results toast. An empty
        // later page just appends nothing.
        if (pageNo == 1) {
            mSearchAdapter.setList(data.getList());
            if (data.getList().isEmpty()) {
                ToastUtil.showToast("没有搜到相关题目");
            }
        } else {
            mSearchAdapter.addData(data.getList());
        }
        // loadMoreComplete lets the module fire onLoadMore again on the next scroll to the bottom.
        // loadMoreEnd marks the list as finished.
        if (data.isHasNextPage()) {
            mSearchAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            mSearchAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * The row adapter over search results; it also drives the end-of-list loading set up in init.
     */
    private class SearchAdapter extends BaseQuickAdapter<FirstSearchQuestionEntity.ListBean, BaseViewHolder> implements LoadMoreModule {

        public SearchAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final FirstSearchQuestionEntity.ListBean item) {
            // The shown title is the item's title after HtmlUtils.delHTMLTag, while the raw item
            // is still what gets passed to the detail screen.
            holder.setText(R.id.tv_question_title, HtmlUtils.delHTMLTag(item.getTitle()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the id and the whole item are sent, so ListBean must be a type that
                    // Intent.putExtra accepts, such as Serializable or Parcelable.
                    startActivity(new Intent(SearchChapterActivity.this, SearchQuestionDetailActivity.class)
                            .putExtra("questionId", item.getId()).putExtra("searchQuestion", item));
                }
            });
        }
    }

    @Override
    public void showProgress() {
        // The dialog is inherited from BaseActivity and toggled by the presenter.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    public void getFirstBannerData(List<FirstBannerEntity> bannerList) {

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
    public void getNewsListSuccess(NewsListEntity newsListEntity) {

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
}
