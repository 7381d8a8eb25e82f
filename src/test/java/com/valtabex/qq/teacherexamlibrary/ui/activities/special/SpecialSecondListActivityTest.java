package com.valtabex.qq.teacherexamlibrary.ui.activities.special;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.manager.DataManager;
import com.valtabex.qq.teacherexamlibrary.ui.activities.chapterpractice.ChapterPracticePagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpecialSecondListActivityTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    @After
    public void tearDown() {
        ConstantInfo.user_token = "";
    }

    /** The sub-list as the home list, the detail or my specials open it: extra id. */
    private static SpecialSecondListActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialSecondListActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(SpecialSecondListActivity.class, intent).setup().get();
    }

    private static int count(SpecialSecondListActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_special)).getAdapter().getItemCount();
    }

    @Test
    public void theSubListOfAnOwnedSubjectOpensSubjectPracticeAndAnUnboughtOneIsRefused() {
        ConstantInfo.user_token = StandIn.login("13900100005");
        SpecialSecondListActivity screen = open(2);
        StandIn.idleUntil(() -> "请先购买该专题".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(screen));

        StandIn.await(new DataManager(screen).buyFreeSubject(1));
        SpecialSecondListActivity list = open(1);
        View decor = list.getWindow().getDecorView();
        StandIn.idleUntil(() -> count(list) == 2);
        assertEquals("[教育学高频考点, 心理学高频考点]", StandIn.itemTexts(decor, R.id.rv_special, R.id.tv_practice_title).toString());
        assertEquals("[0/4, 0/3]", StandIn.itemTexts(decor, R.id.rv_special, R.id.tv_progress_num).toString());
        StandIn.clickItem(decor, R.id.rv_special, 0);
        Intent practice = shadowOf(list).getNextStartedActivity();
        assertEquals(ChapterPracticePagerActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(17, practice.getIntExtra("sourceType", 0));
        assertEquals(101, practice.getIntExtra("examPaperId", 0));
        assertEquals("教育学高频考点", practice.getStringExtra("chapterName"));
    }
}
