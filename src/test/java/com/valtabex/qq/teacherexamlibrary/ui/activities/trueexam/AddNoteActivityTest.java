/*
 * Follows a question note from the practice pager through AddNoteActivity and back. The page asks
 * for the note screen with startActivityForResult and a "type" extra: 1 to add, 2 to edit. The
 * test opens that screen from the captured intent, saves, and hands result 112 back to the pager
 * by hand, because Robolectric does not pass results between activities by itself. It then checks
 * what the page shows after adding with a picture, after editing and after deleting. Finally it
 * confirms with DataManager that the server holds no note for question 1008.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam;

import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.open;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.page;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.pager;
import static com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.ChapterPracticePagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AddNoteActivityTest {

    @Before
    public void setUp() {
        new CPDoExerciseActivityTest().setUp();
    }

    @After
    public void tearDown() {
        new CPDoExerciseActivityTest().tearDown();
    }

    private static int count(Object screen, int listId) {
        // Takes either a view, such as a pager page, or an activity, so one helper counts list
        // items on both.
        View root = screen instanceof View ? (View) screen : ((Activity) screen).getWindow().getDecorView();
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The note screen the page asked for (the page's request, kept to answer it). */
    private static Intent asked(ChapterPracticePagerActivity pager, int type) {
        // peek leaves the request in place. The same intent is later passed to receiveResult so
        // the pager can match the answer to its request.
        Intent intent = shadowOf(pager).peekNextStartedActivityForResult().intent;
        assertEquals(type, intent.getIntExtra("type", 0));
        return intent;
    }

    /** Saves the note and hands the screen's result back to the page. */
    private static void save(ChapterPracticePagerActivity pager, Intent asked, AddNoteActivity note) {
        note.findViewById(R.id.stv_save_note).performClick();
        // Saving finishes the note screen, and its result code must be 112 before that code is
        // handed to the pager.
        StandIn.idleUntil(note::isFinishing);
        assertEquals(112, shadowOf(note).getResultCode());
        // Handing over 112 for the same request is what makes the page reload and show the saved
        // note.
        shadowOf(pager).receiveResult(asked, 112, null);
    }

    @Test
    public void aNoteWithAPictureIsWrittenShownEditedAndDeletedOnThePage() throws Exception {
        ConstantInfo.user_token = StandIn.login("13400100001");
        ChapterPracticePagerActivity pager = pager(12, "教育目的", 0);
        // Page 0 of the pager is the page that every note step below works on.
        View page = page(pager, 0);
        page.findViewById(R.id.ll_add_note).performClick();
        Intent add = asked(pager, 1);
        AddNoteActivity note = open(AddNoteActivity.class, add);
        note.findViewById(R.id.stv_save_note).performClick();
        // Saving with empty content is refused with a toast, and the screen stays open.
        assertEquals("请先输入笔记内容！", ShadowToast.getTextOfLatestToast());
        // A short idle separates the two taps, so the later taps are not taken as repeats of the
        // first.
        StandIn.idleFor(50);
        ((EditText) note.findViewById(R.id.edt_note_content)).setText("出发点和归宿");
        note.findViewById(R.id.iv_add_pic).performClick();
        // The picture button asks for content with ACTION_GET_CONTENT. The pick is answered by
        // hand with a file URI.
        Intent pick = shadowOf(note).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        // Four bytes of a PNG header are enough for the picture list to take the file, as the
        // count below shows.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(note).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(1, count(note, R.id.rv_note_pic));
        StandIn.idleFor(50);
        save(pager, add, note);
        StandIn.idleUntil(() -> text(page, R.id.tv_note_content).equals("出发点和归宿"));
        // Once a note exists, the add-note entry hides and the note's text and single picture show
        // instead.
        assertEquals(View.GONE, page.findViewById(R.id.ll_add_note).getVisibility());
        assertEquals(1, count(page, R.id.rv_note_pic));

        page.findViewById(R.id.tv_edit_note).performClick();
        // Editing asks for the same screen with type 2 rather than 1.
        Intent asked = asked(pager, 2);
        AddNoteActivity edit = open(AddNoteActivity.class, asked);
        // In edit mode the screen loads the stored note, picture included, before the test changes
        // the text.
        StandIn.idleUntil(() -> count(edit, R.id.rv_note_pic) == 1);
        assertEquals("出发点和归宿", text(edit, R.id.edt_note_content));
        ((EditText) edit.findViewById(R.id.edt_note_content)).setText("出发点和归宿，也是评价标准");
        save(pager, asked, edit);
        StandIn.idleUntil(() -> text(page, R.id.tv_note_content).equals("出发点和归宿，也是评价标准"));
        // The edit changed only the text, so the page keeps its one picture.
        assertEquals(1, count(page, R.id.rv_note_pic));

        StandIn.idleFor(50);
        page.findViewById(R.id.tv_delete_note).performClick();
        // The delete confirmation is shown in the pager's window, so its confirm button is looked
        // up there after a short wait.
        StandIn.idleFor(400);
        pager.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        StandIn.idleUntil(() -> page.findViewById(R.id.ll_add_note).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.tv_note_content).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_delete_note).getVisibility());
        // The server's note for question 1008 is gone as well, not just the page's view of it.
        assertNull(StandIn.await(new DataManager(RuntimeEnvironment.getApplication()).getQuestionNote(1008)).getData());
    }
}
