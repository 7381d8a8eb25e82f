/*
 * Tests the app's home page in MainActivity against the StandIn server. start() optionally logs
 * in, presets the region unless it is a first start, builds the activity and idles while the
 * page's requests complete. Each test then drives one area: the region picker and full load, the
 * banners, the module tiles, the chapter tree, special subjects with coupons and countdowns,
 * presenters stopped mid-reply, and the scanner's routes. Taps are checked by the intent each one
 * starts, read one at a time through opened(). row() lays a RecyclerView out by hand so that its
 * item views exist to be read or clicked.
 */
package com.valtabex.qq.teacherexamlibrary.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.valtabex.qq.teacherexamlibrary.MainActivity;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.service.presenter.FirstPresenter;
import com.valtabex.qq.teacherexamlibrary.service.presenter.LoginPresenter;
import com.valtabex.qq.teacherexamlibrary.service.presenter.ScanPresenter;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.CPDoExerciseActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.ChapterPracticePagerActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.SearchLookAnswerActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.MyCollectNewActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.NewsDetailActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.ScanActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.SearchQuestionDetailActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.SingleVideoPlayActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.firstpage.TryExercisePageActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.mine.MyRankActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.mine.UpgradeVipActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.shop.GoodsDetailActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.special.SpecialSubjectDetailActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam.ExamListActivity;
import com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam.TrueExamDetailActivity;
import com.valtabex.qq.teacherexamlibrary.utils.CommonRichTextActivity;
import com.valtabex.qq.teacherexamlibrary.utils.SPUtils;

import cn.jzvd.JzvdStd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FirstPageFragmentTest {
    /**
     * Kept so that a test can drive the activity's lifecycle itself: pausing and resuming to
     * reload, or destroying to stop timers.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        StandIn.server();
    }

    /** The home page as the app starts; with a region already chosen unless firstStart. */
    private MainActivity start(String phone, boolean firstStart) {
        // A null phone leaves the user a guest.
        if (phone != null) {
            ConstantInfo.user_token = StandIn.login(phone);
        }
        // With a region preset the picker is skipped. A first start leaves the region empty, so
        // the picker shows.
        if (!firstStart) {
            ConstantInfo.province = "广东";
            ConstantInfo.city = "广州";
            ConstantInfo.cityName = "广州-小学";
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The home page sends several requests, and this idle gives them time to come back before
        // the test looks.
        StandIn.idleFor(1500);
        return controller.get();
    }

    private static View view(Object root) {
        return root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
    }

    private static String text(Object root, int id) {
        return ((TextView) view(root).findViewById(id)).getText().toString();
    }

    private static int count(Object root, int listId) {
        return ((RecyclerView) view(root).findViewById(listId)).getAdapter().getItemCount();
    }

    /** The item view at a position of a list, laid out as shown. */
    private static View row(Object root, int listId, int position) {
        RecyclerView list = view(root).findViewById(listId);
        // Width is set to exactly 1000 and height is left unspecified, so every item is measured
        // and laid out. Without this, findViewHolderForAdapterPosition can return null for items
        // not yet laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen a tap opened: its class must be the one given. */
    private static Intent opened(Activity activity, Class<?> screen) {
        // Waits because some taps start their screen only after a reply arrives. Only then is the
        // intent taken.
        StandIn.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstStartChoosesTheRegionAndTheWholePageLoadsForIt() {
        MainActivity activity = start("13500100001", true);
        View decor = activity.getWindow().getDecorView();
        // Index 0 of the first list is the province and index 1 of the second is the city, as the
        // trailing notes say. The city list loads after the province tap.
        StandIn.clickItem(decor, R.id.rv_first_area, 0);//广东
        StandIn.idleUntil(() -> ((RecyclerView) decor.findViewById(R.id.rv_second_area)).getChildCount() > 0);
        StandIn.clickItem(decor, R.id.rv_second_area, 1);//深圳
        StandIn.idleFor(300);
        decor.findViewById(R.id.stv_small_school).performClick();
        // sll_zt becoming visible marks the home content loaded for the chosen region.
        StandIn.idleUntil(() -> activity.findViewById(R.id.sll_zt).getVisibility() == View.VISIBLE);
        StandIn.idleFor(500);

        // The picker's views are removed once a region is chosen, and the choice is saved in
        // SPUtils under "cityName".
        assertNull(decor.findViewById(R.id.rv_first_area));
        assertEquals("深圳-小学" + ConstantInfo.appName, text(activity, R.id.tv_location));
        assertEquals("深圳-小学", SPUtils.get("cityName", ""));
        // The whole page loaded for the region: 6 banners, 7 tiles, 4 chapters and 3 special
        // subjects.
        assertEquals(6, ((ViewGroup) activity.findViewById(R.id.banner)).getChildCount());
        assertEquals(7, count(activity, R.id.rv_classify));
        assertEquals(4, count(activity, R.id.rv_chapter_practice));//广东's own chapter too
        assertEquals("章节练习", text(activity, R.id.tv_chapter_title));
        assertTrue(text(activity, R.id.tv_chapter_prompt).startsWith("题库共"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.srl_mryl).getVisibility());
        assertEquals("0", text(activity, R.id.tv_day_num_five));
        assertEquals(3, count(activity, R.id.rv_special_question));
        assertNotNull(ConstantInfo.commentAdvertise);
        // The vipConfig read from the server's seed must equal the one kept in ConstantInfo, which
        // shows that the app config reply was stored.
        assertEquals(StandIn.server().seed().getAsJsonObject("appConfig").get("vipConfig").getAsString(), ConstantInfo.vipConfig);

        activity.findViewById(R.id.tv_location).performClick();
        // Tapping the location brings the region picker back.
        StandIn.idleUntil(() -> decor.findViewById(R.id.rv_first_area) != null);
    }

    @Test
    public void bannersTurnByThemselvesAndATapRoutesOnLinkTo() {
        MainActivity activity = start(null, false);
        ViewGroup banner = activity.findViewById(R.id.banner);
        StandIn.idleUntil(() -> banner.getChildCount() == 6);
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        // 2100 ms is longer than one banner turn, so the next banner is showing by then.
        StandIn.idleFor(2100);
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());

        banner.getChildAt(0).performClick();//web page
        Intent web = opened(activity, CommonRichTextActivity.class);
        // Each banner routes on its own link type: type 3 loads a web page, and type 2 below
        // renders rich text.
        assertEquals(3, web.getIntExtra("type", 0));
        Activity page = Robolectric.buildActivity(CommonRichTextActivity.class, web).setup().get();
        assertEquals("教师招聘考试大纲", text(page, R.id.tv_title));
        // The web page is loaded by URL, so the check is on the loaded URL's path.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_rich)).getLastLoadedUrl().endsWith("/h5/outline.html"));

        banner.getChildAt(1).performClick();
        Intent article = opened(activity, NewsDetailActivity.class);
        assertEquals("1", article.getStringExtra("articleId"));
        assertEquals(1, article.getIntExtra("type", 0));
        banner.getChildAt(2).performClick();
        assertEquals(1, opened(activity, SpecialSubjectDetailActivity.class).getIntExtra("id", 0));

        banner.getChildAt(3).performClick();//rich text
        Intent rich = opened(activity, CommonRichTextActivity.class);
        assertEquals(2, rich.getIntExtra("type", 0));
        page = Robolectric.buildActivity(CommonRichTextActivity.class, rich).setup().get();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_rich)).getLastLoadDataWithBaseURL().data.contains("先练章节"));

        banner.getChildAt(4).performClick();
        assertEquals(1, opened(activity, GoodsDetailActivity.class).getIntExtra("id", 0));
        // The last banner needs an app that is absent here, so no activity starts.
        banner.getChildAt(5).performClick();//mini program: WeChat is not installed here
        StandIn.idleFor(200);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void moduleTilesOpenTheirScreensAndVipOnesAskForTheUpgrade() {
        MainActivity activity = start(null, false);
        View decor = activity.getWindow().getDecorView();
        // Waits for both the tiles and the easy-wrong entry before tapping.
        StandIn.idleUntil(() -> count(activity, R.id.rv_classify) == 7 && activity.findViewById(R.id.srl_jxyc).getVisibility() == View.VISIBLE);

        StandIn.clickItem(decor, R.id.rv_classify, 3);//错题本
        // Tiles for VIP features open the upgrade screen for a guest without VIP.
        opened(activity, UpgradeVipActivity.class);
        activity.findViewById(R.id.srl_mryl).performClick();
        opened(activity, UpgradeVipActivity.class);
        StandIn.clickItem(decor, R.id.rv_classify, 2);//分类练习
        Intent exams = opened(activity, ExamListActivity.class);
        // The two exam entries open the same list with different extras: sourceType 7 with type 2,
        // and sourceType 3 with type 1.
        assertEquals(7, exams.getIntExtra("sourceType", 0));
        assertEquals(2, exams.getIntExtra("type", 0));
        activity.findViewById(R.id.srl_mnks).performClick();
        exams = opened(activity, ExamListActivity.class);
        assertEquals(3, exams.getIntExtra("sourceType", 0));
        assertEquals(1, exams.getIntExtra("type", 0));
        StandIn.clickItem(decor, R.id.rv_classify, 5);
        opened(activity, MyRankActivity.class);

        // With isVip set, the same kind of tiles now open their own screens.
        ConstantInfo.isVip = true;
        StandIn.clickItem(decor, R.id.rv_classify, 4);//我的收藏
        opened(activity, MyCollectNewActivity.class);
        activity.findViewById(R.id.srl_jxyc).performClick();
        Intent easyWrong = opened(activity, ChapterPracticePagerActivity.class);
        // The easy-wrong set opens the practice pager with sourceType 8 and its own title.
        assertEquals(8, easyWrong.getIntExtra("sourceType", 0));
        assertEquals("精选易错题", easyWrong.getStringExtra("chapterName"));
    }

    @Test
    public void chapterTreeExpandsALeafOpensItsPracticeAndTheUpgradeReloadsIt() {
        MainActivity activity = start(null, false);
        View decor = activity.getWindow().getDecorView();
        StandIn.idleUntil(() -> count(activity, R.id.rv_chapter_practice) == 4);
        // Progress reads 0% with 9 questions in the first chapter, since no answers were given
        // yet.
        assertEquals("0% 共9道题", text(row(activity, R.id.rv_chapter_practice, 0), R.id.tv_progress_num));

        // Each level expands on a tap. A third-level leaf opens CPDoExerciseActivity with its id
        // and name.
        StandIn.clickItem(decor, R.id.rv_chapter_practice, 0);//教育学基础
        View chapter = row(activity, R.id.rv_chapter_practice, 0);
        StandIn.clickItem(chapter, R.id.rv_second_chapter, 0);//教育与教育学
        StandIn.clickItem(row(chapter, R.id.rv_second_chapter, 0), R.id.rv_three_chapter, 0);
        Intent practice = opened(activity, CPDoExerciseActivity.class);
        assertEquals(111, practice.getIntExtra("id", 0));
        assertEquals("教育的概念", practice.getStringExtra("name"));

        //a VIP chapter for a user without VIP: locked, tried where it can be, else the upgrade
        StandIn.clickItem(decor, R.id.rv_chapter_practice, 1);
        View vip = row(activity, R.id.rv_chapter_practice, 1);
        // iv_suo shows on the locked chapter, and stv_can_try on a section that has a trial.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.iv_suo).getVisibility());
        assertEquals(View.VISIBLE, row(vip, R.id.rv_second_chapter, 0).findViewById(R.id.stv_can_try).getVisibility());
        StandIn.clickItem(vip, R.id.rv_second_chapter, 1);
        // A section with a trial opens TryExercisePageActivity with its id instead of the upgrade.
        assertEquals(22, opened(activity, TryExercisePageActivity.class).getIntExtra("id", 0));
        StandIn.clickItem(vip, R.id.rv_second_chapter, 0);
        StandIn.clickItem(row(vip, R.id.rv_second_chapter, 0), R.id.rv_three_chapter, 1);//认知学习理论: no try
        // A leaf without a trial falls back to the upgrade screen.
        Intent upgrade = opened(activity, UpgradeVipActivity.class);

        ConstantInfo.isVip = true;//the upgrade answers 191: the tree comes again, unlocked
        // The answer 191 after isVip is set makes the page reload the tree. The reloaded row comes
        // back collapsed and without the lock.
        shadowOf(activity).receiveResult(upgrade, 191, null);
        StandIn.idleUntil(() -> row(activity, R.id.rv_chapter_practice, 1).findViewById(R.id.rv_second_chapter).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(activity, R.id.rv_chapter_practice, 1).findViewById(R.id.iv_suo).getVisibility());
    }

    @Test
    public void aCouponIsClaimedOnceThenCountsDownAndRowsOpenTheSubject() {
        MainActivity activity = start("13500100002", false);
        StandIn.idleUntil(() -> count(activity, R.id.rv_special_question) == 3);
        // Rows 0 and 2 open the detail without other effects. Row 1 carries the unclaimed coupon.
        row(activity, R.id.rv_special_question, 0).performClick();//free, not got yet
        assertEquals(1, opened(activity, SpecialSubjectDetailActivity.class).getIntExtra("id", 0));
        row(activity, R.id.rv_special_question, 2).performClick();//VIP free, the user is not VIP
        assertEquals(3, opened(activity, SpecialSubjectDetailActivity.class).getIntExtra("id", 0));

        View paid = row(activity, R.id.rv_special_question, 1);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.sll_coupon).getVisibility());
        assertEquals("恭喜你获得5元优惠券", text(paid, R.id.tv_coupon_money));
        paid.findViewById(R.id.stv_get_coupon).performClick();
        // Claiming shows '领取成功' and then opens the subject's detail with id 2.
        StandIn.idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, opened(activity, SpecialSubjectDetailActivity.class).getIntExtra("id", 0));

        // Pause and resume stand for coming back from the subject, and resuming reloads the list.
        controller.pause().resume();//back from the subject: the list comes again
        StandIn.idleUntil(() -> row(activity, R.id.rv_special_question, 1).findViewById(R.id.sll_discounts).getVisibility() == View.VISIBLE);
        StandIn.idleFor(200);
        paid = row(activity, R.id.rv_special_question, 1);
        // Once claimed, the coupon offer hides and a discount line with a countdown shows.
        assertEquals(View.GONE, paid.findViewById(R.id.sll_coupon).getVisibility());
        // Only the prefix is compared because the seconds keep running. The first argument is the
        // text shown if the check fails.
        assertTrue(text(paid, R.id.tv_end_time), text(paid, R.id.tv_end_time).startsWith("倒计时：2天 23:59:"));
        String shown = text(paid, R.id.tv_end_time);
        // After the activity is destroyed, an idle longer than one second must leave the text
        // unchanged, which shows the countdown stopped.
        controller.pause().stop().destroy();//the countdowns of a closed page stop
        StandIn.idleFor(1100);
        assertEquals(shown, text(paid, R.id.tv_end_time));

        BaseResultEntity<Object> again = StandIn.await(new DataManager(activity).getCoupons(21, 2));
        // A second claim of coupon 21 is refused, with a code other than 1000 and the message
        // below.
        assertNotEquals(1000, again.getCode());
        assertEquals("您已领取过该优惠券", again.getMessage());
    }

    @Test
    public void repliesArrivingAfterTheHomePresentersStoppedReachNoView() {
        MainActivity activity = start(null, false);
        FirstPageFragment home = null;
        // Finds the home fragment among those attached, so presenters can be tested against it.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FirstPageFragment) {
                home = (FirstPageFragment) fragment;
            }
        }
        // Each presenter's reply, arriving after it stopped, must throw nothing when it reaches
        // the fragment.
        assertEquals(Collections.emptyList(), StandIn.thrownAfterStop(new FirstPresenter(activity), home, FirstPresenter::getFirstBanner));
        assertEquals(Collections.emptyList(), StandIn.thrownAfterStop(new ScanPresenter(activity), home, scan -> scan.getAdvertisePic(8)));
        assertEquals(Collections.emptyList(), StandIn.thrownAfterStop(new LoginPresenter(activity), home, LoginPresenter::getAppConfig));
    }

    /** Scans a code as a user does: the scanner opened from the home page decodes it and returns its text. */
    private static void scan(MainActivity activity, String qr) {
        // The camera permission is granted first, so the scan button opens ScanActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.iv_scan).performClick();
        Intent open = opened(activity, ScanActivity.class);
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, open).setup().get();
        // A QR result is fed to the scanner, which finishes with the decoded text. Its code and
        // intent are then passed back to the home page as the result.
        scanner.barcodeResult(new BarcodeResult(new Result(qr, null, null, BarcodeFormat.QR_CODE), null));
        assertTrue(scanner.isFinishing());
        shadowOf(activity).receiveResult(open, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aScannedQuestionOpensItsDetailWithTheAnswer() {
        MainActivity activity = start(null, false);
        // A question code carries type, vip and id. The id arrives as the int extra questionId.
        scan(activity, "{\"type\":\"question\",\"vip\":false,\"id\":\"1001\"}");
        Intent detail = opened(activity, SearchQuestionDetailActivity.class);
        assertEquals(1001, detail.getIntExtra("questionId", 0));
        Activity page = Robolectric.buildActivity(SearchQuestionDetailActivity.class, detail).setup().get();
        assertEquals("教育是一种（  ）的活动。", text(page, R.id.tv_question_title));
        // The detail page shows the question, its options, the answer and the analysis.
        assertTrue(text(page, R.id.tv_options).startsWith("A. 培养人\nB. 传授知识"));
        assertEquals("正确答案：A", text(page, R.id.tv_answer));
        assertTrue(text(page, R.id.tv_analysis).contains("培养人的社会活动"));
    }

    @Test
    public void scannedCodesOpenWhatTheyPointTo() {
        MainActivity activity = start(null, false);
        // Type "exam" opens the paper's detail with its examId, and "examAnswer" opens its answers
        // with examPaperId.
        scan(activity, "{\"type\":\"exam\",\"vip\":false,\"id\":\"3\"}");
        assertEquals(3, opened(activity, TrueExamDetailActivity.class).getIntExtra("examId", 0));
        scan(activity, "{\"type\":\"examAnswer\",\"vip\":false,\"id\":\"3\"}");
        assertEquals(3, opened(activity, SearchLookAnswerActivity.class).getIntExtra("examPaperId", 0));

        // "answer2" carries its text in the intent as "rich", shown under the title '文本详情'.
        scan(activity, "{\"type\":\"answer2\",\"vip\":false,\"id\":\"1\",\"jurisdic\":\"1\"}");
        Intent text = opened(activity, CommonRichTextActivity.class);
        assertEquals("文本详情", text.getStringExtra("title"));
        assertTrue(text.getStringExtra("rich").contains("教育学基础 参考答案"));

        // "answer1" with this jurisdic and a comment URL opens type 6. That page hands the URL to
        // an ACTION_VIEW chooser and finishes.
        scan(activity, "{\"type\":\"answer1\",\"vip\":false,\"jurisdic\":\"2\",\"comment\":\"http://example.com/answer.pdf?v=2\"}");
        Intent pdf = opened(activity, CommonRichTextActivity.class);
        assertEquals(6, pdf.getIntExtra("type", 0));
        Activity pdfPage = Robolectric.buildActivity(CommonRichTextActivity.class, pdf).setup().get();
        Intent viewer = shadowOf(pdfPage).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://example.com/answer.pdf?v=2", viewer.getDataString());
        assertTrue(pdfPage.isFinishing());

        // "video" opens the player with the video's title and source.
        scan(activity, "{\"type\":\"video\",\"vip\":false,\"id\":\"1\"}");
        Intent video = opened(activity, SingleVideoPlayActivity.class);
        Activity player = Robolectric.buildActivity(SingleVideoPlayActivity.class, video).setup().get();
        assertEquals("教育的起源精讲", text(player, R.id.tv_title));
        assertTrue(((JzvdStd) player.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl().toString().endsWith("/videos/origin.mp4"));

        // Text that is not such a code starts nothing.
        scan(activity, "https://example.com/not-a-code");
        StandIn.idleFor(300);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWrongPassphraseShowsTheErrorLineAndTheRightOneOpensTheAnswer() {
        MainActivity activity = start(null, false);
        // This jurisdic asks for a passphrase in a dialog before the answer opens.
        scan(activity, "{\"type\":\"answer1\",\"vip\":false,\"objectId\":\"1\",\"jurisdic\":\"0\"}");
        StandIn.idleFor(400);
        View dialog = activity.getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edt_input_kl)).setText("JZ2025");
        dialog.findViewById(R.id.tv_bind).performClick();
        // A wrong passphrase shows the error line and opens nothing.
        StandIn.idleUntil(() -> dialog.findViewById(R.id.tv_error_kl).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.edt_input_kl)).setText("JZ2026");
        dialog.findViewById(R.id.tv_bind).performClick();
        // The right passphrase opens the answer as rich text, type 2, with its title.
        Intent answer = opened(activity, CommonRichTextActivity.class);
        assertEquals(2, answer.getIntExtra("type", 0));
        assertEquals("教综模拟卷答案", answer.getStringExtra("title"));
        assertTrue(answer.getStringExtra("rich").contains("1.A 2.ABC"));
    }

    @Test
    public void aVipPaperScannedWithoutVipOffersTheUpgrade() {
        MainActivity activity = start("13500100003", false);
        // A code marked vip, scanned by a user without VIP, shows a notice rather than opening the
        // paper.
        scan(activity, "{\"type\":\"exam\",\"vip\":true,\"id\":\"3\"}");
        StandIn.idleUntil(() -> activity.getWindow().getDecorView().findViewById(R.id.tv_know) != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Dismissing the notice leads to the upgrade screen.
        activity.getWindow().getDecorView().findViewById(R.id.tv_know).performClick();
        opened(activity, UpgradeVipActivity.class);
    }
}
