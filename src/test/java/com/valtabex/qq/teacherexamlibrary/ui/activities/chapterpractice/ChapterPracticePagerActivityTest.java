/*
 * Tests the question pager screen itself. It reuses the helpers, setUp and tearDown of
 * CPDoExerciseActivityTest, so both classes share one static-state reset and one controller
 * cleanup. Each test logs in its own user and opens the pager on a chapter or on another source
 * type. It answers through tap and then checks the counters, the answer panel, the answer card,
 * collecting, settings, resuming and the result screen. Private helpers read a card cell's colour,
 * the option the server marked right, the back dialog and the clipboard.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice;

import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.chapter;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.current;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.loaded;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.open;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.page;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.pager;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.model.AnswerCardEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ExamQuestionEntity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam.PracticeResultActivity;
import com.valtabex.qq.teacherexamlibrary.ui.widgets.CircleProgressBar;
import com.valtabex.qq.teacherexamlibrary.utils.CommonRichTextActivity;
import com.valtabex.qq.teacherexamlibrary.utils.SPUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChapterPracticePagerActivityTest {

    @Before
    public void setUp() {
        // A new instance is enough, because everything the shared setUp touches is static.
        new CPDoExerciseActivityTest().setUp();
    }

    @After
    public void tearDown() {
        new CPDoExerciseActivityTest().tearDown();
    }

    private static void tap(View page, int option) {
        // option is a zero-based row of the option list: 0 is A and 1 is B.
        StandIn.clickItem(page, R.id.rv_select_list, option);
    }

    @Test
    public void answersEveryQuestionTypeWithMarksAnalysisAndCounters() {
        ConstantInfo.user_token = StandIn.login("13600100011");
        ChapterPracticePagerActivity pager = pager(111, "教育的概念", 0);

        View single = page(pager, 0);
        assertEquals(View.GONE, single.findViewById(R.id.tv_mutli_desc).getVisibility());//the title shows once, in the WebView
        WebView title = (WebView) ((ViewGroup) single.findViewById(R.id.ll_mutli_desc)).getChildAt(0);
        // The question text reaches the WebView as HTML passed to loadDataWithBaseURL.
        assertTrue(shadowOf(title).getLastLoadDataWithBaseURL().data.contains("教育是一种（  ）的活动。"));
        tap(single, 1);//B: wrong, stays
        StandIn.idleUntil(() -> text(pager, R.id.tv_question_wrong_num).equals("1"));
        // The counter shows the wrong answer, and the pager stays on page 0.
        assertEquals(0, current(pager));
        assertEquals(View.VISIBLE, single.findViewById(R.id.ll_answer_show).getVisibility());
        assertEquals("参考答案   A", text(single, R.id.stv_ck_answer));
        assertEquals("我的答案   B", text(single, R.id.stv_show_my_answer));
        // The accuracy is shown as a percentage of all users' answers, as the accuracy test
        // checks.
        assertTrue(text(single, R.id.tv_right_bite).endsWith("%"));
        assertEquals("教育是培养人的社会活动，这是教育的本质属性。", text(single, R.id.tv_question_analysis));
        StandIn.clickItem(single, R.id.rv_analysis_pic, 0);
        // Tapping the first analysis picture shows it in a dialog, which is dismissed so later
        // dialogs are the latest ones.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ((ViewPager) pager.findViewById(R.id.vp_answer_recite)).setCurrentItem(2);
        // Gives the pager time to build page 2 before it is read.
        StandIn.idleFor(300);
        tap(page(pager, 2), 0);//判断题 正确: right, goes on
        StandIn.idleUntil(() -> current(pager) == 3);
        // Still 1, because page 0 was answered wrong.
        assertEquals("1", text(pager, R.id.tv_question_right_num));

        View subjective = page(pager, 3);
        assertEquals(View.VISIBLE, subjective.findViewById(R.id.ll_subjective).getVisibility());
        subjective.findViewById(R.id.sll_subjective_zw).performClick();//mark as done: counts as right
        StandIn.idleUntil(() -> text(pager, R.id.tv_question_right_num).equals("2"));
        // Marking a subjective question as done also reveals its answer panel.
        assertEquals(View.VISIBLE, subjective.findViewById(R.id.ll_answer_show).getVisibility());

        // Page 4, the reading question, is built only after this idle.
        StandIn.idleFor(300);
        assertEquals(View.VISIBLE, page(pager, 4).findViewById(R.id.cl_reading).getVisibility());
        assertTrue(text(page(pager, 4), R.id.tv_yd_desc).length() > 0);
    }

    @Test
    public void multipleChoiceIsGradedAsASetOfLettersInAnyTapOrderAndWrongWhenPartial() {
        ConstantInfo.user_token = StandIn.login("13600100013");
        ChapterPracticePagerActivity pager = pager(111, "教育的概念", 0);
        // Page 1 holds the multiple-choice question, which is graded only when the confirm button
        // is pressed.
        View multiple = page(pager, 1);
        tap(multiple, 2);
        tap(multiple, 0);
        tap(multiple, 1);//C, A, B for A,B,C
        multiple.findViewById(R.id.stv_select_confirm_answer).performClick();
        StandIn.idleUntil(() -> text(pager, R.id.tv_question_right_num).equals("1"));
        // Nothing else was answered in this pager, so the first recorded result is this answer.
        assertTrue(ConstantInfo.pResultList.get(0).isCorrect());
        assertEquals("我的答案   A,B,C", text(multiple, R.id.stv_show_my_answer));
        // The answer text takes the right-answer colour.
        assertEquals(color(R.color.ti_right), ((TextView) multiple.findViewById(R.id.stv_show_my_answer)).getCurrentTextColor());

        // In the second chapter the multiple-choice key is also A,B,C. The two letters tapped are
        // a subset, so the answer counts as wrong.
        ChapterPracticePagerActivity partial = pager(4, "教师职业道德", 0);
        View page = page(partial, 1);
        tap(page, 1);
        tap(page, 0);//B, A for A,B,C
        page.findViewById(R.id.stv_select_confirm_answer).performClick();
        StandIn.idleUntil(() -> text(partial, R.id.tv_question_wrong_num).equals("1"));
        assertEquals("0", text(partial, R.id.tv_question_right_num));
        assertEquals(color(R.color.ti_wrong), ((TextView) page.findViewById(R.id.stv_show_my_answer)).getCurrentTextColor());

        View again = page(pager(111, "教育的概念", 0), 1);//the server kept the answer in option order
        assertEquals("我的答案   A,B,C", text(again, R.id.stv_show_my_answer));
        assertEquals(color(R.color.ti_right), ((TextView) again.findViewById(R.id.stv_show_my_answer)).getCurrentTextColor());
    }

    @Test
    public void theAccuracyIsTheShareOfRightAnswersOfAllUsers() {
        // Two users answer page 1. User 0 taps option 0 and is wrong; user 1 taps option 1 and is
        // right.
        for (int i = 0; i < 2; i++) {
            ConstantInfo.user_token = StandIn.login("1360010003" + i);
            ChapterPracticePagerActivity pager = pager(31, "教育法律法规", 0);
            tap(page(pager, 1), i);//错误 is right, 正确 wrong
            // Copied into an effectively final local so the lambda can read it.
            int answered = i;
            StandIn.idleUntil(() -> text(pager, answered == 0 ? R.id.tv_question_wrong_num : R.id.tv_question_right_num).equals("1"));
        }
        ConstantInfo.user_token = StandIn.login("13600100032");
        // A third user only opens the page: 1 right out of 2 answers gives 50%.
        assertEquals("50%", text(page(pager(31, "教育法律法规", 0), 1), R.id.tv_right_bite));
    }

    private static int color(int id) {
        // Resolves the colour in the current configuration, so it matches what the views were
        // given.
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    /** The background colour of the answer card's first cell in this group. */
    private static int cell(View card, int group) {
        RecyclerView groups = card.findViewById(R.id.rv_ti_card);
        // RecyclerView binds its children only during layout. The outer list is forced through
        // measure and layout with bounds tall enough for every group, otherwise
        // findViewHolderForAdapterPosition returns null.
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 5000);
        RecyclerView cells = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.rv_second_card);
        // The inner cell list needs the same forced layout before getChildAt(0) exists.
        cells.measure(0, 0);
        cells.layout(0, 0, 1000, 1000);
        // The cell's status is read as the solid colour of its GradientDrawable background.
        return ((GradientDrawable) cells.getChildAt(0).findViewById(R.id.stv_card_second).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void theAnswerCardShowsEachTypeWithItsStatusAndJumpsAndTheTypeTagJumpsToAType() {
        ConstantInfo.user_token = StandIn.login("13600100012");
        ChapterPracticePagerActivity pager = pager(111, "教育的概念", 0);
        tap(page(pager, 0), 1);//wrong
        View multiple = page(pager, 1);
        tap(multiple, 0);
        tap(multiple, 1);
        tap(multiple, 2);
        multiple.findViewById(R.id.stv_select_confirm_answer).performClick();
        StandIn.idleUntil(() -> current(pager) == 2);

        // Tapping the question counter opens the answer card.
        pager.findViewById(R.id.tv_question_num).performClick();
        View decor = pager.getWindow().getDecorView();
        StandIn.idleUntil(() -> {
            RecyclerView groups = decor.findViewById(R.id.rv_ti_card);
            // One group per question type, five in all, once the card's data has loaded.
            return groups != null && groups.getAdapter().getItemCount() == 5;
        });
        View card = (View) decor.findViewById(R.id.rv_ti_card).getParent();
        assertEquals("教育的概念", text(card, R.id.tv_answer_card_title));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_skip_subject_question).getVisibility());
        // Group 0 was answered wrong, group 1 answered right, group 2 is the current page and
        // group 3 is unanswered. Each shows its own colour.
        assertEquals(color(R.color.ti_wrong), cell(card, 0));
        assertEquals(color(R.color.answer_wrong_flag), cell(card, 1));
        assertEquals(color(R.color.current_ti), cell(card, 2));
        assertEquals(color(R.color.white), cell(card, 3));
        // Tapping the first cell of group 4 jumps the pager to page 4.
        StandIn.clickItem(((RecyclerView) card.findViewById(R.id.rv_ti_card)).findViewHolderForAdapterPosition(4).itemView, R.id.rv_second_card, 0);
        StandIn.idleUntil(() -> current(pager) == 4);

        ((ViewPager) pager.findViewById(R.id.vp_answer_recite)).setCurrentItem(3);
        StandIn.idleFor(300);
        // The type tag opens the list of question types.
        page(pager, 3).findViewById(R.id.stv_subject_tag).performClick();
        StandIn.idleFor(400);
        // The subjective page's look-answer button reveals the answer panel without grading.
        page(pager, 3).findViewById(R.id.sll_subjective_look_answer).performClick();
        assertEquals(View.VISIBLE, page(pager, 3).findViewById(R.id.ll_answer_show).getVisibility());
        RecyclerView types = decor.findViewById(R.id.rv_question_type);
        assertEquals(5, types.getAdapter().getItemCount());
        // Row 2 is the third type, whose first question is on page 2.
        StandIn.clickItem((View) types.getParent(), R.id.rv_question_type, 2);//判断题
        StandIn.idleUntil(() -> current(pager) == 2);
    }

    @Test
    public void collectAndUncollectAQuestion() {
        ConstantInfo.user_token = StandIn.login("13600100014");
        ChapterPracticePagerActivity pager = pager(112, "教育的起源与发展", 0);
        CheckBox collect = pager.findViewById(R.id.cb_collect);
        collect.performClick();
        // The label changes only after the server confirms the collect.
        StandIn.idleUntil(() -> collect.getText().toString().equals("已收藏"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        ChapterPracticePagerActivity again = pager(112, "教育的起源与发展", 0);
        CheckBox collected = again.findViewById(R.id.cb_collect);
        // A new pager reads the collected state back from the server.
        assertTrue(collected.isChecked());
        collected.performClick();
        StandIn.idleUntil(() -> collected.getText().toString().equals("收藏"));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // A third pager shows the uncollect was stored as well.
        assertFalse(pager(112, "教育的起源与发展", 0).<CheckBox>findViewById(R.id.cb_collect).isChecked());
    }

    @Test
    public void settingsChangeTheFontSizeOfEveryPageTheModeAndShareNeedsWeChat() {
        ConstantInfo.user_token = StandIn.login("13600100015");
        ChapterPracticePagerActivity pager = pager(112, "教育的起源与发展", 0);
        View decor = pager.getWindow().getDecorView();
        pager.findViewById(R.id.iv_btn_set).performClick();
        StandIn.idleFor(400);
        decor.findViewById(R.id.ll_click_big).performClick();
        StandIn.idleFor(300);
        // The big-font item stores sizeType 3 in SPUtils; 2 is the default read here.
        assertEquals(3, (int) (Integer) SPUtils.get("sizeType", 2));
        for (int i = 0; i < 2; i++) {
            // The text size applies to every built page, not just the current one: 13 × 1.2 =
            // 15.6.
            assertEquals(13 * 1.2f, ((TextView) page(pager, i).findViewById(R.id.tv_mutli_title)).getTextSize(), 0.01f);
            WebView title = (WebView) ((ViewGroup) page(pager, i).findViewById(R.id.ll_mutli_desc)).getChildAt(0);
            // The WebView titles are reloaded with HTML that carries the new font size.
            assertTrue(shadowOf(title).getLastLoadDataWithBaseURL().data.contains("font-size: 20px"));
        }

        tap(page(pager, 0), 1);//B for A: wrong, the page stays
        StandIn.idleUntil(() -> text(pager, R.id.tv_question_wrong_num).equals("1"));
        pager.findViewById(R.id.tv_recite_model).performClick();
        // Recite mode shows the recite layout and hides the answer layout on the page.
        assertEquals(View.VISIBLE, page(pager, 0).findViewById(R.id.ll_recite_model).getVisibility());
        assertEquals(View.GONE, page(pager, 0).findViewById(R.id.ll_answer_model).getVisibility());
        StandIn.idleFor(50);//a ButterKnife click waits for the next frame
        pager.findViewById(R.id.tv_answer_model).performClick();
        assertEquals(View.VISIBLE, page(pager, 0).findViewById(R.id.ll_answer_model).getVisibility());
        assertEquals(View.VISIBLE, page(pager, 0).findViewById(R.id.ll_answer_show).getVisibility());//answered
        assertEquals(View.GONE, page(pager, 1).findViewById(R.id.ll_answer_show).getVisibility());//not yet

        StandIn.idleFor(50);
        pager.findViewById(R.id.tv_share).performClick();
        StandIn.idleFor(400);
        decor.findViewById(R.id.ll_send_friend).performClick();
        // Sending to a friend needs WeChat; without it the share only shows this toast.
        assertEquals("分享失败，请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** The option the server marked right on this page. */
    private static int rightOption(ChapterPracticePagerActivity pager, int position) {
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("type") == position) {
                // The right answer is the option whose ischecked flag the server set in the
                // serialized question. If no option has the flag, or no fragment is at the
                // position, the AssertionError is thrown.
                List<ExamQuestionEntity.OptionListBean> options = ((ExamQuestionEntity) fragment.getArguments().getSerializable("type_entity")).getOptionList();
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).getIschecked()) {
                        return i;
                    }
                }
            }
        }
        throw new AssertionError();
    }

    /** Back: the exit dialog, or on the last page the done dialog. */
    private static View back(ChapterPracticePagerActivity pager) {
        pager.onBackPressed();
        // Gives the dialog time to show. The decor view is returned so the caller can search the
        // dialog's buttons in it.
        StandIn.idleFor(400);
        return pager.getWindow().getDecorView();
    }

    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; this throws if nothing has been copied yet.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void finishingAChapterRecordsItAndTheResultPageShowsTheFiguresAndTheAdvert() {
        ConstantInfo.user_token = StandIn.login("13600100016");
        ChapterPracticePagerActivity pager = pager(112, "教育的起源与发展", 0);
        View first = page(pager, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_video_teach).getVisibility());
        // The first question carries a video section with two videos.
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv_play_video)).getAdapter().getItemCount());
        // Taps any option but the right one: if the right answer is 0, option 1 is tapped,
        // otherwise option 0.
        tap(first, rightOption(pager, 0) == 0 ? 1 : 0);
        StandIn.idleUntil(() -> text(pager, R.id.tv_question_wrong_num).equals("1"));
        ((ViewPager) pager.findViewById(R.id.vp_answer_recite)).setCurrentItem(1);
        // This chapter has two questions, so page 1 is the last.
        StandIn.idleUntil(() -> ConstantInfo.isLastPage);
        tap(page(pager, 1), rightOption(pager, 1));//the last page: the done dialog comes
        StandIn.idleUntil(() -> pager.getWindow().getDecorView().findViewById(R.id.stv_next_chapter) != null);
        pager.getWindow().getDecorView().findViewById(R.id.stv_confirm_exit).performClick();
        StandIn.idleUntil(pager::isFinishing);
        // Confirming the done dialog finishes with 114 and also starts the result screen.
        assertEquals(114, shadowOf(pager).getResultCode());

        PracticeResultActivity result = open(PracticeResultActivity.class, shadowOf(pager).getNextStartedActivity());
        assertEquals("2", text(result, R.id.tv_total_num));
        assertEquals("1", text(result, R.id.wrong_num));
        // 2 questions with 1 wrong gives 1 right of 2, which is 50; the progress circle animates
        // up to that value.
        assertEquals("50", text(result, R.id.tv_right_bite));
        StandIn.idleUntil(() -> ((CircleProgressBar) result.findViewById(R.id.circle_loading)).getProgress() == 50);
        // The download row is hidden after chapter practice but shown after random practice.
        assertEquals(View.GONE, result.findViewById(R.id.srl_download).getVisibility());
        result.findViewById(R.id.cv_advertise).performClick();
        Intent advert = shadowOf(result).getNextStartedActivity();
        assertEquals(CommonRichTextActivity.class.getName(), advert.getComponent().getClassName());
        // The advert opens the rich-text page with type 3 and its title.
        assertEquals(3, advert.getIntExtra("type", 0));
        assertEquals("教师招聘备考指南", advert.getStringExtra("title"));

        CPDoExerciseActivity entry = chapter(112, "教育的起源与发展");//done: next time from the first question
        entry.findViewById(R.id.stv_start_practice).performClick();
        // A finished chapter starts again at index 0.
        assertEquals(0, shadowOf(entry).getNextStartedActivity().getIntExtra("index", -1));
    }

    @Test
    public void randomPracticeHasItsOwnSetCardAndPdfLink() {
        ConstantInfo.user_token = StandIn.login("13600100017");
        ConstantInfo.isVip = true;
        ConstantInfo.cityName = "北京-小学";
        ConstantInfo.isDownload = true;
        ChapterPracticePagerActivity pager = loaded(open(ChapterPracticePagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChapterPracticePagerActivity.class)
                .putExtra("examPaperId", 0).putExtra("sourceType", 5)));
        assertEquals("1/10", text(pager, R.id.tv_question_num));
        pager.findViewById(R.id.stv_download).performClick();
        // The download button copies a PDF link to the clipboard.
        assertTrue(clip().endsWith("/files/random_questions.pdf"));
        tap(page(pager, 0), rightOption(pager, 0));
        StandIn.idleUntil(() -> current(pager) == 1);
        assertEquals("1", text(pager, R.id.tv_question_right_num));

        StandIn.idleFor(50);
        pager.findViewById(R.id.tv_question_num).performClick();
        View decor = pager.getWindow().getDecorView();
        StandIn.idleUntil(() -> decor.findViewById(R.id.rv_ti_card) != null && ((RecyclerView) decor.findViewById(R.id.rv_ti_card)).getAdapter().getItemCount() > 0);
        View card = (View) decor.findViewById(R.id.rv_ti_card).getParent();
        // Adds up the cells of every group: one cell per question, so 10 for this set.
        int cells = 0;
        for (AnswerCardEntity.AnswerCardDetailsBean group : ((ChapterPracticePagerActivity.TiCardAdapter) ((RecyclerView) card.findViewById(R.id.rv_ti_card)).getAdapter()).getData()) {
            cells += group.getAnswerSheet().size();
        }
        assertEquals(10, cells);
        // The first group's first cell, answered right, shows answer_wrong_flag, just as in the
        // chapter card test.
        assertEquals(color(R.color.answer_wrong_flag), cell(card, 0));
        card.findViewById(R.id.iv_close_card).performClick();

        ((ViewPager) pager.findViewById(R.id.vp_answer_recite)).setCurrentItem(9);
        StandIn.idleUntil(() -> ConstantInfo.isLastPage);
        View done = back(pager);//on the last page: the done dialog
        assertNotNull(done.findViewById(R.id.stv_next_chapter));
        done.findViewById(R.id.stv_confirm_exit).performClick();
        // Confirming starts the result screen and passes sourceType 5 on to it.
        Intent started = shadowOf(pager).getNextStartedActivity();
        assertEquals(5, started.getIntExtra("sourceType", 0));
        PracticeResultActivity result = open(PracticeResultActivity.class, started);
        // After random practice the download row becomes visible, and copying the link shows a
        // toast.
        StandIn.idleUntil(() -> result.findViewById(R.id.srl_download).getVisibility() == View.VISIBLE);
        result.findViewById(R.id.stv_download).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(clip().endsWith("/files/random_questions.pdf"));
    }

    @Test
    public void easyWrongPracticeResumesWhereTheUserLeft() {
        ConstantInfo.user_token = StandIn.login("13600100018");
        ConstantInfo.isVip = true;
        ConstantInfo.cityName = "北京-小学";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterPracticePagerActivity.class)
                .putExtra("examPaperId", 0).putExtra("sourceType", 8).putExtra("chapterName", "精选易错题");
        ChapterPracticePagerActivity pager = loaded(open(ChapterPracticePagerActivity.class, intent));
        // The easy-wrong set, sourceType 8, has six questions.
        assertEquals("1/6", text(pager, R.id.tv_question_num));
        ((ViewPager) pager.findViewById(R.id.vp_answer_recite)).setCurrentItem(3);
        StandIn.idleFor(300);
        // The user leaves from page 3, the fourth question.
        back(pager).findViewById(R.id.stv_confirm_exit).performClick();
        StandIn.idleUntil(pager::isFinishing);

        ChapterPracticePagerActivity again = loaded(open(ChapterPracticePagerActivity.class, intent));
        // Opening the same intent again resumes on page 3.
        StandIn.idleUntil(() -> current(again) == 3);
    }
}
