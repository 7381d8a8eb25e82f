/*
 * Exercises a past paper's detail screen and the server's scoring of it. open() starts the screen
 * with examId and sourceType 6, then waits for the cover. start() taps start and waits for the
 * question pager. The first test answers a question, jumps through the answer card, leaves,
 * resumes at the saved place and hands the paper in. The second test scores straight through
 * DataManager and checks the points, the correct count and the ranking. setUp resets the static
 * answering options each test relies on.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerCardEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommitExamPaperEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ExamRankEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TrueExamDetailActivityTest {

    @Before
    public void setUp() {
        StandIn.server();
        // Static settings carry over between tests. rightSkipNext true makes a right answer move
        // on to the next question, which the first test relies on.
        ConstantInfo.currentTiType = 1;
        ConstantInfo.rightSkipNext = true;
    }

    /** A paper's detail as the exam list opens it (past papers). */
    private static TrueExamDetailActivity open(int examId) {
        TrueExamDetailActivity detail = Robolectric.buildActivity(TrueExamDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrueExamDetailActivity.class)
                        .putExtra("examId", examId).putExtra("sourceType", 6)).setup().get();
        // The cover's name shows once the detail reply is bound. The extra idle lets the rest of
        // the cover settle.
        StandIn.idleUntil(() -> text(detail, R.id.tv_exam_name).length() > 0);
        StandIn.idleFor(300);
        return detail;
    }

    private static String text(Object root, int id) {
        // Accepts the activity or any view, such as a pager page or a dialog's list.
        View view = root instanceof TrueExamDetailActivity ? ((TrueExamDetailActivity) root).getWindow().getDecorView() : (View) root;
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Starts (or continues) the paper and waits for its pages. */
    private static void start(TrueExamDetailActivity detail) {
        detail.findViewById(R.id.stv_start_exam).performClick();
        // ll_exam becoming visible marks the switch from cover to questions. The idle lets the
        // pager build its first pages.
        StandIn.idleUntil(() -> detail.findViewById(R.id.ll_exam).getVisibility() == View.VISIBLE);
        StandIn.idleFor(500);
    }

    @Test
    public void aPaperIsDoneFromItsCoverResumedWhereLeftAndHandedInForAScoreAndARank() {
        ConstantInfo.user_token = StandIn.login("13300100001");
        TrueExamDetailActivity detail = open(1);
        assertEquals("2023年广东教师招聘真题", text(detail, R.id.tv_exam_name));
        // The cover numbers come from the paper: 4 questions, 20 points in all and 120 minutes.
        assertEquals("题目数量：4题", text(detail, R.id.tv_question_count));
        assertEquals("试卷总分：20分", text(detail, R.id.tv_total_score));
        assertEquals("考试时间：120分钟", text(detail, R.id.tv_exam_time));
        assertEquals("开始答题", text(detail, R.id.stv_start_exam));

        start(detail);
        assertEquals("1/4", text(detail, R.id.tv_question_num));
        Fragment page = detail.getSupportFragmentManager().getFragments().get(0);
        // Option 0 is right for the first question, so with rightSkipNext the pager moves to 2/4
        // by itself.
        StandIn.clickItem(page.getView(), R.id.rv_select_list, 0);//A: right, on to the next
        StandIn.idleUntil(() -> text(detail, R.id.tv_question_num).equals("2/4"));

        // Tapping the question counter opens the answer card in a dialog, which is then searched
        // through the window.
        detail.findViewById(R.id.tv_question_num).performClick();//答题卡: go to question 3
        StandIn.idleFor(500);
        View card = detail.getWindow().getDecorView().findViewById(R.id.rv_ti_card);
        StandIn.idleUntil(() -> StandIn.itemTexts(card, R.id.rv_ti_card, R.id.iv_question_title).size() > 0);
        assertEquals(java.util.Arrays.asList("单选题", "多选题", "判断题"), StandIn.itemTexts(card, R.id.rv_ti_card, R.id.iv_question_title));
        // Status 1 marks a question answered right and 2 the current one, so question 1 is done
        // and question 2 is where the user is.
        AnswerCardEntity.AnswerCardDetailsBean single = ((TrueExamDetailActivity.TiCardAdapter) ((androidx.recyclerview.widget.RecyclerView) card).getAdapter()).getData().get(0);
        assertEquals(1, single.getAnswerSheet().get(0).getStatus());//answered right
        assertEquals(2, single.getAnswerSheet().get(1).getStatus());//the current one
        View group = ((androidx.recyclerview.widget.RecyclerView) card).findViewHolderForAdapterPosition(1).itemView;
        // Group 1 is '多选题', and its first item is question 3. Tapping it sets the pager to index
        // 2, shown as 3/4.
        StandIn.clickItem(group, R.id.rv_second_card, 0);
        StandIn.idleFor(500);
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.vp_answer_recite)).getCurrentItem());
        assertEquals("3/4", text(detail, R.id.tv_question_num));

        detail.onBackPressed();//leave: the place is saved
        StandIn.idleFor(500);
        // Going back asks for confirmation, and confirming saves the current place before the
        // screen closes.
        detail.getWindow().getDecorView().findViewById(R.id.stv_confirm_exit).performClick();
        StandIn.idleUntil(detail::isFinishing);

        TrueExamDetailActivity again = open(1);
        // A saved place turns the start button into '继续答题', and the pager resumes at 3/4.
        assertEquals("继续答题", text(again, R.id.stv_start_exam));
        start(again);
        assertEquals("3/4", text(again, R.id.tv_question_num));
        again.findViewById(R.id.tv_commit_exam).performClick();
        StandIn.idleUntil(() -> again.findViewById(R.id.tv_rank).getVisibility() == View.VISIBLE);
        // Worked number: only the first answer is right, and at 5 points each that scores 5. As
        // the only one handed in, the user ranks 1 of 1.
        assertEquals("本次得分：5分（答对1题）", text(again, R.id.tv_score));
        assertEquals("排名：第1名 / 共1人", text(again, R.id.tv_rank));
        // Handing in clears the saved place, so a fresh open shows the start label again.
        assertEquals("开始答题", text(open(1), R.id.stv_start_exam));//handed in: the place is cleared
    }

    @Test
    public void handingInScoresOnlyRightAnswersToThePaperAndKeepsOneResultPerUser() {
        DataManager data = new DataManager(RuntimeEnvironment.getApplication());
        ConstantInfo.user_token = StandIn.login("13300100002");
        // Answers sent with sourceType 6 count for paper 2. The third is sent with sourceType 1
        // and a null argument, so although right it does not count for the paper.
        StandIn.await(data.confirmAnswer(2, 1007, 0, 6, "A"));//right
        StandIn.await(data.confirmAnswer(2, 1008, 1, 6, "B"));//wrong
        StandIn.await(data.confirmAnswer(2, 1009, null, 1, "B"));//right, but in chapter 2, not for the paper
        CommitExamPaperEntity first = StandIn.await(data.commitExamPaper(2, 6)).getData();
        // Worked number: one right answer at 5 points gives 5, and one correct.
        assertEquals(5, first.getScore());
        assertEquals(1, first.getCorrectCount());

        StandIn.await(data.confirmAnswer(2, 1008, 1, 6, "A"));//put right, handed in again
        // After the wrong answer is changed to the right one, the second hand-in scores 2 times 5,
        // that is 10. The user still ranks 1 of 1, because each user keeps a single result.
        assertEquals(10, StandIn.await(data.commitExamPaper(2, 6)).getData().getScore());
        ExamRankEntity rank = StandIn.await(data.ExamPaperRanking(2)).getData();
        assertEquals(1, rank.getRank());
        assertEquals(1, rank.getTotal());

        ConstantInfo.user_token = StandIn.login("13300100003");
        // A second user who answered nothing scores 0. That ranks below 10, so 2 of 2.
        assertEquals(0, StandIn.await(data.commitExamPaper(2, 6)).getData().getScore());
        rank = StandIn.await(data.ExamPaperRanking(2)).getData();
        assertEquals(2, rank.getRank());
        assertEquals(2, rank.getTotal());
        // Paper 1 was not handed in, so its ranking request returns a code other than OK.
        assertTrue(StandIn.await(data.ExamPaperRanking(1)).getCode() != StandInServer.OK);//not handed in
    }
}
