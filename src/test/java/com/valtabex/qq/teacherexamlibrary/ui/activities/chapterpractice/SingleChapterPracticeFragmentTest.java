/*
 * Robolectric tests of a chapter-practice page's extras: the comment list with its advert row, the
 * screen with all comments, writing, liking and deleting comments, the per-user like toggle,
 * server-side deletion of comments and notes, the error report and the analysis videos. Setup,
 * teardown and the open, page, pager and text helpers come from CPDoExerciseActivityTest, and this
 * class adds item, count and enter for lists and the comment input. Tests that act as a user first
 * put a StandIn.login token into ConstantInfo.user_token. Most of them drive the UI and then wait
 * with StandIn.idleUntil for the server's reply to show.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice;

import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.open;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.page;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.pager;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.model.AdvertiseEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.CommentEntity;
import com.valtabex.qq.teacherexamlibrary.ui.widgets.JzvdStdPlayNext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class SingleChapterPracticeFragmentTest {

    @Before
    public void setUp() {
        // A fresh CPDoExerciseActivityTest instance runs that class's setup, so these tests share
        // its preparation without extending it; tearDown does the same with its teardown.
        new CPDoExerciseActivityTest().setUp();
    }

    @After
    public void tearDown() {
        // commentAdvertise is a static that only the first test sets; clearing it keeps the advert
        // row out of the comment lists of tests run later.
        ConstantInfo.commentAdvertise = null;
        new CPDoExerciseActivityTest().tearDown();
    }

    /** The item views of a list, laid out as StandIn.clickItem does. */
    private static View item(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Measuring and laying out the list in a 1000 by 5000 area makes the RecyclerView bind its
        // rows, since findViewHolderForAdapterPosition finds no holder without a layout; a
        // position outside the laid-out rows still gives null and a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(View root, int listId) {
        // Counts adapter items, not comments, so an advert row counts too: in the first test, 7 is
        // six comments plus the advert.
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The keyboard's Enter on the input. */
    private static void enter(EditText input) {
        // Only the ACTION_DOWN event is sent and no ACTION_UP follows, so the page must act on the
        // down event alone.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void theFirstSixCommentsShowWithTheAdvertAfterTheSecondAndMoreOpensThemAll() {
        // The second advert (index 1) of the server's seed becomes the comment advert before the
        // pager opens, so the first page's list is built with it.
        ConstantInfo.commentAdvertise = new Gson().fromJson(StandIn.server().seed().getAsJsonArray("adverts").get(1), AdvertiseEntity.class);
        ChapterPracticePagerActivity pager = pager(12, "教育目的", 0);
        View page = page(pager, 0);
        // Seven rows: the checks below find the advert at position 2, after the first two
        // comments, and a named writer at position 0.
        StandIn.idleUntil(() -> count(page, R.id.rv_user_comment) == 7);
        assertEquals(View.VISIBLE, item(page, R.id.rv_user_comment, 2).findViewById(R.id.cv_advertise_pic).getVisibility());
        assertEquals(View.GONE, item(page, R.id.rv_user_comment, 2).findViewById(R.id.ll_comment_content).getVisibility());
        assertEquals("青青", text(item(page, R.id.rv_user_comment, 0), R.id.tv_user_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_look_more_comment).getVisibility());

        page.findViewById(R.id.tv_look_more_comment).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue; it must carry the first
        // page's question id.
        Intent more = shadowOf(pager).getNextStartedActivity();
        assertEquals(1008, more.getIntExtra("questionId", 0));
        // open builds the activity from the started intent, as the app itself would launch it.
        LookMoreCommentActivity all = open(LookMoreCommentActivity.class, more);
        View root = all.getWindow().getDecorView();
        StandIn.idleUntil(() -> count(root, R.id.rv_all_comment) == 7);
        assertEquals("小林", text(item(root, R.id.rv_all_comment, 6), R.id.tv_user_name));
    }

    @Test
    public void aCommentIsWrittenFromTheInputLikedAndDeletedByItsWriter() {
        // A fresh login's token makes the comment, like and delete below belong to this user,
        // which is what shows the mine tag and the delete icon.
        ConstantInfo.user_token = StandIn.login("13400100011");
        ChapterPracticePagerActivity pager = pager(12, "教育目的", 0);
        ((ViewPager) pager.findViewById(R.id.vp_answer_recite)).setCurrentItem(1);
        // The second page (index 1) holds a question with one comment; the idle lets the pager
        // settle before that page is read.
        StandIn.idleFor(300);
        View page = page(pager, 1);
        StandIn.idleUntil(() -> count(page, R.id.rv_user_comment) == 1);
        EditText input = page.findViewById(R.id.edt_input_comment);
        // With the input empty, Enter only shows a toast and the list stays at one row.
        enter(input);
        assertEquals("请先输入评论内容！", ShadowToast.getTextOfLatestToast());
        input.setText("激励作用也要记");
        enter(input);
        // The new comment is added at the top, so the count goes from 1 to 2 and position 0
        // becomes this user's comment; the input is cleared after sending.
        StandIn.idleUntil(() -> count(page, R.id.rv_user_comment) == 2);
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("", input.getText().toString());
        View mine = item(page, R.id.rv_user_comment, 0);
        assertEquals("激励作用也要记", text(mine, R.id.tv_comment_content));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.stv_mine).getVisibility());
        // The delete icon is hidden on the other writer's comment at position 1.
        assertEquals(View.GONE, item(page, R.id.rv_user_comment, 1).findViewById(R.id.iv_delete_comment).getVisibility());

        mine.findViewById(R.id.iv_user_thumb).performClick();
        // Rows are looked up again after each server reply instead of reusing mine, since the list
        // may rebind them; the like count reads "1" once the like is stored.
        StandIn.idleUntil(() -> text(item(page, R.id.rv_user_comment, 0), R.id.tv_thumb_num).equals("1"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        item(page, R.id.rv_user_comment, 0).findViewById(R.id.iv_delete_comment).performClick();
        // Deleting the user's own comment takes the list back to the single original comment at
        // position 0.
        StandIn.idleUntil(() -> count(page, R.id.rv_user_comment) == 1);
        assertEquals("删除评论成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("小林", text(item(page, R.id.rv_user_comment, 0), R.id.tv_user_name));

        input.setText("软键盘的搜索键也发送");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);//the soft keyboard's action comes without a KeyEvent
        // The soft-keyboard action sends just as Enter does: the list grows to 2 with the new text
        // at position 0.
        StandIn.idleUntil(() -> count(page, R.id.rv_user_comment) == 2);
        assertEquals("软键盘的搜索键也发送", text(item(page, R.id.rv_user_comment, 0), R.id.tv_comment_content));
        item(page, R.id.rv_user_comment, 0).findViewById(R.id.iv_delete_comment).performClick();//the question's comments as they were
        StandIn.idleUntil(() -> count(page, R.id.rv_user_comment) == 1);
    }

    @Test
    public void aSecondLikeTakesBackOnlyThatUsersLike() {
        // Two users log in, and the second acts through DataManager before the first opens the
        // list, so the first user's like lands on a count that already includes another user's
        // like.
        String first = StandIn.login("13400100012");
        ConstantInfo.user_token = StandIn.login("13400100013");
        StandIn.await(new DataManager(RuntimeEnvironment.getApplication()).thumbQuestionComment(8, 1009));//another user likes it
        ConstantInfo.user_token = first;
        LookMoreCommentActivity all = open(LookMoreCommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), LookMoreCommentActivity.class).putExtra("questionId", 1009));
        View root = all.getWindow().getDecorView();
        StandIn.idleUntil(() -> count(root, R.id.rv_all_comment) == 1);
        // The 3 already includes the other user's like. The first tap takes it to 4 and the second
        // back to 3, so the second tap removes only this user's like.
        assertEquals("3", text(item(root, R.id.rv_all_comment, 0), R.id.tv_thumb_num));
        item(root, R.id.rv_all_comment, 0).findViewById(R.id.iv_user_thumb).performClick();
        StandIn.idleUntil(() -> text(item(root, R.id.rv_all_comment, 0), R.id.tv_thumb_num).equals("4"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        StandIn.idleFor(50);
        item(root, R.id.rv_all_comment, 0).findViewById(R.id.iv_user_thumb).performClick();
        StandIn.idleUntil(() -> text(item(root, R.id.rv_all_comment, 0), R.id.tv_thumb_num).equals("3"));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletedCommentsAndNotesLeaveTheServerAndOnlyTheirWriterMayDelete() {
        DataManager data = new DataManager(RuntimeEnvironment.getApplication());
        String other = StandIn.login("13400100014");
        String writer = StandIn.login("13400100015");
        ConstantInfo.user_token = writer;
        // As the writer, a note and then a comment are stored on question 1018 directly through
        // DataManager, with no screen involved.
        StandIn.await(data.writeNote("", 1018, "法律依据是义务教育法", 2, 0, 1, 31));
        StandIn.await(data.commentSomeQuestion(1018, "义务教育法第二条", 0));
        List<CommentEntity> comments = StandIn.await(data.getQuestionCommentData(1018)).getData();
        assertEquals(1, comments.size());//the note is not a comment
        // The note's id is read so that it can be deleted below through the same delete call as
        // comments.
        int noteId = StandIn.await(data.getQuestionNote(1018)).getData().getId();

        ConstantInfo.user_token = other;
        // With the other user's token the delete is refused with that message, and the comment
        // stays on the server.
        BaseResultEntity<Object> refused = StandIn.await(data.deleteQuestionMyComment(comments.get(0).getId()));
        assertEquals("只能删除自己的评论", refused.getMessage());
        assertEquals(1, StandIn.await(data.getQuestionCommentData(1018)).getData().size());

        ConstantInfo.user_token = writer;
        StandIn.await(data.deleteQuestionMyComment(comments.get(0).getId()));
        // The note is removed with deleteQuestionMyComment as well, after which the comment list
        // is empty and getQuestionNote returns null data.
        StandIn.await(data.deleteQuestionMyComment(noteId));
        assertTrue(StandIn.await(data.getQuestionCommentData(1018)).getData().isEmpty());
        assertNull(StandIn.await(data.getQuestionNote(1018)).getData());
    }

    @Test
    public void anErrorReportIsSentWithItsTypeAndKeptByTheServer() {
        ConstantInfo.user_token = StandIn.login("13400100016");
        ChapterPracticePagerActivity pager = pager(12, "教育目的", 0);
        // The report screen is opened from the intent that this tap started.
        page(pager, 0).findViewById(R.id.stv_find_wrong).performClick();
        ErrorCorrectionActivity report = open(ErrorCorrectionActivity.class, shadowOf(pager).getNextStartedActivity());
        // Submitting with no text shows the prompt toast and keeps the screen open.
        report.findViewById(R.id.stv_commit_error).performClick();
        assertEquals("请先输入纠错内容！", ShadowToast.getTextOfLatestToast());
        StandIn.idleFor(50);
        ((RadioGroup) report.findViewById(R.id.rg_error_type)).getChildAt(2).performClick();
        ((EditText) report.findViewById(R.id.edt_error_content)).setText("解析没有说明激励作用");
        // The third option of the type group (index 2) was chosen above; the server stores its
        // type as the text checked below.
        report.findViewById(R.id.stv_commit_error).performClick();
        // The screen finishes itself once the report is accepted.
        StandIn.idleUntil(report::isFinishing);
        assertEquals("提交成功，感谢您的纠错", ShadowToast.getTextOfLatestToast());
        // The last kept correction is this report, tied to the first page's question id 1008.
        Map<String, Object> kept = StandIn.server().corrections().get(StandIn.server().corrections().size() - 1);
        assertEquals(1008, kept.get("questionId"));
        assertEquals("解析有误", kept.get("type"));
        assertEquals("解析没有说明激励作用", kept.get("content"));
    }

    @Test
    public void analysisVideosOfTheQuestionShowAndPlayInThePlayer() {
        ChapterPracticePagerActivity pager = pager(112, "教育的起源与发展", 0);
        View page = page(pager, 0);
        // The first page of chapter 112 has two analysis videos, and the first row's player holds
        // the first video's address.
        StandIn.idleUntil(() -> count(page, R.id.rv_play_video) == 2);
        JzvdStdPlayNext player = item(page, R.id.rv_play_video, 0).findViewById(R.id.jpn_video);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("/videos/1006_1.mp4"));
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;//the player's mobile-data prompt, already accepted
        player.startButton.performClick();
        // Only the move into STATE_PREPARING after the tap is checked, not actual playback.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        // The second page's question shows no video section.
        assertEquals(View.GONE, page(pager, 1).findViewById(R.id.ll_video_teach).getVisibility());
    }
}
