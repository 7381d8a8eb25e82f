/*
 * Robolectric tests of MainActivity against the server StandIn starts; setUp makes sure it runs,
 * so the baseUrl property is set before any activity is built. start() builds a fresh activity and
 * idles 1.5 seconds for startup replies, and shown() picks the one visible tab fragment. The tests
 * cover tab switching, the update dialog driven by the served appVersion, the one-time advert and
 * the double back press. They also cover region and login restored after a simulated restart, and
 * a rejected token sending the user to login.
 */
package com.valtabex.qq.teacherexamlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.constants.MyApplication;
import com.valtabex.qq.teacherexamlibrary.ui.fragments.FirstPageFragment;
import com.valtabex.qq.teacherexamlibrary.ui.fragments.MallFragment;
import com.valtabex.qq.teacherexamlibrary.ui.fragments.MineFragment;
import com.valtabex.qq.teacherexamlibrary.ui.fragments.NewsFragment;
import com.valtabex.qq.teacherexamlibrary.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.login.CodeLoginActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    /**
     * Within a test each call builds a new activity on the same application, so preferences and
     * static fields from earlier calls carry over.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.idleFor(1500);
        return activity;
    }

    /**
     * Fails if two fragments are not hidden; returns null when all are.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void startsOnTheHomeTabAndEachBottomTabShowsItsFragment() {
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof FirstPageFragment);

        activity.findViewById(R.id.rb_news).performClick();
        StandIn.idleFor(100);
        assertTrue(shown(activity) instanceof NewsFragment);
        activity.findViewById(R.id.rb_goods).performClick();
        StandIn.idleFor(100);
        assertTrue(shown(activity) instanceof MallFragment);
        activity.findViewById(R.id.rb_mine).performClick();
        StandIn.idleFor(100);
        assertTrue(shown(activity) instanceof MineFragment);
        activity.findViewById(R.id.rb_home_page).performClick();
        StandIn.idleFor(100);
        assertTrue(shown(activity) instanceof FirstPageFragment);
        // Four fragments after every tab was opened, home twice, shows each tab's fragment is
        // created once and then reused.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aNewerVersionOffersTheUpdateDialogAndTheSameVersionDoesNot() {
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Serving versionCode 2 makes the next start offer an update. The finally block restores 1
        // even if start() throws, so later tests get no dialog.
        StandIn.server().seed().getAsJsonObject("appVersion").addProperty("versionCode", 2);
        try {
            start();
        } finally {
            StandIn.server().seed().getAsJsonObject("appVersion").addProperty("versionCode", 1);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("优化做题体验"));
    }

    @Test
    public void theAdvertShowsOnTheFirstStartOnly() {
        MainActivity first = start();
        View advert = first.getWindow().getDecorView().findViewById(R.id.ifv_first_page);
        assertNotNull(advert);
        ((View) advert.getParent()).findViewById(R.id.iv_close).performClick();
        StandIn.idleFor(500);
        assertNull(first.getWindow().getDecorView().findViewById(R.id.ifv_first_page));

        // A new activity on the same preferences shows no advert, so having shown it is remembered
        // beyond the first activity.
        MainActivity second = start();
        assertNull(second.getWindow().getDecorView().findViewById(R.id.ifv_first_page));
    }

    @Test
    public void backTwiceExits() {
        MainActivity activity = start();
        // The first press only shows the toast; the second, with no idling in between, finishes
        // the activity.
        activity.onBackPressed();
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSavedRegionAndLoginSurviveARestart() {
        MainActivity activity = start();
        View decor = activity.getWindow().getDecorView();
        // Positions follow the order in the server's seed; the assertions below expect 江苏 and 南京.
        StandIn.clickItem(decor, R.id.rv_first_area, 1);//江苏
        StandIn.idleUntil(() -> ((androidx.recyclerview.widget.RecyclerView) decor.findViewById(R.id.rv_second_area)).getChildCount() > 0);
        StandIn.clickItem(decor, R.id.rv_second_area, 0);//南京
        decor.findViewById(R.id.stv_middle_school).performClick();
        StandIn.idleFor(1000);
        // The token goes only into preferences; the restart below must read it back from there.
        SPUtils.put("token", StandIn.login("13800000004"));

        //the process ends: nothing stays in memory
        ConstantInfo.province = null;
        ConstantInfo.city = null;
        ConstantInfo.cityName = null;
        ConstantInfo.user_token = "";
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();

        // Re-running MyApplication.onCreate after clearing the statics plays a new process
        // starting, so these values can only come from preferences.
        assertEquals("江苏", ConstantInfo.province);
        assertEquals("南京", ConstantInfo.city);
        assertFalse(ConstantInfo.user_token.isEmpty());
        MainActivity restarted = start();
        assertNull(restarted.getWindow().getDecorView().findViewById(R.id.rv_first_area));
        // The label is the saved city followed by ConstantInfo.appName; the user name 学员0004
        // belongs to the account logged in with 13800000004.
        assertEquals("南京" + ConstantInfo.appName, ((TextView) restarted.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("学员0004", ConstantInfo.userName);
    }

    @Test
    public void aStaleTokenLeadsToTheLoginScreen() {
        // Subscribers left by earlier tests are removed first so they cannot react to events
        // raised in this test.
        StandIn.clearEventBus();
        SPUtils.put("token", "stale-token");//a login the server no longer knows
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();

        //a chapter opened from the home page asks for the user's record
        CPDoExerciseActivity chapter = Robolectric.buildActivity(CPDoExerciseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CPDoExerciseActivity.class)
                        .putExtra("id", 111).putExtra("name", "教育的概念")).setup().get();
        // Waits until the chapter screen starts another activity, which the server's answer to the
        // stale token brings about.
        StandIn.idleUntil(() -> shadowOf(chapter).peekNextStartedActivity() != null);

        Intent login = shadowOf(chapter).getNextStartedActivity();
        assertEquals(CodeLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isTi", false));
        // The login is cleared from memory and preferences; getting "" rather than the default "x"
        // shows the key was overwritten, not removed.
        assertEquals("", ConstantInfo.user_token);
        assertEquals("", SPUtils.get("token", "x"));
        assertTrue(chapter.isFinishing());
    }
}
