/*
 * Checks the past-paper list as it opens with sourceType 6 and type 0 for a user in one region.
 * The list loads page by page until the server has no more, filters by a tapped year until that
 * year is tapped again, and narrows by a search word. A tapped row opens TrueExamDetailActivity
 * with its examId and the same sourceType. Each test reads the row titles through
 * StandIn.itemTexts and waits until they match the expected list.
 */
package com.valtabex.qq.teacherexamlibrary.ui.activities.trueexam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.valtabex.qq.teacherexamlibrary.R;
import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExamListActivityTest {
    /**
     * Built fresh in each setUp, with the region fields set first so that the first request
     * already carries them.
     */
    private ExamListActivity list;

    /** Past papers (历年真题) as the home page's tile opens them, for a user in 广东. */
    @Before
    public void setUp() {
        StandIn.server();
        ConstantInfo.province = "广东";
        ConstantInfo.cityName = "广州-小学";
        // setup() takes the activity through create, start and resume, so the first load begins
        // before any test runs.
        list = Robolectric.buildActivity(ExamListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExamListActivity.class)
                .putExtra("sourceType", 6).putExtra("type", 0)).setup().get();
    }

    private List<String> names() {
        return StandIn.itemTexts(list.getWindow().getDecorView(), R.id.rv_exam, R.id.tv_question_title);
    }

    /** Waits until the list shows these names (the server sends 2 a page; laid out, the list asks for more). */
    private void assertShows(String... expected) {
        try {
            // Waits, because the later pages arrive only after the list has been laid out and asks
            // for more.
            StandIn.idleUntil(() -> Arrays.asList(expected).equals(names()));
        } catch (AssertionError timedOut) {
            // On timeout this repeats the comparison with assertEquals, so the failure shows the
            // expected and actual titles instead of a bare timeout.
            assertEquals(Arrays.asList(expected), names());
        }
    }

    @Test
    public void pastPapersOfTheRegionComePageByPageAndOneOpensItsDetail() {
        assertShows("2023年广东教师招聘真题", "2022年广东教师招聘真题", "2021年教师招聘全国真题");
        // Three titles at two per page need two pages. The load-more state then reaching End shows
        // that the list stopped asking.
        assertEquals(LoadMoreStatus.End, ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_exam)).getAdapter()).getLoadMoreModule().getLoadMoreStatus());

        StandIn.clickItem(list.getWindow().getDecorView(), R.id.rv_exam, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TrueExamDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is the second title, and its examId is 2. The sourceType the list was opened with
        // is passed on to the detail.
        assertEquals(2, detail.getIntExtra("examId", 0));
        assertEquals(6, detail.getIntExtra("sourceType", 0));
    }

    @Test
    public void aYearFiltersThePapersUntilTappedAgainAndAWordNarrowsThem() {
        // The year chips load on their own request, so the test waits for all four.
        StandIn.idleUntil(() -> StandIn.itemTexts(list.getWindow().getDecorView(), R.id.rv_year, R.id.stv_history).size() == 4);
        assertEquals(Arrays.asList("2024", "2023", "2022", "2021"), StandIn.itemTexts(list.getWindow().getDecorView(), R.id.rv_year, R.id.stv_history));
        // Tapping before the list has come in would race the first load.
        StandIn.idleUntil(() -> names().size() == 3);//the user taps once the list has come
        // Chip 1 is '2023', and only one paper of that year remains.
        StandIn.clickItem(list.getWindow().getDecorView(), R.id.rv_year, 1);
        assertShows("2023年广东教师招聘真题");
        // A second tap on the same chip clears the filter, and all three papers come back.
        StandIn.clickItem(list.getWindow().getDecorView(), R.id.rv_year, 1);
        StandIn.idleUntil(() -> names().size() == 3);

        ((EditText) list.findViewById(R.id.edt_search)).setText("全国");
        list.findViewById(R.id.tv_search).performClick();
        assertShows("2021年教师招聘全国真题");
    }
}
