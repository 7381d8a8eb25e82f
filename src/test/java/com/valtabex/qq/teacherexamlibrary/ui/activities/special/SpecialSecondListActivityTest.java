/*
 * Robolectric test of the special-subject sub-list, built on the shared CPDoExerciseActivityTest
 * fixture. Opening unbought subject 2 is refused with a toast and an empty list. After subject 1
 * is bought for free through DataManager, its sub-list shows two practices with progress, and its
 * first item starts subject practice in ChapterPracticePagerActivity. The test checks one wrong
 * answer, the answer card's cells, the exit to PracticeResultActivity, and the list's progress
 * after a restart. The list's ActivityController drives its lifecycle around the practice.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.special;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerCardEntity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.ChapterPracticePagerActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam.PracticeResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpecialSecondListActivityTest {

    @Before
    public void setUp() {
        new CPDoExerciseActivityTest().setUp();
    }

    @After
    public void tearDown() {
        new CPDoExerciseActivityTest().tearDown();
        // Token reset, so the next test starts logged out.
        ConstantInfo.user_token = "";
    }

    /** The sub-list as the home list, the detail or my specials open it: extra id. */
    private static Intent subList(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), SpecialSecondListActivity.class).putExtra("id", id);
    }

    private static int count(SpecialSecondListActivity screen) {
        // Reads the adapter's item count, which needs no layout.
        return ((RecyclerView) screen.findViewById(R.id.rv_special)).getAdapter().getItemCount();
    }

    @Test
    public void theSubListOfAnOwnedSubjectOpensSubjectPracticeAndAnUnboughtOneIsRefused() {
        ConstantInfo.user_token = StandIn.login("13900100005");
        SpecialSecondListActivity refused = CPDoExerciseActivityTest.open(SpecialSecondListActivity.class, subList(2));
        // Subject 2 is not owned, so the list only toasts and stays empty.
        StandIn.idleUntil(() -> "请先购买该专题".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(refused));

        // The free purchase of subject 1 is awaited, so it exists before that subject's list
        // loads.
        StandIn.await(new DataManager(refused).buyFreeSubject(1));
        // Kept as a controller so the list can be stopped under the practice and restarted
        // afterwards, as Android does when the practice closes.
        ActivityController<SpecialSecondListActivity> controller = Robolectric.buildActivity(SpecialSecondListActivity.class, subList(1)).setup();
        SpecialSecondListActivity list = controller.get();
        View decor = list.getWindow().getDecorView();
        StandIn.idleUntil(() -> count(list) == 2);
        assertEquals("[教育学高频考点, 心理学高频考点]", StandIn.itemTexts(decor, R.id.rv_special, R.id.tv_practice_title).toString());
        // Progress reads done/total: 0/4 and 0/3 before any answer.
        assertEquals("[0/4, 0/3]", StandIn.itemTexts(decor, R.id.rv_special, R.id.tv_progress_num).toString());
        StandIn.clickItem(decor, R.id.rv_special, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // sourceType 17, examPaperId 101 and the practice name are what the first item must pass
        // to the pager.
        assertEquals(17, intent.getIntExtra("sourceType", 0));
        assertEquals(101, intent.getIntExtra("examPaperId", 0));
        assertEquals("教育学高频考点", intent.getStringExtra("chapterName"));
        controller.pause().stop();//under the practice

        ChapterPracticePagerActivity pager = CPDoExerciseActivityTest.loaded(CPDoExerciseActivityTest.open(ChapterPracticePagerActivity.class, intent));
        assertEquals("1/4", CPDoExerciseActivityTest.text(pager, R.id.tv_question_num));//by type: 单选 1001 1006, 多选 1002, 判断 1003
        StandIn.clickItem(CPDoExerciseActivityTest.page(pager, 0), R.id.rv_select_list, 1);//B: wrong
        // The wrong count reaching 1 shows that the answer was recorded.
        StandIn.idleUntil(() -> CPDoExerciseActivityTest.text(pager, R.id.tv_question_wrong_num).equals("1"));
        ((ViewPager) pager.findViewById(R.id.vp_answer_recite)).setCurrentItem(1);
        // Page 1 becomes the current question, so the card marks it as current.
        StandIn.idleFor(300);
        pager.findViewById(R.id.tv_question_num).performClick();
        View card = pager.getWindow().getDecorView();
        // The card groups cells by question type, three groups here.
        StandIn.idleUntil(() -> card.findViewById(R.id.rv_ti_card) != null && ((RecyclerView) card.findViewById(R.id.rv_ti_card)).getAdapter().getItemCount() == 3);
        // Each group's name is followed by its cells' status values, so group order and every
        // cell's status are checked in one string: single choice has 1001, answered wrong, and
        // 1006, current; the other two groups have one undone cell each.
        StringBuilder cells = new StringBuilder();
        for (AnswerCardEntity.AnswerCardDetailsBean group : ((BaseQuickAdapter<AnswerCardEntity.AnswerCardDetailsBean, ?>) ((RecyclerView) card.findViewById(R.id.rv_ti_card)).getAdapter()).getData()) {
            cells.append(group.getQuestionTypeName());
            for (AnswerCardEntity.AnswerCardDetailsBean.AnswerSheetBean cell : group.getAnswerSheet()) {
                cells.append(' ').append(cell.getStatus());
            }
        }
        assertEquals("单选题 0 2多选题 3判断题 3", cells.toString());//wrong, current, not done
        card.findViewById(R.id.iv_close_card).performClick();

        // Back opens the exit dialog; confirming it finishes the pager and starts
        // PracticeResultActivity.
        pager.onBackPressed();
        StandIn.idleFor(400);
        pager.getWindow().getDecorView().findViewById(R.id.stv_confirm_exit).performClick();
        StandIn.idleUntil(pager::isFinishing);
        assertEquals(PracticeResultActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
        // Restarting the list after the practice makes it reload, so the first item's progress
        // becomes 1/4.
        controller.restart();
        StandIn.idleUntil(() -> StandIn.itemTexts(decor, R.id.rv_special, R.id.tv_progress_num).get(0).equals("1/4"));
        // The controller is driven through destroy, so the list doesn't outlive the test.
        controller.pause().stop().destroy();
    }
}
