/*
 * Robolectric tests for the mine tab header. A logged-in user sees name, ID, VIP state and avatar;
 * with an empty token the header reads 未登录 and opens the code login screen. The user info is
 * reloaded on returning to the tab only while ConstantInfo.isUpdateUserInfo is set, and the reload
 * clears it. ConstantInfo's static fields outlive each test, so setUp resets the flag and every
 * test sets user_token before building the activity.
 */
package com.valtabex.qq.teacherexamlibrary.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.MainActivity;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.ui.activities.login.CodeLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        StandIn.server();
        ConstantInfo.isUpdateUserInfo = false;
    }

    /**
     * Builds a new MainActivity, waits, then clicks the given tab button, so any token must be set
     * before this call.
     */
    private static MainActivity openTab(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.idleFor(300);
        activity.findViewById(tab).performClick();
        StandIn.idleFor(100);
        return activity;
    }

    /**
     * Clicking another tab and then this one again is how a test makes the mine tab reappear.
     */
    private static void switchTo(MainActivity activity, int tab) {
        activity.findViewById(tab).performClick();
        StandIn.idleFor(300);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUsersAvatarNameIdAndVipState() {
        // The token from StandIn.login for this phone number decides which user the header shows.
        ConstantInfo.user_token = StandIn.login("13700100001");
        MainActivity activity = openTab(R.id.rb_mine);
        StandIn.idleUntil(() -> text(activity, R.id.tv_user_name).equals("学员0001"));
        // The ID is digits after a full-width colon.
        assertTrue(text(activity, R.id.tv_user_id).matches("ID：\\d+"));
        assertEquals("普通用户", text(activity, R.id.tv_vip_state));
        activity.findViewById(R.id.ll_user_head).performClick();
        // With a user logged in, tapping the header starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The avatar arrives later than the text, so the test polls until the image has a
        // drawable.
        StandIn.idleUntil(() -> ((ImageView) activity.findViewById(R.id.ifv_user_head)).getDrawable() != null);
    }

    @Test
    public void nobodyLoggedInTheHeaderSaysSoAndOpensTheLoginScreen() {
        ConstantInfo.user_token = "";
        MainActivity activity = openTab(R.id.rb_mine);
        assertEquals("未登录", text(activity, R.id.tv_user_name));
        activity.findViewById(R.id.ll_user_head).performClick();
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUserInfoReloadsOnlyWhenMarkedForUpdate() {
        ConstantInfo.user_token = "";
        MainActivity activity = openTab(R.id.rb_mine);
        ConstantInfo.user_token = StandIn.login("13700100002");//the user's state changed elsewhere

        // Without the flag, coming back shows the info loaded at first open, still 未登录 although a
        // token now exists.
        switchTo(activity, R.id.rb_home_page);
        switchTo(activity, R.id.rb_mine);
        assertEquals("未登录", text(activity, R.id.tv_user_name));

        ConstantInfo.isUpdateUserInfo = true;
        switchTo(activity, R.id.rb_home_page);
        switchTo(activity, R.id.rb_mine);
        StandIn.idleUntil(() -> text(activity, R.id.tv_user_name).equals("学员0002"));
        // The flag is cleared after the reload, so a later return does not reload again.
        assertFalse(ConstantInfo.isUpdateUserInfo);
    }
}
