/*
 * Robolectric tests for the VIP upgrade dialog, as a non-VIP user meets it from the home page's
 * first classify tile. openFromTheGate logs in or stays a guest, builds MainActivity, clicks the
 * tile, and builds UpgradeVipActivity from the intent started for a result. It keeps home, that
 * intent and the dialog's decor view in fields that the text, list and chapters helpers read. The
 * tests cover the dialog's content, invite codes, the checks before paying, both pay channels,
 * closing the dialog, and the result code 191 that makes home reload. serverSaysVip asks the
 * server directly through DataManager.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtabex.qq.teacherexamlibrary.MainActivity;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.utils.CommonRichTextActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpgradeVipActivityTest {
    /**
     * Set by openFromTheGate; later steps use it to hand a result back to the home page and read
     * its chapter list.
     */
    private MainActivity home;
    /**
     * The intent home started for a result; receiveResult needs this same intent.
     */
    private Intent gate;
    /**
     * Decor view of the upgrade screen, from which every dialog view is looked up.
     */
    private View dialog;

    @Before
    public void setUp() {
        StandIn.server();
        ConstantInfo.province = "江苏";
        ConstantInfo.city = "南京";
        // Cleared before each test because it is static state shared by all tests.
        ConstantInfo.pResultList.clear();
    }

    @After
    public void tearDown() {
        // Token reset, so the next test starts logged out unless it logs in.
        ConstantInfo.user_token = "";
    }

    /** Home page, VIP tile 每日一练 (a non-VIP meets the gate), the screen it opened for a result, its dialog shown. */
    private UpgradeVipActivity openFromTheGate(String phone) {
        // A null phone means a guest: an empty token and no login.
        ConstantInfo.user_token = phone == null ? "" : StandIn.login(phone);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = home.getWindow().getDecorView();
        // The classify list fills only after the home data loads; clicking earlier would find no
        // item 0.
        StandIn.idleUntil(() -> list(decor, R.id.rv_classify).getAdapter().getItemCount() > 0);
        StandIn.clickItem(decor, R.id.rv_classify, 0);
        gate = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(UpgradeVipActivity.class.getName(), gate.getComponent().getClassName());
        UpgradeVipActivity screen = Robolectric.buildActivity(UpgradeVipActivity.class, gate).setup().get();
        // The dialog is up once its confirm-pay button exists; the extra idle lets its lists fill
        // before anything is read.
        StandIn.idleUntil(() -> screen.getWindow().getDecorView().findViewById(R.id.stv_confirm_money) != null);
        StandIn.idleFor(400);
        dialog = screen.getWindow().getDecorView();
        return screen;
    }

    private static RecyclerView list(View root, int id) {
        // Measured and laid out on each call, since each check needs view holders bound to the
        // current data or selection.
        RecyclerView list = root.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private String text(int listId, int position, int id) {
        View item = list(dialog, listId).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean serverSaysVip() {
        // Reads isVip from the server's own user info, independent of what the screen stored in
        // ConstantInfo.
        return StandIn.await(new DataManager(RuntimeEnvironment.getApplication()).getMyInfoDetail()).getData().isVip();
    }

    private void typeCodeAndPressTheKeyboardAction(String code) {
        EditText field = dialog.findViewById(R.id.tv_discount_id);
        field.setText(code);
        // Masking the IME options leaves just the action id, which is fired as the keyboard's
        // action key would fire it; the code is sent on this action.
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    @Test
    public void theGateOpensTheDialogWithUserPackagesPayFlagsBenefitsNoticeAndInviteRow() {
        openFromTheGate("13800113001");
        assertEquals("学员3001", text(R.id.tv_user_name));
        // The user id is only checked to be all digits.
        assertTrue(text(R.id.tv_user_id).matches("\\d+"));
        assertEquals("普通用户", text(R.id.stv_user_id));
        // Three packages are shown, and the total before any click, 199, is the last one's price;
        // picking package 0 changes it to 39, after a fresh layout.
        assertEquals(3, list(dialog, R.id.rv_buy_things).getAdapter().getItemCount());
        assertEquals("365天VIP", text(R.id.rv_buy_things, 2, R.id.tv_score_point));
        assertEquals("确认支付：199元", text(R.id.stv_confirm_money));
        StandIn.clickItem(dialog, R.id.rv_buy_things, 0);
        list(dialog, R.id.rv_buy_things);
        assertEquals("确认支付：39元", text(R.id.stv_confirm_money));

        RecyclerView flags = list(dialog, R.id.rv_pay_discount);
        // The first pay channel has no flag, so its flag view is INVISIBLE; the second carries the
        // 5-yuan-off flag.
        assertEquals(View.INVISIBLE, flags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stv_flag).getVisibility());
        assertEquals("立减5元", text(R.id.rv_pay_discount, 1, R.id.stv_flag));
        assertEquals(4, list(dialog, R.id.rv_vip_qy).getAdapter().getItemCount());
        assertEquals("章节题库", text(R.id.rv_vip_qy, 0, R.id.tv_qy_name));
        assertEquals("开通会员，畅享全部题库、精选易错题和每日一练", text(R.id.tv_point_prompt));
        // With inviteCodeConfig true the invite row is visible, while the activation row stays
        // GONE.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.srl_invite_code).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_activation).getVisibility());//激活码兑换 stays hidden

        // Turning inviteCodeConfig off in the seed and reopening must hide the row; finally
        // restores true, so later tests see it even if the reopen fails.
        StandIn.server().seed().getAsJsonObject("appConfig").addProperty("inviteCodeConfig", false);
        try {
            openFromTheGate("13800113001");
        } finally {
            StandIn.server().seed().getAsJsonObject("appConfig").addProperty("inviteCodeConfig", true);
        }
        assertEquals(View.GONE, dialog.findViewById(R.id.srl_invite_code).getVisibility());
    }

    @Test
    public void anInviteCodeShowsItsDiscountClearingHidesItAndAnUnknownOneIsRefusedAtPayment() {
        openFromTheGate("13800113002");
        TextView discount = dialog.findViewById(R.id.tv_discount_price);
        // JS2024 shows -20 and NJ0001 shows -10; clearing the field hides the discount at once,
        // with no reply awaited.
        typeCodeAndPressTheKeyboardAction("JS2024");
        StandIn.idleUntil(() -> discount.getVisibility() == View.VISIBLE);
        assertEquals("-20元", discount.getText().toString());
        ((EditText) dialog.findViewById(R.id.tv_discount_id)).setText("");
        assertEquals(View.GONE, discount.getVisibility());
        typeCodeAndPressTheKeyboardAction("NJ0001");
        StandIn.idleUntil(() -> discount.getVisibility() == View.VISIBLE);
        assertEquals("-10元", discount.getText().toString());

        ((EditText) dialog.findViewById(R.id.tv_discount_id)).setText("");
        // An unknown code shows no discount; it is refused only at payment, with the
        // invite-not-found toast.
        typeCodeAndPressTheKeyboardAction("XX0000");
        StandIn.idleFor(500);
        assertEquals(View.GONE, discount.getVisibility());
        // The agreement is ticked first, so the payment check gets as far as the invite code.
        dialog.findViewById(R.id.cb_user_agreement).performClick();
        dialog.findViewById(R.id.stv_confirm_money).performClick();
        StandIn.idleUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payingNeedsTheAgreementAndTheUnpaidStandInsLeaveTheUserNonVip() {
        UpgradeVipActivity screen = openFromTheGate("13800113003");
        // With the agreement unticked, pay only toasts.
        dialog.findViewById(R.id.stv_confirm_money).performClick();
        assertEquals("请先同意会员服务协议！", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.cb_user_agreement).performClick();
        dialog.findViewById(R.id.stv_confirm_money).performClick();//支付宝 is chosen
        // With no result status set on PayTask, Alipay ends in the failure toast; the user stays
        // non-VIP both locally and on the server, and the screen stays open.
        StandIn.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ConstantInfo.isVip);
        assertFalse(serverSaysVip());
        assertFalse(screen.isFinishing());

        // The toast count is captured so the WeChat attempt can be shown to add no toast.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.rl_click_wx).performClick();
        dialog.findViewById(R.id.stv_confirm_money).performClick();//WeChat is not installed: nothing is sent
        StandIn.idleFor(1000);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(ConstantInfo.isVip);
        assertFalse(serverSaysVip());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aGuestIsAskedToLogInWhenPaying() {
        openFromTheGate(null);
        // A guest's dialog shows an empty name, and paying asks the user to log in.
        assertEquals("", text(R.id.tv_user_name));
        dialog.findViewById(R.id.cb_user_agreement).performClick();
        dialog.findViewById(R.id.stv_confirm_money).performClick();
        StandIn.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ConstantInfo.isVip);
    }

    @Test
    public void theAgreementLinkOpensTheAgreementAndClosingTheDialogCancelsWithoutReload() {
        UpgradeVipActivity screen = openFromTheGate("13800113004");
        dialog.findViewById(R.id.tv_click_private).performClick();
        Intent agreement = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonRichTextActivity.class.getName(), agreement.getComponent().getClassName());
        // Type 3 and the title pick the membership agreement text.
        assertEquals(3, agreement.getIntExtra("type", 0));
        assertEquals("会员服务协议", agreement.getStringExtra("title"));

        dialog.findViewById(R.id.iv_close).performClick();
        assertTrue(screen.isFinishing());
        // Closing finishes with RESULT_CANCELED; handed back to home, this result must leave the
        // chapter list as the very same object, so no reload happened.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        List<?> chapters = chapters();
        shadowOf(home).receiveResult(gate, Activity.RESULT_CANCELED, null);
        StandIn.idleFor(500);
        assertSame(chapters, chapters());
    }

    private List<?> chapters() {
        return ((BaseQuickAdapter<?, ?>) list(home.getWindow().getDecorView(), R.id.rv_chapter_practice).getAdapter()).getData();
    }

    @Test
    public void aPaidAlipayAnswerAsksTheServerWhichStillSaysNotVipAndTheHomePageReloadsOn191() {
        UpgradeVipActivity screen = openFromTheGate("13800113005");
        // Result status 9000 makes PayTask report a paid order.
        PayTask.setResultStatusForTest("9000");
        dialog.findViewById(R.id.cb_user_agreement).performClick();
        dialog.findViewById(R.id.stv_confirm_money).performClick();
        StandIn.idleUntil(screen::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The screen finishes with code 191 and the success toast, yet isVip stays false both in
        // ConstantInfo and on the server.
        assertEquals(191, shadowOf(screen).getResultCode());
        assertFalse(ConstantInfo.isVip);
        assertFalse(serverSaysVip());

        List<?> chapters = chapters();
        // Handing 191 back to home must reload it: the chapter data becomes a new list object, and
        // the first-VIP prompt is visible.
        shadowOf(home).receiveResult(gate, 191, null);
        StandIn.idleUntil(() -> chapters() != chapters);
        assertNotSame(chapters, chapters());
        assertEquals(View.VISIBLE, home.getWindow().getDecorView().findViewById(R.id.stv_first_vip_prompt).getVisibility());
    }
}
