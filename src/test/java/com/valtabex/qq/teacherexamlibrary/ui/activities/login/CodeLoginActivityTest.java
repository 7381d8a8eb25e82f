/*
 * Robolectric tests for SMS-code login on CodeLoginActivity. The helpers chain together. type
 * fills a field, and askCode enters a phone, taps get-code and waits for the sent toast. login
 * also reads the code StandIn.server() holds for that phone, types it and waits for the success
 * toast. The tests check what a login stores in ConstantInfo and SPUtils and that it returns home.
 * They also cover the get-code countdown, a wrong code, and empty inputs. Finally,
 * MyApplication.onCreate must restore the user from SPUtils after the static fields are cleared.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.valtabex.qq.teacherexamlibrary.MainActivity;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.constants.MyApplication;
import com.valtabex.qq.teacherexamlibrary.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginActivityTest {
    private CodeLoginActivity activity;

    @Before
    public void setUp() {
        StandIn.server();
        activity = Robolectric.buildActivity(CodeLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CodeLoginActivity.class)).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void askCode(String phone) {
        type(R.id.edt_phone, phone);
        activity.findViewById(R.id.tv_get_code).performClick();
        // The toast marks the request as finished; the steps after it need the code the server
        // stored.
        StandIn.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void login(String phone) {
        askCode(phone);
        // askCode's wait comes first, so sentCode has a code for this phone by the time it is
        // read.
        type(R.id.edt_code, StandIn.server().sentCode(phone));//read from the server's console
        activity.findViewById(R.id.tv_login).performClick();
        StandIn.idleUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginWithTheSmsCodeKeepsTheUserAndReturnsHome() {
        login("13700100011");
        // Token and userId are set in memory and mirrored in SPUtils under token, userId and
        // phone.
        assertFalse(ConstantInfo.user_token.isEmpty());
        assertEquals(ConstantInfo.user_token, SPUtils.get("token", ""));
        assertTrue(ConstantInfo.userId > 0);
        assertEquals(ConstantInfo.userId, SPUtils.get("userId", 0));
        assertEquals("13700100011", SPUtils.get("phone", ""));
        // VIP is read with true as its default, so it only passes if a new user's VIP is actually
        // stored as false.
        assertEquals(false, SPUtils.get("VIP", true));
        // A successful login starts MainActivity and finishes the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getCodeCountsDownBeforeItCanBePressedAgain() {
        askCode("13700100012");
        TextView getCode = activity.findViewById(R.id.tv_get_code);
        // Right after sending, the button is disabled and shows the seconds left.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s后重新获取"));
        // Advancing the main looper by 61 seconds runs the whole countdown, after which the button
        // is enabled again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndSavesNothing() {
        askCode("13700100013");
        String code = StandIn.server().sentCode("13700100013");
        // Picks whichever of 000000 and 111111 differs from the real code, so the typed code is
        // always wrong.
        type(R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.tv_login).performClick();
        StandIn.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the token empty both in memory and in SPUtils, and starts
        // nothing.
        assertEquals("", ConstantInfo.user_token);
        assertEquals("", SPUtils.get("token", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyPhoneOrCodeOnlyToasts() {
        activity.findViewById(R.id.tv_get_code).performClick();
        // Get-code with no phone only toasts.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        StandIn.idleFor(100);//a user's taps are apart (ButterKnife ignores a second tap in the same frame)
        type(R.id.edt_phone, "13700100014");
        // Login with a phone but no code only toasts and must send nothing: sentCode stays null,
        // and the button stays enabled because no countdown started.
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        StandIn.idleFor(300);
        assertNull(StandIn.server().sentCode("13700100014"));
        assertTrue(activity.findViewById(R.id.tv_get_code).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void afterLoginARestartIsStillLoggedIn() {
        login("13700100015");
        //the process ends: nothing stays in memory
        ConstantInfo.user_token = "";
        ConstantInfo.userId = 0;
        ConstantInfo.userPhone = "";
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();

        // onCreate must reload token and phone from SPUtils; userId is cleared too but not checked
        // here.
        assertNotNull(ConstantInfo.user_token);
        assertFalse(ConstantInfo.user_token.isEmpty());
        assertEquals("13700100015", ConstantInfo.userPhone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.idleFor(300);
        // The mine tab must show the name ending in 0015, the last four digits of 13700100015, the
        // same pattern the other tests' user names follow.
        main.findViewById(R.id.rb_mine).performClick();
        StandIn.idleFor(100);
        StandIn.idleUntil(() -> "学员0015".equals(((TextView) main.findViewById(R.id.tv_user_name)).getText().toString()));
    }
}
