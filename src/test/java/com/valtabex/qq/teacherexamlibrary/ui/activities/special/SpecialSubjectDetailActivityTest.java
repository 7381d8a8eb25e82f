/*
 * Drives the special-subject detail screen under Robolectric against the StandIn server. Each test
 * opens the screen with an "id" extra and waits until the price shows. It then taps the buy,
 * coupon or comment controls and checks the views, toasts and started intents. It also queries the
 * server directly through DataManager to confirm what changed there. setUp and tearDown reset the
 * static ConstantInfo fields, because statics keep their values from one test to the next in the
 * same process.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.presenter.SpecialNewPresenter;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivityTest;
import com.valtabex.qq.teacherexamlibrary.ui.activities.mine.UpgradeVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpecialSubjectDetailActivityTest {
    /**
     * Queries the server apart from the screen, so a test can confirm state that a tap changed, or
     * did not change: purchases, coupons and the user's subject list.
     */
    private DataManager server;

    @Before
    public void setUp() {
        // Reuses the chapter-practice test's setup, so both suites start from the same prepared
        // environment before any screen or DataManager is created.
        new CPDoExerciseActivityTest().setUp();
        server = new DataManager(RuntimeEnvironment.getApplication());
        // Both flags are static and would carry over from an earlier test. isVip false sends
        // VIP-only subjects to the upgrade. isUpdateSpecial false lets a test prove that a claim
        // set it.
        ConstantInfo.isVip = false;
        ConstantInfo.isUpdateSpecial = false;
    }

    @After
    public void tearDown() {
        new CPDoExerciseActivityTest().tearDown();
        // An empty token leaves the next test as a guest unless it logs in itself.
        ConstantInfo.user_token = "";
        ConstantInfo.isVip = false;
    }

    /** The detail as the home list, a banner or a claimed coupon opens it: extra id (closed after the test). */
    private static SpecialSubjectDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialSubjectDetailActivity.class).putExtra("id", id);
        SpecialSubjectDetailActivity screen = CPDoExerciseActivityTest.open(SpecialSubjectDetailActivity.class, intent);
        // A non-empty price is the test's sign that the detail reply has been bound. Tapping
        // before that would act on an empty screen.
        StandIn.idleUntil(() -> text(screen, R.id.tv_price).length() > 0);
        return screen;
    }

    private static String text(Activity screen, int id) {
        // The cast and the lookup fail the test with an exception if the id is missing or is not a
        // TextView.
        return ((TextView) screen.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    private static int comments(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_comment)).getAdapter().getItemCount();
    }

    private static Intent opened(Activity screen, Class<?> next) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts. A null intent fails with NullPointerException.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aReplyArrivingAfterTheSpecialPresenterStoppedReachesNoView() {
        SpecialSubjectDetailActivity screen = open(1);
        // An empty list means that getSubjectDetail's reply, arriving after the presenter stopped,
        // threw nothing while reaching for the screen.
        assertEquals(java.util.Collections.emptyList(), StandIn.thrownAfterStop(new SpecialNewPresenter(screen), screen, special -> special.getSubjectDetail(1)));
    }

    @Test
    public void theDetailShowsTheSubjectPagesItsCommentsAndClaimsItsCoupon() {
        // Claiming a coupon needs a logged-in user, so a token is set before the screen opens.
        ConstantInfo.user_token = StandIn.login("13900100001");
        SpecialSubjectDetailActivity screen = open(2);
        assertTrue(text(screen, R.id.tv_special_title).contains("历年真题精讲专题"));
        assertEquals("￥19.9", text(screen, R.id.tv_price));
        assertTrue(text(screen, R.id.tv_buy_num).matches("已有\\d+人付款"));
        assertEquals("近五年教招真题按考点分组，逐题精讲。", text(screen, R.id.tv_description));
        assertEquals("立即购买", text(screen, R.id.stv_buy));
        // Five comments show at first while the header counts six, so exactly one is left for the
        // more-comments tap to load. After that it hides, because nothing remains to load.
        StandIn.idleUntil(() -> comments(screen) == 5);
        assertEquals("学员评价(6)", text(screen, R.id.tv_comment_num));
        screen.findViewById(R.id.tv_more_comment).performClick();
        StandIn.idleUntil(() -> comments(screen) == 6);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_more_comment).getVisibility());

        assertEquals("恭喜你获得5元优惠券", text(screen, R.id.tv_coupon_money));
        // The claim goes to the server; the text below changes only once the reply has come back.
        screen.findViewById(R.id.stv_get_coupon).performClick();
        StandIn.idleUntil(() -> text(screen, R.id.tv_coupon_money).startsWith("已领取"));
        assertEquals("已领取5元优惠券，下单立减", text(screen, R.id.tv_coupon_money));
        assertEquals(View.GONE, screen.findViewById(R.id.stv_get_coupon).getVisibility());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // setUp set this to false, so true here shows that the claim set it.
        assertTrue(ConstantInfo.isUpdateSpecial);
    }

    @Test
    public void aPaidSubjectStaysLockedWhenThePaymentStandInsAnswerUnpaid() {
        ConstantInfo.user_token = StandIn.login("13900100002");
        // Ordering subject 2 with coupon 21 before the coupon is claimed is refused with '优惠券不可用'.
        // getCoupons(21, 2) then claims it for this user, so the order on screen can use it.
        assertEquals("优惠券不可用", StandIn.await(server.getSpecialOrderPayParam(1, 2, 21, null)).getMessage());
        StandIn.await(server.getCoupons(21, 2));
        SpecialSubjectDetailActivity screen = open(2);
        screen.findViewById(R.id.stv_buy).performClick();
        // A fixed idle gives the payment dialog time to show. It sits in the window, so its views
        // are found through the decor view.
        StandIn.idleFor(400);
        View dialog = screen.getWindow().getDecorView();
        // Worked number: the price 19.9 less the claimed 5 coupon gives 14.9.
        assertEquals("确认支付：14.9元", text(screen, R.id.stv_confirm_money));//the claimed coupon is used
        dialog.findViewById(R.id.stv_confirm_money).performClick();//支付宝
        // The server answers that the order is unpaid, so the default route ends with the toast
        // '支付失败'.
        StandIn.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // Snapshot of the toast count. The second route must add none, because it sends nothing
        // when its app is absent.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.rl_click_wx).performClick();
        dialog.findViewById(R.id.stv_confirm_money).performClick();//WeChat is not installed: nothing is sent
        StandIn.idleFor(1000);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Neither attempt unlocked anything. The button text and the three server queries below
        // all still show the subject as not bought.
        assertEquals("立即购买", text(screen, R.id.stv_buy));
        assertFalse(StandIn.await(server.getSubjectDetail(2)).getData().isIsBuy());
        assertTrue(StandIn.await(server.getMySubjectList(1)).getData().getList().isEmpty());
        assertEquals("请先购买该专题", StandIn.await(server.getMySubjectDetail(2)).getMessage());
    }

    @Test
    public void aFreeSubjectBecomesTheUsersOpensItsSubListAndShowsInMySpecials() {
        ConstantInfo.user_token = StandIn.login("13900100003");
        SpecialSubjectDetailActivity screen = open(1);
        assertEquals("免费", text(screen, R.id.tv_price));
        screen.findViewById(R.id.stv_buy).performClick();
        // A free subject is taken on the tap itself. The screen starts SpecialSecondListActivity
        // with the same id and then finishes.
        StandIn.idleUntil(screen::isFinishing);
        assertEquals(1, opened(screen, SpecialSecondListActivity.class).getIntExtra("id", 0));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ConstantInfo.isUpdateSpecial);
        // A second claim is refused, which proves that the first one was stored for this user.
        assertEquals("您已领取过该专题", StandIn.await(server.buyFreeSubject(1)).getMessage());

        // The user's own subject list must now hold exactly the subject just claimed, and its row
        // opens the same sub-list.
        MySpecialListActivity mine = CPDoExerciseActivityTest.open(MySpecialListActivity.class, new Intent(screen, MySpecialListActivity.class));
        View decor = mine.getWindow().getDecorView();
        StandIn.idleUntil(() -> ((RecyclerView) mine.findViewById(R.id.rv_special)).getAdapter().getItemCount() > 0);
        assertEquals("[教综高频考点专题]", StandIn.itemTexts(decor, R.id.rv_special, R.id.tv_special_title).toString());
        StandIn.clickItem(decor, R.id.rv_special, 0);
        assertEquals(1, opened(mine, SpecialSecondListActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void gettingOneAsksAGuestToLogInAndANonVipToUpgradeForAVipFreeSubject() {
        // No token is set here, so the tap meets a guest and gets the login toast.
        SpecialSubjectDetailActivity screen = open(1);
        screen.findViewById(R.id.stv_buy).performClick();
        StandIn.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The guest stays on the screen because nothing was claimed.
        assertFalse(screen.isFinishing());

        ConstantInfo.user_token = StandIn.login("13900100004");
        // Subject 3 is free only for VIP users, and setUp left isVip false.
        screen = open(3);
        assertEquals("VIP免费", text(screen, R.id.tv_price));
        assertEquals("开通VIP免费学习", text(screen, R.id.stv_buy));
        screen.findViewById(R.id.stv_buy).performClick();
        // The upgrade is started for a result with request code 190, and the screen later matches
        // the answer against that code.
        org.robolectric.shadows.ShadowActivity.IntentForResult gate = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UpgradeVipActivity.class.getName(), gate.intent.getComponent().getClassName());
        assertEquals(190, gate.requestCode);
        // Cleared so that opened() below sees only the sub-list start, not the upgrade intent.
        shadowOf(screen).clearNextStartedActivities();

        ConstantInfo.isVip = true;//the VIP bought there
        // isVip is set first, then the upgrade's answer 191 is delivered. The screen re-reads the
        // VIP state and changes the button to '开始学习'.
        shadowOf(screen).receiveResult(gate.intent, 191, null);
        assertEquals("开始学习", text(screen, R.id.stv_buy));
        StandIn.idleFor(100);//a second tap on the button is taken after a frame
        screen.findViewById(R.id.stv_buy).performClick();
        assertEquals(3, opened(screen, SpecialSecondListActivity.class).getIntExtra("id", 0));
    }
}
