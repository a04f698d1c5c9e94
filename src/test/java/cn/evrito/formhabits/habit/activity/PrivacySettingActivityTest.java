/*
 * Drives PrivacySettingActivity for one joined habit. In setUp the current user follows a friend,
 * joins habit "10" and owns one privacy group holding that friend, so the group list always has a
 * row. open() passes the habit and a type extra, then waits for the group's name to show. Each
 * test picks an option and confirms in the title bar. It then reads back the result code, the
 * result intent and the habit's privacyFlag from the server.
 */
package cn.evrito.formhabits.habit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.PrivacyGroup;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.AppPrefs;

/** A habit's privacy: everyone, only me, or chosen groups, saved by setHabitPrivacy. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {
    /**
     * Host activity used as the Context for sign-up, preferences and API calls.
     */
    private Activity other;
    /**
     * The joined habit fetched after joining; it fills the select_habit extra, and its uhId keys
     * the group requests.
     */
    private HabitInfo habit;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        other = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo friend = TestApp.signUp(other, "secret1");
        UserInfo me = TestApp.signUp(other, "secret1");
        TestApp.call((api, cb) -> api.addFollow(cb, me.getUserId(), friend.getUserId()), other);
        TestApp.call((api, cb) -> api.joinHabit(cb, me.getUserId(), "10"), other);
        // Fetched before the group is built, because the group request needs this habit's uhId and
        // habitId.
        habit = myHabit();
        TestApp.call((api, cb) -> api.buildPrivacyGroup(cb, "家人",
                new ArrayList<String>(Arrays.asList(friend.getUserId())), habit.getUhId(), habit.getHabitId()), other);
    }

    private HabitInfo myHabit() {
        return JSON.parseArray(TestApp.call((api, cb) -> api.getMyHabits(cb, AppPrefs.getUid(other)), other)
                .getResult(), HabitInfo.class).get(0);
    }

    private PrivacySettingActivity open(String type) {
        // With type HabitSettingActivity, the tests expect result code 2 with a privacy extra;
        // with a null type, the group test expects code 7.
        Intent intent = new Intent().putExtra("select_habit", habit).putExtra("type", type);
        PrivacySettingActivity screen = Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();
        TestApp.waitUntil(() -> TestApp.visibleTexts(screen).contains("家人"));
        return screen;
    }

    @Test
    public void onlyMeIsSavedAndReturnedToTheHabitSettings() {
        PrivacySettingActivity screen = open("HabitSettingActivity");
        assertTrue(TestApp.visibleTexts(screen).containsAll(Arrays.asList("所有人可见", "仅自己可见")));
        assertEquals("选中的分组可见", ((TextView) screen.findViewById(R.id.tv_privacy_left)).getText().toString());
        // Choosing only-me and saving sets privacyFlag to 1 on the server and returns "1" as the
        // privacy extra.
        screen.findViewById(R.id.ll_privacy_two).performClick();
        screen.findViewById(R.id.tv_title_right).performClick();
        TestApp.waitUntil(screen::isFinishing);

        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals("1", shadowOf(screen).getResultIntent().getStringExtra("privacy"));
        assertEquals(1, myHabit().getPrivacyFlag());
    }

    @Test
    public void aChosenGroupIsSavedAndNothingChosenIsRefused() {
        PrivacySettingActivity screen = open(null);
        ListView list = screen.findViewById(R.id.group_listview);
        // Ticking the first group and saving returns 7, sets privacyFlag to 3 and leaves the
        // group's state as "0".
        list.performItemClick(null, 0, 0);
        screen.findViewById(R.id.tv_title_right).performClick();
        TestApp.waitUntil(screen::isFinishing);
        assertEquals(7, shadowOf(screen).getResultCode());
        assertEquals(3, myHabit().getPrivacyFlag());
        PrivacyGroup group = JSON.parseArray(TestApp.call((api, cb) -> api.getPrivacyGroup(cb, AppPrefs.getUid(other), habit.getUhId()),
                other).getResult(), PrivacyGroup.class).get(0);
        assertEquals("0", group.getPrivacyGroupState());

        // Reopened, the group shows chosen; unticking it leaves nothing chosen.
        PrivacySettingActivity again = open(null);
        ListView list2 = again.findViewById(R.id.group_listview);
        // The reopened screen starts with the group chosen, so this tap unticks it. Confirming
        // with nothing chosen shows the at-least-one toast, keeps the screen open and leaves
        // privacyFlag at 3.
        list2.performItemClick(null, 0, 0);
        again.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请至少选择一项设置", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(3, myHabit().getPrivacyFlag());
    }
}
