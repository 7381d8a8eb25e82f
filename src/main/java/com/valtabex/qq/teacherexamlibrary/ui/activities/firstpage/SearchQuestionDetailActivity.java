/*
 * Shows one searched question, passed in the "searchQuestion" extra, as a title, a block of
 * options, the correct answer and the explanation. HtmlUtils strips HTML tags from the title,
 * answer and explanation, while the option text is shown as received.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage;

import android.os.Bundle;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.base.BaseActivity;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstSearchQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.utils.HtmlUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 搜索到的题目详情
 */
public class SearchQuestionDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_question_title)
    TextView mTvQuestionTitle;
    @BindView(R.id.tv_options)
    TextView mTvOptions;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.tv_analysis)
    TextView mTvAnalysis;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_question_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("题目详情");
        // The caller must put a FirstSearchQuestionEntity.ListBean under "searchQuestion", because
        // the cast assumes that type.
        FirstSearchQuestionEntity.ListBean question = (FirstSearchQuestionEntity.ListBean) getIntent().getSerializableExtra("searchQuestion");
        mTvQuestionTitle.setText(HtmlUtils.delHTMLTag(question.getTitle()));
        StringBuilder options = new StringBuilder();
        for (FirstSearchQuestionEntity.ListBean.OptionListBean option : question.getOptionList()) {
            // Each option becomes one line of the form label, dot, content, for example "A. text"
            // followed by a newline.
            options.append(option.getTitle()).append(". ").append(option.getContent()).append("\n");
        }
        // trim removes the newline after the last option, and a question with no options leaves
        // the view empty.
        mTvOptions.setText(options.toString().trim());
        mTvAnswer.setText("正确答案：" + HtmlUtils.delHTMLTag(question.getAnswer()));
        mTvAnalysis.setText("解析：" + HtmlUtils.delHTMLTag(question.getTextExplain()));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
