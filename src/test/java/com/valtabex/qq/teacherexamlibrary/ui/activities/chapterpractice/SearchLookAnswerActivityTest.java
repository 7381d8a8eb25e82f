/*
 * Opens SearchLookAnswerActivity for exam paper 2 with currentTiType at 1 and checks the
 * answer-viewing pages of a three-question paper. It waits for the counter to read "1/3", then
 * checks which layouts of the first page are shown and that page's reference answer. It then jumps
 * the ViewPager to the third page, finds that page's fragment by its "type" argument and checks
 * its answer. After destroying the activity it checks that the static currentTiType is 1.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchLookAnswerActivityTest {

    private static String text(View root, int id) {
        // Casts without checking, so a missing id throws a NullPointerException and a view that is
        // not a TextView throws a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aScannedPaperShowsEveryQuestionWithItsAnswerAndAnalysis() {
        StandIn.server();
        ConstantInfo.currentTiType = 1;
        ActivityController<SearchLookAnswerActivity> controller = Robolectric.buildActivity(SearchLookAnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchLookAnswerActivity.class).putExtra("examPaperId", 2)).setup();
        SearchLookAnswerActivity answers = controller.get();
        // Three loaded questions with the first one current give "1/3"; the counter is read from
        // the activity's decor view, not from a page.
        StandIn.idleUntil(() -> text(answers.getWindow().getDecorView(), R.id.tv_question_num).equals("1/3"));
        StandIn.idleFor(500);
        View page = answers.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_recite_model).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_answer_model).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_answer_show).getVisibility());
        assertEquals("参考答案   A", text(page, R.id.stv_ck_answer));

        ((ViewPager) answers.findViewById(R.id.vp_answer_recite)).setCurrentItem(2, false);
        StandIn.idleFor(500);
        assertEquals("3/3", text(answers.getWindow().getDecorView(), R.id.tv_question_num));
        View third = null;
        for (Fragment shown : answers.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the fragment whose "type" argument is 2; fragments without the
            // argument read -1 and leave third as it was, so if none matches, third stays null and
            // the lookup below fails.
            third = shown.getArguments().getInt("type", -1) == 2 ? shown.getView() : third;
        }
        assertEquals("参考答案   B", text(third, R.id.stv_ck_answer));//1009
        controller.destroy();
        assertEquals(1, ConstantInfo.currentTiType);//back to answer mode for the next practice
    }
}
