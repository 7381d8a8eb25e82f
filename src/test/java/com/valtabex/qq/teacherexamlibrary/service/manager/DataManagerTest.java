/*
 * Checks DataManager's calls against the server that StandIn.server() prepares before each test.
 * Province data leads to city data through a province id, and chapter trees depend on the city
 * name. A token the server rejects yields a LOGIN_INVALID result and one EventBus message. The
 * test object is its own EventBus subscriber, but only the token test registers it. tearDown
 * unregisters it and resets the static token so no state carries into the next test.
 */
package com.valtabex.qq.teacherexamlibrary.service.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valtabex.qq.teacherexamlibrary.StandIn;
import com.valtabex.qq.teacherexamlibrary.base.BaseResultEntity;
import com.valtabex.qq.teacherexamlibrary.constants.ConstantInfo;
import com.valtabex.qq.teacherexamlibrary.service.model.FirstChapterListEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.PersonalInfoEntity;
import com.valtabex.qq.teacherexamlibrary.service.model.ProvinceEntity;
import com.valtabex.qq.teacherexamlibrary.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private DataManager dataManager;
    private final List<EventMessage> events = new ArrayList<>();

    @Before
    public void setUp() {
        StandIn.server();
        // The token is static and shared, so each test starts signed out, and only the token test
        // sets its own.
        ConstantInfo.user_token = "";
        dataManager = new DataManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ConstantInfo.user_token = "";
        // Guarded because only one test registers; unregistering an object that was never
        // registered would not be a no-op.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Collects every EventMessage posted while this test object is registered, in posting order.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message);
    }

    /**
     * Keeps the source order, so an index found in the returned names is also the index of that
     * entity in the list.
     */
    private static List<String> names(List<ProvinceEntity> list) {
        List<String> names = new ArrayList<>();
        for (ProvinceEntity entity : list) {
            names.add(entity.getName());
        }
        return names;
    }

    @Test
    public void provincesThenTheCitiesOfOne() {
        List<ProvinceEntity> provinces = StandIn.await(dataManager.getProvinceData()).getData();
        assertTrue(names(provinces).contains("广东"));
        // Picks the province by its position in the names list, and its id then selects the
        // cities.
        ProvinceEntity guangdong = provinces.get(names(provinces).indexOf("广东"));

        List<ProvinceEntity> cities = StandIn.await(dataManager.getCityData(guangdong.getId())).getData();
        // The city order is fixed by the server: the province's capital comes first.
        assertEquals("广州", cities.get(0).getName());
        assertTrue(names(cities).contains("深圳"));
        // A city of another province must not appear, which shows the list is filtered by the
        // given id.
        assertFalse(names(cities).contains("南京"));
    }

    @Test
    public void chapterTreeForACityHoldsItsProvincesChapters() {
        List<FirstChapterListEntity> guangzhou = StandIn.await(dataManager.getFirstChapterList("广州")).getData();
        List<FirstChapterListEntity> nanjing = StandIn.await(dataManager.getFirstChapterList("南京")).getData();
        // Exactly one extra first-level chapter: with N chapters for the second city, the first
        // must have N + 1.
        assertEquals(nanjing.size() + 1, guangzhou.size());

        FirstChapterListEntity first = nanjing.get(0);
        assertEquals("教育学基础", first.getName());
        // Counts live on each level of the tree: 9 at the top chapter and 7 in its first child,
        // which has 2 children of its own.
        assertEquals(9, first.getQuestionCount());
        assertEquals(0, first.getProcess());
        FirstChapterListEntity.ChildsBeanX second = first.getChilds().get(0);
        assertEquals(7, second.getQuestionCount());
        assertEquals(2, second.getChilds().size());
        // Deeper levels are built even where the test does not count them.
        assertNotNull(first.getChilds().get(1).getChilds());
    }

    @Test
    public void aTokenTheServerDoesNotKnowPostsLoginExitWithItsMessage() {
        EventBus.getDefault().register(this);
        // Any token the server never issued counts as stale.
        ConstantInfo.user_token = "stale-token";

        BaseResultEntity<PersonalInfoEntity> result = StandIn.await(dataManager.getMyInfoDetail());

        assertEquals(RetrofitHelper.LOGIN_INVALID, result.getCode());
        // Exactly one event, so a second LOGIN_EXIT post for the same reply would fail here.
        assertEquals(1, events.size());
        assertEquals(EventMessage.EventState.LOGIN_EXIT, events.get(0).getState());
        // The event's object is the server's message text, passed on unchanged.
        assertEquals(result.getMessage(), events.get(0).getObject());
    }
}
