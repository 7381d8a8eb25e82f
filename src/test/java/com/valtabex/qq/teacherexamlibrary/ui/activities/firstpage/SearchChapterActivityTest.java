/*
 * Robolectric tests for the chapter search screen, reached the way a user reaches it. setUp builds
 * the home activity with a fixed province and city, taps its search box, and builds
 * SearchChapterActivity from the intent the home page started. The search helper types a word,
 * presses the search button, idles through StandIn and lays the result list out so its rows exist;
 * results reads the adapter's data rather than its item count. The tests cover one word's matches
 * and opening one of them, paging through a word with more matches than one page, and the toasts
 * for a word with no match and for a blank word.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtabex.qq.teacherexamlibrary.MainActivity;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstSearchQuestionEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchChapterActivityTest {
    private SearchChapterActivity search;

    /** The search screen as the home page's search box opens it. */
    @Before
    public void setUp() {
        StandIn.server();
        // Province and city are static fields and must be set before MainActivity is built, so the
        // home page starts with a fixed region.
        ConstantInfo.province = "广东";
        ConstantInfo.city = "广州";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.idleFor(500);
        home.findViewById(R.id.sll_search).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails here if the search box stops opening SearchChapterActivity, rather than building
        // the wrong screen on the next line.
        assertEquals(SearchChapterActivity.class.getName(), intent.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchChapterActivity.class, intent).setup().get();
    }

    private RecyclerView search(String word) {
        ((EditText) search.findViewById(R.id.edt_search)).setText(word);
        search.findViewById(R.id.tv_search).performClick();
        StandIn.idleFor(500);
        RecyclerView list = search.findViewById(R.id.rv_search);
        // Measuring and laying out in a 1000 by 5000 box makes the RecyclerView bind its rows;
        // without it, findViewHolderForAdapterPosition in the tests would find no view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** Results shown: the load-more row at the end does not count. */
    private static int results(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void aWordFindsItsQuestionsAndOneOpensWithItsAnswer() {
        RecyclerView list = search("条件反射");
        // The word has two matches; the second one is clicked below.
        assertEquals(2, results(list));
        assertEquals("经典条件反射理论的提出者是（  ）。", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_question_title)).getText().toString());

        // Clicking position 1 must start the detail screen with that question's id, 1012, as the
        // questionId extra; the detail screen is built from that same intent, so its title, answer
        // and analysis belong to that question.
        StandIn.clickItem(search.getWindow().getDecorView(), R.id.rv_search, 1);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(1012, intent.getIntExtra("questionId", 0));
        SearchQuestionDetailActivity detail = Robolectric.buildActivity(SearchQuestionDetailActivity.class, intent).setup().get();
        assertEquals("提出操作性条件反射的是（  ）。", ((TextView) detail.findViewById(R.id.tv_question_title)).getText().toString());
        assertEquals("正确答案：A", ((TextView) detail.findViewById(R.id.tv_answer)).getText().toString());
        assertEquals("解析：斯金纳箱实验。", ((TextView) detail.findViewById(R.id.tv_analysis)).getText().toString());
    }

    @Test
    public void resultsComePageByPageUntilTheLastMatch() {
        // Counts every seeded question whose title contains the word, so the expected total
        // follows the seed instead of a fixed number.
        int matches = 0;//the server sends 5 a page
        for (com.google.gson.JsonElement question : StandIn.server().seed().getAsJsonArray("questions")) {
            matches += question.getAsJsonObject().get("title").getAsString().contains("教育") ? 1 : 0;
        }
        // More than one page of matches is required; with fewer, the test would pass without any
        // load-more request.
        assertTrue(matches > 5);
        RecyclerView list = search("教育");
        final int all = matches;
        // all is a final copy because the lambda can't capture matches, which the loop changes.
        StandIn.idleUntil(() -> results(list) == all);
        // The extra idle lets any further load-more request run, so a page appended twice would
        // show up as a larger count in the next assertion.
        StandIn.idleFor(300);
        assertEquals(all, results(list));
        // End status means the adapter stopped asking for pages after the last match.
        assertEquals(com.chad.library.adapter.base.loadmore.LoadMoreStatus.End,
                ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().getLoadMoreStatus());
        for (Object question : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Each loaded row is cast to FirstSearchQuestionEntity.ListBean, so a row of another
            // type would also fail here.
            assertTrue(((FirstSearchQuestionEntity.ListBean) question).getTitle().contains("教育"));
        }
    }

    @Test
    public void aWordWithoutMatchesFindsNothingAndAnEmptyWordIsNotSent() {
        // A word with no match leaves the list empty and shows the no-results toast.
        assertEquals(0, results(search("相对论")));
        assertEquals("没有搜到相关题目", ShadowToast.getTextOfLatestToast());
        // Two spaces count as an empty word, so the screen only toasts asking for input.
        search("  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
