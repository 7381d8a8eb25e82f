/*
 * Robolectric test of the do-exam record screen, built on the shared CPDoExerciseActivityTest
 * fixture. One user answers chapter 111's first question wrong and then right, and chapter 112's
 * first question wrong. The record screen is then opened from home tile 6, and its totals must
 * count each question once, by its latest answer.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.mine;

import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.pager;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.text;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.MyWrongNewQuestionActivityTest.answer;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.MyWrongNewQuestionActivityTest.fromHome;
import static org.junit.Assert.assertEquals;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDoExamRecordActivityTest {

    @Before
    public void setUp() {
        new CPDoExerciseActivityTest().setUp();
    }

    @After
    public void tearDown() {
        new CPDoExerciseActivityTest().tearDown();
    }

    @Test
    public void theRecordCountsEachQuestionDoneByTheLastAnswerToIt() {
        ConstantInfo.user_token = StandIn.login("13200188007");
        // Option 1 is the wrong choice and option 0 the right one for these first questions, as
        // the rank test also relies on.
        answer(pager(111, "教育的概念", 0), 0, 1);//wrong
        answer(pager(111, "教育的概念", 0), 0, 0);//the same question, right now
        answer(pager(112, "教育的起源与发展", 0), 0, 1);//wrong

        // Two distinct questions were done: 111's ends right and 112's wrong, giving 1 right, 1
        // wrong and 1 of 2 = 50%; all three answers fall on one day.
        MyDoExamRecordActivity record = fromHome(MyDoExamRecordActivity.class, 6);
        StandIn.idleUntil(() -> !text(record, R.id.tv_done_num).isEmpty());
        assertEquals("累计做题 2 道", text(record, R.id.tv_done_num));
        assertEquals("答对 1 道", text(record, R.id.tv_right_num));
        assertEquals("答错 1 道", text(record, R.id.tv_wrong_num));
        assertEquals("正确率 50%", text(record, R.id.tv_accuracy));
        assertEquals("坚持做题 1 天", text(record, R.id.tv_days));
    }
}
