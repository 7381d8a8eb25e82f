/*
 * Drives the chapter entry screen and the question pager under Robolectric against the server set
 * up by StandIn.server(). It also supplies the static helpers that the pager tests import. open
 * records every ActivityController it builds in the static opened list, so tearDown can pause,
 * stop and destroy them. loaded and chapter idle the looper until server data shows on screen. The
 * tests follow one loop: the entry starts the pager for a result, the pager finishes with code 114
 * or 1001, and receiveResult hands that code back to the entry.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.presenter.RealTiPresenter;
import com.valtabex.qq.teacherexamlibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CPDoExerciseActivityTest {

    @Before
    public void setUp() {
        StandIn.server();
        // ConstantInfo keeps practice state in statics that outlive each test, so the counters,
        // result lists, question type, last-page flag and night flag are reset here.
        ConstantInfo.countOnCreate = 0;
        ConstantInfo.pResultList.clear();
        ConstantInfo.recordLocalSubject.clear();
        ConstantInfo.currentTiType = 1;
        ConstantInfo.isLastPage = false;
        ConstantInfo.isNight = false;
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
     * if no such view is under root.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Starts from the decor view, so views outside the content layout of the activity's window
        // are found as well.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Static because the static open helper, also used by the other test class, has to record
     * controllers without an instance.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Closes what a test opened: a pager left open would take the next test's events (EventBus is one for the JVM);
     * idles first so a last ButterKnife click enables clicks again before the looper is reset.
     */
    @After
    public void tearDown() {
        StandIn.idleFor(50);
        for (ActivityController<?> controller : opened) {
            // Walks each activity down through pause, stop and destroy, so its presenters and
            // subscriptions are released before the next test.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Opens a screen as the system does, which first destroys the screens that finished. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A finishing activity is destroyed and then dropped, because destroy returns the non-null
        // controller and the && is true. Live ones stay. For example, a pager that has finished is
        // destroyed when the result screen is opened.
        opened.removeIf(finished -> finished.get().isFinishing() && finished.pause().stop().destroy() != null);
        // setup() takes the new activity through create, start, resume and visible before it is
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The pager opened by the last start of this activity, with the loaded questions. */
    public static ChapterPracticePagerActivity openPager(Activity from) {
        // getNextStartedActivity takes, and removes, the next intent recorded as started by from,
        // so each call uses up one start.
        return loaded(open(ChapterPracticePagerActivity.class, shadowOf(from).getNextStartedActivity()));
    }

    /** The pager as the chapter entry opens it. */
    public static ChapterPracticePagerActivity pager(int chapterId, String name, int localOrLineWrong) {
        return loaded(open(ChapterPracticePagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChapterPracticePagerActivity.class)
                .putExtra("sourceType", 1).putExtra("examPaperId", chapterId).putExtra("chapterName", name)
                .putExtra("localOrLineWrong", localOrLineWrong)));
    }

    public static ChapterPracticePagerActivity loaded(ChapterPracticePagerActivity pager) {
        // The counter reads 0/ until the question total arrives. The extra 400 ms idle lets the
        // pager build its first pages.
        StandIn.idleUntil(() -> !text(pager, R.id.tv_question_num).startsWith("0/"));
        StandIn.idleFor(400);
        return pager;
    }

    public static int current(Activity pager) {
        // Zero-based: 0 is the first question, shown as 1/N.
        return ((ViewPager) pager.findViewById(R.id.vp_answer_recite)).getCurrentItem();
    }

    /** The view of the question page at this position. */
    public static View page(ChapterPracticePagerActivity pager, int position) {
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            // The type argument holds the page position. Pages the pager has not built yet have no
            // view, so asking for one ends in the AssertionError.
            if (fragment.getArguments().getInt("type") == position && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("page " + position + " not built");
    }

    public static CPDoExerciseActivity chapter(int id, String name) {
        CPDoExerciseActivity activity = open(CPDoExerciseActivity.class, new Intent(RuntimeEnvironment.getApplication(), CPDoExerciseActivity.class)
                .putExtra("id", id).putExtra("name", name));
        // The done-count label stays empty until the chapter record arrives from the server.
        StandIn.idleUntil(() -> !text(activity, R.id.tv_done_num).isEmpty());
        return activity;
    }

    @Test
    public void chapterPracticeRecordsWhereTheUserLeftAndContinuesThere() {
        // Each test logs in with its own phone number, so the server-side records of one test
        // never show up in another.
        ConstantInfo.user_token = StandIn.login("13600100001");
        CPDoExerciseActivity entry = chapter(111, "教育的概念");
        assertEquals("已做 0 / 5 题", text(entry, R.id.tv_done_num));
        entry.findViewById(R.id.stv_start_practice).performClick();
        Intent started = shadowOf(entry).peekNextStartedActivityForResult().intent;
        // A user with no record starts fresh, without the continue flag.
        assertFalse(started.getBooleanExtra("continue", false));
        ChapterPracticePagerActivity pager = openPager(entry);
        assertEquals("1/5", text(pager, R.id.tv_question_num));

        StandIn.clickItem(page(pager, 0), R.id.rv_select_list, 0);//A: right, goes on to the next
        // A right answer moves the pager to the next page on its own.
        StandIn.idleUntil(() -> current(pager) == 1);
        assertEquals("1", text(pager, R.id.tv_question_right_num));
        // Back opens the exit dialog; confirming it finishes the pager with code 114.
        pager.onBackPressed();
        StandIn.idleFor(400);
        pager.getWindow().getDecorView().findViewById(R.id.stv_confirm_exit).performClick();
        StandIn.idleUntil(pager::isFinishing);
        assertEquals(114, shadowOf(pager).getResultCode());

        // Hands the result back as the system would, so the entry reloads the chapter record.
        shadowOf(entry).receiveResult(started, 114, null);
        StandIn.idleUntil(() -> text(entry, R.id.tv_done_num).equals("已做 1 / 5 题"));
        // Once a record exists, the start button's label changes.
        assertEquals("继续练习", text(entry, R.id.stv_start_practice));
        entry.findViewById(R.id.stv_start_practice).performClick();
        ChapterPracticePagerActivity again = openPager(entry);
        // The second pager opens on the page after the last one answered, and page 0 still shows
        // the saved answer A.
        StandIn.idleUntil(() -> current(again) == 1);
        assertEquals("我的答案   A", text(page(again, 0), R.id.stv_show_my_answer));
    }

    @Test
    public void theChapterWrongQuestionsArePractisedWithoutMovingTheChapterRecord() {
        ConstantInfo.user_token = StandIn.login("13600100002");
        ConstantInfo.isVip = true;
        CPDoExerciseActivity entry = chapter(22, "学习动机");
        entry.findViewById(R.id.stv_chapter_wrong).performClick();
        // With no wrong answers yet, the button only shows a toast and starts nothing.
        assertEquals("本章暂无错题", ShadowToast.getTextOfLatestToast());
        // Idles as tearDown does, so the next ButterKnife click is accepted.
        StandIn.idleFor(50);
        entry.findViewById(R.id.stv_start_practice).performClick();
        Intent started = shadowOf(entry).peekNextStartedActivityForResult().intent;
        ChapterPracticePagerActivity pager = openPager(entry);
        StandIn.clickItem(page(pager, 0), R.id.rv_select_list, 1);//B for A: wrong
        StandIn.idleUntil(() -> text(pager, R.id.tv_question_wrong_num).equals("1"));
        ((ViewPager) pager.findViewById(R.id.vp_answer_recite)).setCurrentItem(1);
        // Moved by hand, because a wrong answer keeps the pager on its page.
        StandIn.idleFor(100);
        StandIn.clickItem(page(pager, 1), R.id.rv_select_list, 1);//B for A: wrong
        StandIn.idleUntil(() -> text(pager, R.id.tv_question_wrong_num).equals("2"));
        pager.onBackPressed();
        StandIn.idleFor(400);
        pager.getWindow().getDecorView().findViewById(R.id.stv_confirm_exit).performClick();
        StandIn.idleUntil(pager::isFinishing);
        shadowOf(entry).receiveResult(started, 114, null);
        // Both wrong answers are now counted on the entry screen.
        StandIn.idleUntil(() -> text(entry, R.id.tv_wrong_num).equals("错题 2 道"));

        entry.findViewById(R.id.stv_chapter_wrong).performClick();
        Intent wrongIntent = shadowOf(entry).peekNextStartedActivityForResult().intent;
        assertEquals(1, wrongIntent.getIntExtra("localOrLineWrong", 0));
        ChapterPracticePagerActivity wrong = openPager(entry);
        // The wrong-question round holds only the chapter's two wrong questions.
        assertEquals("1/2", text(wrong, R.id.tv_question_num));
        assertEquals("我的答案   暂无", text(page(wrong, 0), R.id.stv_show_my_answer));//a new round
        StandIn.clickItem(page(wrong, 0), R.id.rv_select_list, 0);//right: on to the last
        // isLastPage turns true once the pager reaches its final page.
        StandIn.idleUntil(() -> ConstantInfo.isLastPage);
        StandIn.clickItem(page(wrong, 1), R.id.rv_select_list, 0);//right: the done dialog
        // The done dialog is recognised by its next-chapter button appearing in the window.
        StandIn.idleUntil(() -> wrong.getWindow().getDecorView().findViewById(R.id.stv_next_chapter) != null);
        wrong.getWindow().getDecorView().findViewById(R.id.stv_confirm_exit).performClick();
        StandIn.idleUntil(wrong::isFinishing);
        assertEquals(114, shadowOf(wrong).getResultCode());

        shadowOf(entry).receiveResult(wrongIntent, 114, null);
        // Answering both right in the wrong-question round empties the chapter's wrong list.
        StandIn.idleUntil(() -> text(entry, R.id.tv_wrong_num).equals("错题 0 道"));
        entry.findViewById(R.id.stv_start_practice).performClick();
        // The chapter record still points at index 1, where the normal round was left, so the
        // wrong-question round did not change it.
        assertEquals(1, shadowOf(entry).getNextStartedActivity().getIntExtra("index", 0));
    }

    @Test
    public void switchingNightModeReopensThePracticeInNightMode() {
        CPDoExerciseActivity entry = chapter(4, "教师职业道德");
        entry.findViewById(R.id.stv_start_practice).performClick();
        Intent started = shadowOf(entry).peekNextStartedActivityForResult().intent;
        ChapterPracticePagerActivity pager = openPager(entry);
        // The settings panel opens first; its mode item switches night mode and finishes the
        // pager.
        pager.findViewById(R.id.iv_btn_set).performClick();
        StandIn.idleFor(400);
        pager.getWindow().getDecorView().findViewById(R.id.ll_click_model).performClick();
        StandIn.idleUntil(pager::isFinishing);
        assertEquals(1001, shadowOf(pager).getResultCode());
        // Night mode is saved in SPUtils, so it outlives the finished pager.
        assertTrue((Boolean) SPUtils.get("isNight", false));

        shadowOf(entry).receiveResult(started, 1001, null);
        // On code 1001 the entry starts the pager again. The extras are compared through
        // Bundle.toString, so the reopened practice has the same source, chapter and name.
        Intent again = shadowOf(entry).peekNextStartedActivityForResult().intent;
        assertEquals(started.getExtras().toString(), again.getExtras().toString());
        // The day colour is read before the qualifiers change, so the night resource can be
        // compared with it.
        int day = pager.getResources().getColor(R.color.background_color, null);
        //the reopened page comes up in night configuration (Robolectric's recreate loses AppCompat's local night mode)
        RuntimeEnvironment.setQualifiers("+night");
        ChapterPracticePagerActivity night = openPager(entry);
        assertEquals("1/2", text(night, R.id.tv_question_num));
        // The pager applies night mode through AppCompat's local night mode, not only through the
        // resource qualifiers.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, night.getDelegate().getLocalNightMode());
        assertNotEquals(day, night.getResources().getColor(R.color.background_color, null));//a dark page under the white title
    }

    @Test
    public void switchingNightModeReopensAPracticeThatHomeOpenedWithoutWaitingForAResult() {
        ConstantInfo.isVip = true;//精选易错题 is a VIP tile: the test begins behind the gate
        ChapterPracticePagerActivity pager = loaded(open(ChapterPracticePagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChapterPracticePagerActivity.class)
                .putExtra("examPaperId", 0).putExtra("sourceType", 8).putExtra("chapterName", "精选易错题")));
        pager.findViewById(R.id.iv_btn_set).performClick();
        StandIn.idleFor(400);
        pager.getWindow().getDecorView().findViewById(R.id.ll_click_model).performClick();
        StandIn.idleUntil(pager::isFinishing);
        // With no caller waiting for a result, the pager starts its replacement itself instead of
        // handing 1001 back.
        Intent again = shadowOf(pager).getNextStartedActivity();
        assertEquals(ChapterPracticePagerActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(pager.getIntent().getExtras().toString(), again.getExtras().toString());
        // setUp does not reset isVip, so the test clears it itself.
        ConstantInfo.isVip = false;
    }

    @Test
    public void theNightModeReopenReachesAnEntryRecreatedWhileThePracticeWasOpen() {
        CPDoExerciseActivity entry = chapter(4, "教师职业道德");
        entry.findViewById(R.id.stv_start_practice).performClick();
        Intent started = shadowOf(entry).peekNextStartedActivityForResult().intent;
        // The last opened controller is the entry, because no pager was opened. The recreated
        // instance must still handle 1001 by starting the same practice.
        CPDoExerciseActivity recreated = (CPDoExerciseActivity) opened.get(opened.size() - 1).recreate().get();
        shadowOf(recreated).receiveResult(started, 1001, null);
        assertEquals(started.getExtras().toString(), shadowOf(recreated).peekNextStartedActivityForResult().intent.getExtras().toString());
    }

    @Test
    public void aPracticeSavedInNightModeLoadsItsQuestionsOnAnAlreadyDarkSystem() {
        SPUtils.put("isNight", true);
        RuntimeEnvironment.setQualifiers("+night");//nothing recreates the page
        ChapterPracticePagerActivity pager = pager(4, "教师职业道德", 0);
        assertEquals("1/2", text(pager, R.id.tv_question_num));
        // The saved flag alone sets local night mode while the pager loads its questions.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, pager.getDelegate().getLocalNightMode());
    }

    @Test
    public void aReplyArrivingAfterThePracticePresenterStoppedReachesNoView() {
        CPDoExerciseActivity entry = chapter(4, "教师职业道德");
        // Expects an empty list from thrownAfterStop when the reply to getChapterRecord(4) arrives
        // after the presenter has stopped.
        assertEquals(java.util.Collections.emptyList(), StandIn.thrownAfterStop(new RealTiPresenter(entry), entry, practice -> practice.getChapterRecord(4)));
    }
}
