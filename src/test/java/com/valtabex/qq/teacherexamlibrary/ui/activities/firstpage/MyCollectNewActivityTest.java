/*
 * Robolectric tests of the favourites list opened from the home page's tile 4, reusing the setup,
 * teardown and helpers of MyWrongNewQuestionActivityTest and CPDoExerciseActivityTest. Each test
 * logs in a new user and collects questions through the collect box of chapter, easy-wrong or
 * subject practices. It then reads the list's groups, opens a group's practice from the started
 * intent and checks it. Removing a group's last favourite finishes that practice with result code
 * 114, which the tests hand back to the list so that it drops the group.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage;

import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.loaded;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.open;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.openPager;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.pager;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.text;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.MyWrongNewQuestionActivityTest.cardGroups;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.MyWrongNewQuestionActivityTest.easyWrong;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.MyWrongNewQuestionActivityTest.fromHome;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.MyWrongNewQuestionActivityTest.groups;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.ChapterPracticePagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyCollectNewActivityTest {

    @Before
    public void setUp() {
        // Runs MyWrongNewQuestionActivityTest's setup, which in turn runs
        // CPDoExerciseActivityTest's setup and sets isVip.
        new MyWrongNewQuestionActivityTest().setUp();
    }

    @After
    public void tearDown() {
        new MyWrongNewQuestionActivityTest().tearDown();
    }

    /** Taps the practice's collect box and waits for the server. */
    private static void collect(ChapterPracticePagerActivity pager) {
        CheckBox collect = pager.findViewById(R.id.cb_collect);
        // The state is read before the tap to choose the label that ends the wait: an unchecked
        // box waits for "已收藏", a checked one for "收藏", so the helper both collects and uncollects.
        boolean checked = collect.isChecked();
        collect.performClick();
        StandIn.idleUntil(() -> collect.getText().toString().equals(checked ? "收藏" : "已收藏"));
    }

    @Test
    public void favouritesAreGroupedWhereTheyWereCollectedEvenInEasyWrongAndSubjectPracticeAndAGroupOpensThem() {
        ConstantInfo.user_token = StandIn.login("13200188003");
        collect(pager(4, "教师职业道德", 0));
        collect(easyWrong());
        // Subject 1 is bought through DataManager before its practice is opened and a question in
        // it is collected.
        StandIn.await(new DataManager(RuntimeEnvironment.getApplication()).buyFreeSubject(1));//a free special subject
        collect(loaded(open(ChapterPracticePagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChapterPracticePagerActivity.class)
                .putExtra("sourceType", 17).putExtra("examPaperId", 101).putExtra("chapterName", "教育学高频考点"))));
        MyCollectNewActivity favourites = fromHome(MyCollectNewActivity.class, 4);
        // Each group is named after the practice where its question was collected, with one
        // question each.
        assertEquals(Arrays.asList("教师职业道德 1道题", "精选易错题 1道题", "教育学高频考点 1道题"), groups(favourites, 3));

        StandIn.clickItem(favourites.getWindow().getDecorView(), R.id.rv_question_group, 0);
        // peekNextStartedActivityForResult leaves the intent queued, unlike
        // getNextStartedActivity.
        Intent started = shadowOf(favourites).peekNextStartedActivityForResult().intent;
        assertEquals(14, started.getIntExtra("sourceType", 0));
        assertEquals(1, started.getIntExtra("source", 0));
        // The group is chapter 4, passed as the string "4" together with sourceType 14 and source
        // 1.
        assertEquals("4", started.getStringExtra("objectId"));
        ChapterPracticePagerActivity pager = openPager(favourites);
        assertEquals("1/1", text(pager, R.id.tv_question_num));
        assertTrue(pager.<CheckBox>findViewById(R.id.cb_collect).isChecked());
        // A single favourite gives "1/1", a box already checked and an answer card with one group.
        assertEquals(1, cardGroups(pager));
    }

    @Test
    public void uncollectingTheLastFavouriteOfAGroupClosesItsPracticeAndTheGroupLeavesTheList() {
        ConstantInfo.user_token = StandIn.login("13200188004");
        collect(pager(112, "教育的起源与发展", 0));
        collect(pager(111, "教育的概念", 0));
        MyCollectNewActivity favourites = fromHome(MyCollectNewActivity.class, 4);
        assertEquals(Arrays.asList("教育的起源与发展 1道题", "教育的概念 1道题"), groups(favourites, 2));
        StandIn.clickItem(favourites.getWindow().getDecorView(), R.id.rv_question_group, 0);
        Intent started = shadowOf(favourites).peekNextStartedActivityForResult().intent;
        ChapterPracticePagerActivity pager = openPager(favourites);
        // Uncollecting the group's only favourite finishes the practice with result code 114.
        collect(pager);
        StandIn.idleUntil(pager::isFinishing);
        assertEquals(114, shadowOf(pager).getResultCode());

        // Handing 114 back to the list reloads it, and the wait in groups then sees only the other
        // group.
        shadowOf(favourites).receiveResult(started, 114, null);
        assertEquals(Collections.singletonList("教育的概念 1道题"), groups(favourites, 1));
    }

    @Test
    public void uncollectingOnALaterPageReloadsFromTheFirstAndTheNextTapActsOnTheQuestionShown() {
        ConstantInfo.user_token = StandIn.login("13200188008");
        ChapterPracticePagerActivity chapter = pager(4, "教师职业道德", 0);
        // Pages 0 and 1 of chapter 4 are both collected, which gives one group of two questions.
        collect(chapter);
        ((ViewPager) chapter.findViewById(R.id.vp_answer_recite)).setCurrentItem(1);
        StandIn.idleFor(300);
        collect(chapter);
        MyCollectNewActivity favourites = fromHome(MyCollectNewActivity.class, 4);
        assertEquals(Collections.singletonList("教师职业道德 2道题"), groups(favourites, 1));
        StandIn.clickItem(favourites.getWindow().getDecorView(), R.id.rv_question_group, 0);
        ChapterPracticePagerActivity pager = openPager(favourites);
        ((ViewPager) pager.findViewById(R.id.vp_answer_recite)).setCurrentItem(1);
        StandIn.idleFor(300);
        collect(pager);//the second leaves: the list comes again with the first
        // After the reload only the first question remains, so the counter reads "1/1" and the
        // next tap acts on it; uncollecting it empties the group and finishes the practice.
        StandIn.idleUntil(() -> text(pager, R.id.tv_question_num).equals("1/1"));
        collect(pager);
        StandIn.idleUntil(pager::isFinishing);
    }
}
