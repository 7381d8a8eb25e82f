/*
 * Robolectric tests of the wrong-question book opened from the home page's tile 3, plus public
 * static helpers that MyCollectNewActivityTest also uses. fromHome opens the home screen and then
 * a module tile's screen, and answer taps an option and waits for the right and wrong counters to
 * change. easyWrong opens the easy-wrong practice, groups reads the group list as name-and-count
 * strings, and cardGroups counts the answer card's groups. The tests answer questions wrongly as a
 * new user, check the book's groups and the practice a group opens, and check that a question
 * answered right leaves the book once result code 114 reaches it.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage;

import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.loaded;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.open;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.openPager;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.page;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.pager;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtabex.qq.teacherexamlibrary.MainActivity;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.ChapterPracticePagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyWrongNewQuestionActivityTest {

    @Before
    public void setUp() {
        // A fresh CPDoExerciseActivityTest instance supplies the shared setup, and tearDown runs
        // its teardown the same way.
        new CPDoExerciseActivityTest().setUp();
        ConstantInfo.isVip = true;//错题本、我的收藏 are VIP tiles: the tests begin behind the gate
    }

    @After
    public void tearDown() {
        new CPDoExerciseActivityTest().tearDown();
    }

    /** Taps a module tile of the home page (错题本 3, 我的收藏 4, 排行榜 5, 做题记录 6) and opens the screen it started. */
    public static <T extends Activity> T fromHome(Class<T> type, int tile) {
        // The province and city statics are set before MainActivity opens.
        ConstantInfo.province = "广东";
        ConstantInfo.city = "广州";
        ConstantInfo.cityName = "广州-小学";
        MainActivity home = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView tiles = home.findViewById(R.id.rv_classify);
        // The adapter is checked for null first, since the wait may begin before one is attached;
        // seven tiles mean the list has loaded.
        StandIn.idleUntil(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 7);
        StandIn.clickItem(home.getWindow().getDecorView(), R.id.rv_classify, tile);
        Intent started = shadowOf(home).getNextStartedActivity();
        // The tile must start the expected class, so a wrong tile index fails here rather than
        // inside open.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    /** Taps an option of the question on this page and waits for the server's counts. */
    public static void answer(ChapterPracticePagerActivity pager, int position, int option) {
        // The counters are joined as "right,wrong", for example "0,0"; a wrong answer makes it
        // "0,1", which ends the wait, so a change in either counter counts as the server's reply.
        String before = text(pager, R.id.tv_question_right_num) + "," + text(pager, R.id.tv_question_wrong_num);
        StandIn.clickItem(page(pager, position), R.id.rv_select_list, option);
        StandIn.idleUntil(() -> !before.equals(text(pager, R.id.tv_question_right_num) + "," + text(pager, R.id.tv_question_wrong_num)));
    }

    /** Easy-wrong practice as its home tile opens it. */
    public static ChapterPracticePagerActivity easyWrong() {
        // examPaperId 0 and sourceType 8; the book later passes this group on as source 8 with
        // objectId "0".
        return loaded(open(ChapterPracticePagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChapterPracticePagerActivity.class)
                .putExtra("examPaperId", 0).putExtra("sourceType", 8).putExtra("chapterName", "精选易错题")));
    }

    /** The groups the list shows once loaded: name and count. */
    public static List<String> groups(Activity list, int size) {
        View decor = list.getWindow().getDecorView();
        // Waits for exactly size rows, so groups(list, 0) waits for an empty list.
        StandIn.idleUntil(() -> ((RecyclerView) list.findViewById(R.id.rv_question_group)).getAdapter().getItemCount() == size);
        List<String> names = StandIn.itemTexts(decor, R.id.rv_question_group, R.id.tv_name);
        List<String> counts = StandIn.itemTexts(decor, R.id.rv_question_group, R.id.tv_count);
        // Names and counts are paired by index, so "教育的概念" and "1道错题" become "教育的概念 1道错题"; counts
        // must have at least as many entries as names.
        for (int i = 0; i < names.size(); i++) {
            names.set(i, names.get(i) + " " + counts.get(i));
        }
        return names;
    }

    /** The answer card's groups of the open practice. */
    public static int cardGroups(ChapterPracticePagerActivity pager) {
        // Tapping the question counter opens the answer card, and the idle lets it show before its
        // list is read.
        pager.findViewById(R.id.tv_question_num).performClick();
        StandIn.idleFor(400);
        RecyclerView card = pager.getWindow().getDecorView().findViewById(R.id.rv_ti_card);
        return card.getAdapter().getItemCount();
    }

    @Test
    public void wrongQuestionsAreGroupedWhereTheyWereMetAndAGroupOpensThemWithTheirCard() {
        ConstantInfo.user_token = StandIn.login("13200188001");
        answer(pager(111, "教育的概念", 0), 0, 1);//B for A
        answer(easyWrong(), 0, 1);
        MyWrongNewQuestionActivity book = fromHome(MyWrongNewQuestionActivity.class, 3);
        // Each wrongly answered question makes a group named after the practice it was met in.
        assertEquals(Arrays.asList("教育的概念 1道错题", "精选易错题 1道错题"), groups(book, 2));

        StandIn.clickItem(book.getWindow().getDecorView(), R.id.rv_question_group, 1);
        Intent started = shadowOf(book).peekNextStartedActivityForResult().intent;
        // The easy-wrong group starts a practice with sourceType 15; its source 8 and objectId "0"
        // match the sourceType and examPaperId that easyWrong opened with.
        assertEquals(15, started.getIntExtra("sourceType", 0));
        assertEquals(8, started.getIntExtra("source", 0));
        assertEquals("0", started.getStringExtra("objectId"));
        assertEquals("精选易错题", started.getStringExtra("chapterName"));
        ChapterPracticePagerActivity wrong = openPager(book);
        assertEquals("1/1", text(wrong, R.id.tv_question_num));
        assertEquals(1, cardGroups(wrong));
    }

    @Test
    public void aQuestionLeavesTheBookWhenAnsweredRightThereAndAnEmptyBookSaysSo() {
        ConstantInfo.user_token = StandIn.login("13200188002");
        answer(pager(112, "教育的起源与发展", 0), 0, 1);//B for A
        MyWrongNewQuestionActivity book = fromHome(MyWrongNewQuestionActivity.class, 3);
        assertEquals(Arrays.asList("教育的起源与发展 1道错题"), groups(book, 1));
        StandIn.clickItem(book.getWindow().getDecorView(), R.id.rv_question_group, 0);
        Intent started = shadowOf(book).peekNextStartedActivityForResult().intent;
        ChapterPracticePagerActivity wrong = openPager(book);
        answer(wrong, 0, 0);//right this time, kept under its chapter
        // Going back asks for confirmation first, and the idle lets that dialog show before its
        // confirm button is tapped.
        wrong.onBackPressed();
        StandIn.idleFor(400);
        wrong.getWindow().getDecorView().findViewById(R.id.stv_confirm_exit).performClick();
        StandIn.idleUntil(wrong::isFinishing);
        // Leaving after the right answer reports result code 114 to the book.
        assertEquals(114, shadowOf(wrong).getResultCode());

        // Handing 114 to the book reloads it; with its only question now answered right, the book
        // is empty and shows its empty text.
        shadowOf(book).receiveResult(started, 114, null);
        StandIn.idleUntil(() -> book.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无错题", text(book, R.id.tv_empty));
        assertEquals(0, groups(book, 0).size());
    }
}
