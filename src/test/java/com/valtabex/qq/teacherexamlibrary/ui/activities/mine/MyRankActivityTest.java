/*
 * Robolectric test of the ranking screen, built on the shared CPDoExerciseActivityTest fixture.
 * Two users log in in turn and answer first questions correctly, one twice and one once. The
 * second user, still logged in, opens the rank from home tile 5. The list must place the first
 * user above the second and show the second's right count and place, and the header must repeat
 * that place.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.mine;

import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.pager;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.text;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.MyWrongNewQuestionActivityTest.answer;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.MyWrongNewQuestionActivityTest.fromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyRankActivityTest {

    @Before
    public void setUp() {
        new CPDoExerciseActivityTest().setUp();
    }

    @After
    public void tearDown() {
        new CPDoExerciseActivityTest().tearDown();
    }

    @Test
    public void theRankOrdersEveryoneByRightAnswersAndShowsTheUsersPlace() {
        ConstantInfo.user_token = StandIn.login("13200188005");//two right
        answer(pager(111, "教育的概念", 0), 0, 0);
        answer(pager(112, "教育的起源与发展", 0), 0, 0);
        // Switching the token makes the next answer count for the second user, who is the one
        // viewing the rank.
        ConstantInfo.user_token = StandIn.login("13200188006");//one right
        answer(pager(111, "教育的概念", 0), 0, 0);

        MyRankActivity rank = fromHome(MyRankActivity.class, 5);
        // A filled my-rank line means the rank data has arrived.
        StandIn.idleUntil(() -> !text(rank, R.id.tv_my_rank).isEmpty());
        View decor = rank.getWindow().getDecorView();
        List<String> names = StandIn.itemTexts(decor, R.id.rv_rank, R.id.tv_name);
        int other = names.indexOf("学员8005");
        int mine = names.indexOf("学员8006");
        // Only the relative order is checked: other seeded users may rank anywhere, so both rows
        // are found by name.
        assertTrue(other >= 0 && other < mine);
        assertEquals("答对1题", StandIn.itemTexts(decor, R.id.rv_rank, R.id.tv_right_num).get(mine));
        List<String> places = StandIn.itemTexts(decor, R.id.rv_rank, R.id.tv_rank);
        // The place numbers shown, not just the list positions, must also order the two users.
        assertTrue(Integer.parseInt(places.get(other)) < Integer.parseInt(places.get(mine)));
        // The header is built from the viewer's own place and right count.
        assertEquals("我的排名：第" + places.get(mine) + "名    答对1题", text(rank, R.id.tv_my_rank));
    }
}
