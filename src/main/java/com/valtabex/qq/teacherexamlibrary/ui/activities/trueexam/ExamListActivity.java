/*
 * Lists exam papers for one of three entry points: mock exams, past papers or category practice.
 * The list has a row of year filters, a search box and paged loading. The caller passes
 * "sourceType" to pick the title and "type" as the paper kind sent with every request. All loads
 * go through loadExams, which sends the current pageNo, search text, type and year. A search or a
 * year change resets pageNo to 1 through reload, while scrolling to the end increments it.
 * getRealTiDataSuccess replaces the list on page 1 and appends on later pages, then tells the
 * load-more module whether more pages exist. Tapping a paper opens TrueExamDetailActivity with its
 * id and the same sourceType.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam;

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
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerCardEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ChapterDoRecordEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ClassifyIndexEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ComboEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommentEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommitExamPaperEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ExamQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ExamRankEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayDiscountEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PayParamEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.QuestionNotesEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RealTiEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.RightOrWrongNumEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ShiJuanPageEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.VideoTeachEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.YearTiEntity;
import com.valtabex.qq.teacherexamlibrary.service.presenter.RealTiPresenter;
import com.valtabex.qq.teacherexamlibrary.service.view.RealTiView;
import com.valtabex.qq.teacherexamlibrary.utils.ToastUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 试卷列表：模拟考试、历年真题、分类练习
 */
public class ExamListActivity extends BaseActivity implements RealTiView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.rv_year)
    RecyclerView mRvYear;
    @BindView(R.id.rv_exam)
    RecyclerView mRvExam;

    /**
     * Created in init. Its replies arrive through the RealTiView callbacks of this activity,
     * mainly getRealTiDataSuccess and getYearListDataSuccess.
     */
    private RealTiPresenter mRealTiPresenter;
    private ExamAdapter mExamAdapter;
    private YearAdapter mYearAdapter;
    /**
     * Defaults to 6 when the extra is missing. For the title, 3 gives mock exams and 7 gives
     * category practice; 6 or any other value gives past papers.
     */
    private int sourceType;//3:模拟考试 6:历年真题 7:分类练习
    /**
     * Defaults to 0 and is sent unchanged as the type filter of every list request.
     */
    private int type;//试卷类型 1:模拟 0:真题 2:分类
    /**
     * The page counter starts at 1. getRealTiDataSuccess reads it to decide between replacing the
     * list and appending to it.
     */
    private int pageNo = 1;
    /**
     * Holds the last submitted search text, so later pages and year changes keep the same query.
     */
    private String search = "";
    /**
     * The year filter sent with each request. YearAdapter also compares every year item against it
     * to highlight the selected one.
     */
    private String year = "";//空为全部年份

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        sourceType = getIntent().getIntExtra("sourceType", 6);
        type = getIntent().getIntExtra("type", 0);
        mTvTitle.setText(sourceType == 3 ? "模拟考试" : sourceType == 7 ? "分类练习" : "历年真题");
        mRealTiPresenter = new RealTiPresenter(this);
        mRealTiPresenter.onCreate();
        mRealTiPresenter.attachView(this);

        mRvYear.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Both rows get their own adapter, but only the paper adapter implements LoadMoreModule,
        // so only the paper list pages.
        mYearAdapter = new YearAdapter(R.layout.item_question_tags);
        mRvYear.setAdapter(mYearAdapter);
        mRvExam.setLayoutManager(new LinearLayoutManager(this));
        mExamAdapter = new ExamAdapter(R.layout.item_search_question);
        mRvExam.setAdapter(mExamAdapter);
        //滑到底部加载下一页
        mExamAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so after page 1 this call asks for page
                // 2.
                pageNo++;
                loadExams();
            }
        });
        // The year options are fetched once here; later searches and year changes reload only the
        // paper list.
        mRealTiPresenter.getYearList();
        loadExams();
    }

    //参数按接口顺序：pageNo, cityName, provinces, search, type, year
    private void loadExams() {
        mRealTiPresenter.getRealTiList(pageNo, ConstantInfo.cityName, ConstantInfo.province, search, type, year);
    }

    /**
     * Restarts at page 1 with the current filters, so the response replaces the list instead of
     * being appended to the old results.
     */
    private void reload() {
        pageNo = 1;
        loadExams();
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The trimmed text is stored so later pages use it; an empty box searches with "".
                search = mEdtSearch.getText().toString().trim();
                reload();
                break;
        }
    }

    @Override
    public void getRealTiDataSuccess(RealTiEntity data) {
        // Page 1 replaces every row, so results from an earlier filter never mix with new ones.
        if (pageNo == 1) {
            mExamAdapter.setList(data.getList());
            // The toast appears only when the first page is empty. An empty later page just ends
            // paging below.
            if (data.getList().isEmpty()) {
                ToastUtil.showToast("暂无试卷");
            }
        } else {
            mExamAdapter.addData(data.getList());
        }
        // loadMoreComplete lets the next scroll to the end trigger another load. loadMoreEnd stops
        // further loads when the response reports no next page.
        if (data.isHasNextPage()) {
            mExamAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            mExamAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void getYearListDataSuccess(List<YearTiEntity> data) {
        mYearAdapter.setList(data);
    }

    /**
     * Adapter for the paper rows. Implementing LoadMoreModule is what gives getLoadMoreModule its
     * load-more behaviour.
     */
    private class ExamAdapter extends BaseQuickAdapter<RealTiEntity.ListBean, BaseViewHolder> implements LoadMoreModule {

        public ExamAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final RealTiEntity.ListBean item) {
            holder.setText(R.id.tv_question_title, item.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is captured as final, so each row's listener opens its own paper. The
                    // detail screen receives the sourceType this list was opened with.
                    startActivity(new Intent(ExamListActivity.this, TrueExamDetailActivity.class)
                            .putExtra("examId", item.getId()).putExtra("sourceType", sourceType));
                }
            });
        }
    }

    //年份筛选：点选一个年份，再点一次取消
    private class YearAdapter extends BaseQuickAdapter<YearTiEntity, BaseViewHolder> {

        public YearAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, final YearTiEntity item) {
            holder.setText(R.id.stv_history, item.getYear());
            // The row whose year equals the selected year gets the orange colour and the others
            // the normal text colour; when year is "", no row is highlighted.
            holder.setTextColorRes(R.id.stv_history, item.getYear().equals(year) ? R.color.orange : R.color.textColorTwo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected year clears it, and tapping another year selects that
                    // one. For example, tapping "2019" while "2019" is selected gives "", and then
                    // tapping "2020" gives "2020".
                    year = item.getYear().equals(year) ? "" : item.getYear();
                    // Redraws all rows so the old highlight disappears and the new one appears,
                    // then reloads from page 1 with the new year.
                    notifyDataSetChanged();
                    reload();
                }
            });
        }
    }

    /**
     * showProgress and hideProgress show and dismiss the loading dialog inherited from the base
     * activity.
     */
    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * The RealTiView callbacks from here to the end have no role in this list and are left empty.
     */
    @Override
    public void getQuestionTypeIndexSuccess(List<ClassifyIndexEntity> examTypeList) {

    }

    @Override
    public void getAppParamSuccess(PayParamEntity payParamEntity) {

    }

    @Override
    public void getComboDataSuccess(ComboEntity comboEntity) {

    }

    @Override
    public void getPayDiscountSuccess(List<PayDiscountEntity> payDiscountEntityList) {

    }

    @Override
    public void getVideoTeachDataSuccess(List<VideoTeachEntity> videoTeachList) {

    }

    @Override
    public void getCommentDataSuccess(List<CommentEntity> data) {

    }

    @Override
    public void getExamPagerQuestionSuccess(List<ExamQuestionEntity> resultEntity) {

    }

    @Override
    public void getExamPaperRecordPosition(int position) {

    }

    @Override
    public void clearOrRecordCardSuccess() {

    }

    @Override
    public void getExamPaperAnswerCardSuccess(AnswerCardEntity answerCardEntity) {

    }

    @Override
    public void getQuestionNoteSuccess(QuestionNotesEntity result) {

    }

    @Override
    public void confirmRealTiAnswerSuccess(RightOrWrongNumEntity result) {

    }

    @Override
    public void collectOrCancelTiSuccess(int id) {

    }

    @Override
    public void getShiJuanPageDataSuccess(ShiJuanPageEntity shiJuanPageEntity) {

    }

    @Override
    public void promptBuyPointSuccess() {

    }

    @Override
    public void commitExamPagerSuccess(CommitExamPaperEntity commitExamPaperEntity) {

    }

    @Override
    public void getExamPaperRankSuccess(ExamRankEntity examRankEntity) {

    }

    @Override
    public void getChapterRecordDetailSuccess(ChapterDoRecordEntity chapterDoRecordEntity) {

    }

    @Override
    public void buyVideoSuccess(View view) {

    }
}
