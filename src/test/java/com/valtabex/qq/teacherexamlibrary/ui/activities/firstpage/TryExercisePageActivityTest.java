/*
 * Robolectric test of the trial screen for a VIP chapter, built on CPDoExerciseActivityTest's
 * setup, teardown and helpers (open, openPager, page, text). A logged-in user opens the trial for
 * chapter 211 and starts the trial practice. The user answers both allowed questions in the pager,
 * confirms the exit, and the pager's result code is handed back to the trial screen. Afterwards
 * the prompt shows none left, the start button only toasts, and both upgrade links must start
 * UpgradeVipActivity for a result with request code 190.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage;

import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.open;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.openPager;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.page;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.ChapterPracticePagerActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.mine.UpgradeVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TryExercisePageActivityTest {

    @Before
    public void setUp() {
        // Runs the shared fixture through a throwaway instance, so the two test classes start from
        // the same state.
        new CPDoExerciseActivityTest().setUp();
    }

    @After
    public void tearDown() {
        // Called on a new instance, so the shared tearDown must not depend on fields its setUp
        // set.
        new CPDoExerciseActivityTest().tearDown();
    }

    private static void assertUpgradeOpened(android.app.Activity from) {
        // getNextStartedActivityForResult takes the intent off Robolectric's queue, so each call
        // checks a different start; 190 is the request code both upgrade links must use.
        ShadowActivity.IntentForResult upgrade = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(UpgradeVipActivity.class.getName(), upgrade.intent.getComponent().getClassName());
        assertEquals(190, upgrade.requestCode);
    }

    @Test
    public void aVipChapterIsTriedUpToItsTrialSizeWithTheTrialBarAndTheUpgrade() {
        ConstantInfo.user_token = StandIn.login("13600100021");
        TryExercisePageActivity trial = open(TryExercisePageActivity.class, new Intent(RuntimeEnvironment.getApplication(), TryExercisePageActivity.class)
                .putExtra("id", 211).putExtra("name", "行为主义学习理论"));
        // The prompt is filled only after the trial info loads, so its text is awaited before it
        // is compared.
        StandIn.idleUntil(() -> !text(trial, R.id.tv_try_prompt).isEmpty());
        // Before any try, the prompt names a trial size of 2 with 2 remaining.
        assertEquals("行为主义学习理论为VIP章节，可免费试做2道题，剩余2道", text(trial, R.id.tv_try_prompt));
        trial.findViewById(R.id.stv_try_do).performClick();
        // peek leaves the intent on the queue for openPager below; started is kept for
        // receiveResult at the end.
        Intent started = shadowOf(trial).peekNextStartedActivityForResult().intent;
        assertTrue(started.getBooleanExtra("isTryDo", false));
        ChapterPracticePagerActivity pager = openPager(trial);
        // The pager holds only the trial's 2 questions, not the whole chapter.
        assertEquals("1/2", text(pager, R.id.tv_question_num));
        assertEquals(View.VISIBLE, pager.findViewById(R.id.rl_top_vip).getVisibility());
        assertEquals("2", text(pager, R.id.tv_can_do_num));
        assertEquals("2", text(pager, R.id.tv_total_num));
        // The trial bar's upgrade link must also open UpgradeVipActivity with request code 190.
        pager.findViewById(R.id.tv_update_vip).performClick();
        assertUpgradeOpened(pager);

        // The first question is answered with option 0, and ConstantInfo.isLastPage must turn true
        // before the second page is answered.
        StandIn.clickItem(page(pager, 0), R.id.rv_select_list, 0);
        StandIn.idleUntil(() -> ConstantInfo.isLastPage);
        StandIn.clickItem(page(pager, 1), R.id.rv_select_list, 0);//the last of the trial: done
        // The end dialog is up once its next-chapter button is in the decor view; its confirm-exit
        // button finishes the pager.
        StandIn.idleUntil(() -> pager.getWindow().getDecorView().findViewById(R.id.stv_next_chapter) != null);
        pager.getWindow().getDecorView().findViewById(R.id.stv_confirm_exit).performClick();
        StandIn.idleUntil(pager::isFinishing);

        // The pager's result code is fed back as the result of the trial's started intent, as
        // Android does after startActivityForResult; the trial then reloads its prompt down to 0
        // remaining.
        shadowOf(trial).receiveResult(started, shadowOf(pager).getResultCode(), null);
        StandIn.idleUntil(() -> text(trial, R.id.tv_try_prompt).endsWith("剩余0道"));
        trial.findViewById(R.id.stv_try_do).performClick();
        // With no tries left, the start button only toasts.
        assertEquals("试做次数已用完，请升级VIP", ShadowToast.getTextOfLatestToast());
        // A short idle keeps this tap apart from the previous one.
        StandIn.idleFor(50);
        trial.findViewById(R.id.stv_upgrade_vip).performClick();
        assertUpgradeOpened(trial);
    }
}
