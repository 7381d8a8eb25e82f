/*
 * Robolectric tests for the news tab of MainActivity. The article list is read from rv_news inside
 * the myFragment container. One test waits for the list to grow past its first page and checks
 * that it then stops growing. The other opens the first article and checks the extras on the
 * started intent and the title, time and HTML content of the detail screen.
 */
package com.valtabex.qq.teacherexamlibrary.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.MainActivity;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        StandIn.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.idleFor(300);
        activity.findViewById(R.id.rb_news).performClick();
        StandIn.idleFor(100);
    }

    private List<String> titles() {
        return StandIn.itemTexts(activity.findViewById(R.id.myFragment), R.id.rv_news, R.id.tv_news_title);
    }

    @Test
    public void newsTabListsArticlesNewestFirstAndLoadsTheNextPageAtTheEnd() {
        // The seven expected titles are the whole list, one full page plus two.
        StandIn.idleUntil(() -> titles().size() == 7);//5 a page: the second page came when the list reached its end
        assertEquals(Arrays.asList("2026教师招聘公告汇总", "面试试讲注意事项", "教招笔试题型解读", "江苏教招报名流程",
                "心理学备考方法", "教育学高频考点", "广东教招考试大纲"), titles());
        // After the short last page, waiting longer adds nothing, so the list asks for no further
        // page.
        StandIn.idleFor(500);
        assertEquals("no page after the last", 7, titles().size());
    }

    @Test
    public void anArticleOpensItsDetailWithTitleTimeAndContent() {
        StandIn.idleUntil(() -> !titles().isEmpty());
        StandIn.clickItem(activity.findViewById(R.id.myFragment), R.id.rv_news, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The article id travels as a String, unlike the mall's int product id.
        assertEquals("1", intent.getStringExtra("articleId"));
        // The default 0 would show a missing type extra.
        assertEquals(1, intent.getIntExtra("type", 0));

        // Robolectric does not open the started screen, so the test replays the intent itself.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_news_title);
        StandIn.idleUntil(() -> title.getText().length() > 0);
        assertEquals("2026教师招聘公告汇总", title.getText().toString());
        // The detail shows the publish time to the minute.
        assertEquals("2026-03-01 09:00", ((TextView) detail.findViewById(R.id.tv_news_time)).getText().toString());
        View content = ((LinearLayout) detail.findViewById(R.id.ll_content)).getChildAt(0);
        // The content is HTML passed to a WebView, the first child of ll_content, and checked
        // through the shadow's last loaded data.
        assertTrue(shadowOf((WebView) content).getLastLoadDataWithBaseURL().data.contains("各地2026年教师招聘公告持续更新"));
    }
}
