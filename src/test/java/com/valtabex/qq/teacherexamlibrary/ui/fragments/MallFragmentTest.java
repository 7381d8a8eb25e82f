/*
 * Robolectric tests for the mall tab of MainActivity. setUp builds the activity, clicks the goods
 * button and keeps the attached MallFragment and its root view, so every id lookup stays inside
 * that tab. The tests poll with StandIn.idleUntil until the product list reaches an expected
 * state, then check the category list, filtering by category and search word, that a superseded
 * reply is dropped, that a stopped presenter throws nothing, and that a product opens its detail
 * screen.
 */
package com.valtabex.qq.teacherexamlibrary.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.MainActivity;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.service.presenter.MallPresenter;
import com.valtabex.qq.teacherexamlibrary.ui.activities.shop.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {
    private MainActivity activity;
    private View tab;
    private MallFragment mall;

    @Before
    public void setUp() {
        StandIn.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.idleFor(300);
        activity.findViewById(R.id.rb_goods).performClick();
        StandIn.idleFor(100);
        // If no MallFragment is attached, mall and tab stay null, and every lookup in the tests
        // throws.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MallFragment) {
                mall = (MallFragment) fragment;
                tab = fragment.getView();//the home tab has an rv_classify too
            }
        }
    }

    /**
     * Reads the product names bound in the tab's rv_goods, in list order, on each call, so polling
     * lambdas always see the current list.
     */
    private List<String> goods() {
        return StandIn.itemTexts(tab, R.id.rv_goods, R.id.tv_goods_name);
    }

    @Test
    public void mallTabShowsTheProductsOfTheChosenCategoryMatchingTheSearchWord() {
        // Before any click, the first category is selected and its two products are listed.
        StandIn.idleUntil(() -> !goods().isEmpty());
        assertEquals(Arrays.asList("图书教材", "网课"), StandIn.itemTexts(tab, R.id.rv_classify, R.id.tv_name));
        assertEquals(Arrays.asList("教综考点精讲", "历年真题汇编"), goods());

        // Index 1 selects the second category, 网课, which replaces the list with that category's
        // products.
        StandIn.clickItem(tab, R.id.rv_classify, 1);
        StandIn.idleUntil(() -> goods().contains("面试试讲网课"));
        assertEquals(Arrays.asList("教综系统精讲网课", "面试试讲网课"), goods());

        ((EditText) tab.findViewById(R.id.edt_search)).setText("面试");
        tab.findViewById(R.id.tv_search).performClick();
        StandIn.idleUntil(() -> goods().size() == 1);
        assertEquals(Collections.singletonList("面试试讲网课"), goods());

        ((EditText) tab.findViewById(R.id.edt_search)).setText("真题");//only in the other category
        tab.findViewById(R.id.tv_search).performClick();
        // A fixed wait instead of polling, because the expected empty list would also satisfy a
        // poll before any reply arrived.
        StandIn.idleFor(500);
        assertTrue(goods().isEmpty());
    }

    @Test
    public void aPageOfTheLastQueryStillOnItsWayIsDroppedWhenTheUserAsksAgain() {
        StandIn.idleUntil(() -> !goods().isEmpty());
        StandIn.clickItem(tab, R.id.rv_classify, 1);//网课: its first page is on its way...
        ((EditText) tab.findViewById(R.id.edt_search)).setText("面试");
        tab.findViewById(R.id.tv_search).performClick();//...when the user searches
        // If the category's first page were applied after the search reply, both 网课 products would
        // show instead of the single match.
        StandIn.idleFor(800);
        assertEquals(Collections.singletonList("面试试讲网课"), goods());
    }

    @Test
    public void aReplyArrivingAfterTheMallPresenterStoppedReachesNoView() {
        // A fresh presenter is given the fragment as its view and makes one request. The test
        // expects StandIn.thrownAfterStop to return an empty list.
        assertEquals(Collections.emptyList(), StandIn.thrownAfterStop(new MallPresenter(activity), mall, presenter -> presenter.getPageProduct(1, 1, 10, "")));
    }

    @Test
    public void aProductOpensItsDetailWithPicturesNamePriceSoldCountAndDescription() {
        StandIn.idleUntil(() -> !goods().isEmpty());
        StandIn.clickItem(tab, R.id.rv_goods, 0);
        // Robolectric records the started intent instead of opening the screen, so the test reads
        // it back from the activity's shadow.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The first product carries id 1, and the default 0 would show a missing extra.
        assertEquals(1, intent.getIntExtra("id", 0));

        // The recorded intent is replayed by hand to build the detail screen.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_goods_name);
        StandIn.idleUntil(() -> name.getText().length() > 0);
        assertEquals("教综考点精讲", name.getText().toString());
        assertEquals("¥39.9", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("已售128", ((TextView) detail.findViewById(R.id.tv_sale_num)).getText().toString());
        // The banner holds one child per product picture, two here.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.banner)).getChildCount());
        // The description is a WebView added as the first child of ll_content, and its shadow
        // keeps the HTML last passed to loadDataWithBaseURL.
        WebView description = (WebView) ((LinearLayout) detail.findViewById(R.id.ll_content)).getChildAt(0);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("一本书梳理教综全部考点"));
    }
}
