/*
 * Walks through the privacy-group screens for one joined habit against the TestApp server. setUp
 * signs up two friends and then the current user, who follows both and joins habit "10". That
 * habit's uhId and habitId key every group call. Screens are chained by hand: next() takes the
 * next started activity, checks its class, stores its intent in started and builds it. Results go
 * back with receiveResult on that stored intent. Server state is read with groups() and members().
 */
package cn.evrito.formhabits.habit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.PrivacyGroup;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.AppPrefs;

/** The privacy groups: list, create from followed users, rename, members, delete. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyGroupsTest {
    /**
     * Host activity used as the Context for sign-up and API calls.
     */
    private Activity other;
    /**
     * Followed users; their nicknames locate list rows, and their ids are compared with group
     * members.
     */
    private UserInfo friend1;
    private UserInfo friend2;
    /**
     * The current user's joined habit as the server returns it; its uhId and habitId feed every
     * group request and every screen intent.
     */
    private HabitInfo habit;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        other = Robolectric.buildActivity(Activity.class).setup().get();
        friend1 = TestApp.signUp(other, "secret1");
        friend2 = TestApp.signUp(other, "secret1");
        // Signed up last, so this user is the one AppPrefs holds when the screens and groups()
        // run.
        UserInfo me = TestApp.signUp(other, "secret1");
        TestApp.call((api, cb) -> api.addFollow(cb, me.getUserId(), friend1.getUserId()), other);
        TestApp.call((api, cb) -> api.addFollow(cb, me.getUserId(), friend2.getUserId()), other);
        TestApp.call((api, cb) -> api.joinHabit(cb, me.getUserId(), "10"), other);
        habit = JSON.parseArray(TestApp.call((api, cb) -> api.getMyHabits(cb, me.getUserId()), other).getResult(),
                HabitInfo.class).get(0);
    }

    /**
     * Every privacy group of the current user for this joined habit, parsed from the server's JSON
     * result.
     */
    private List<PrivacyGroup> groups() {
        return JSON.parseArray(TestApp.call((api, cb) -> api.getPrivacyGroup(cb, AppPrefs.getUid(other),
                habit.getUhId()), other).getResult(), PrivacyGroup.class);
    }

    /**
     * Creates a group directly through the API with zero or more member ids and returns the new
     * group's id from the response, so tests can set up state without the UI.
     */
    private String buildGroup(String name, String... members) {
        return JSON.parseObject(TestApp.call((api, cb) -> api.buildPrivacyGroup(cb, name,
                new ArrayList<String>(Arrays.asList(members)), habit.getUhId(), habit.getHabitId()), other)
                .getResult(), PrivacyGroup.class).getPrivacyGroupId();
    }

    /**
     * Member user ids of a group, in the order the server lists them; tests compare this list with
     * equals.
     */
    private List<String> members(String groupId) {
        List<String> ids = new ArrayList<String>();
        for (UserInfo u : JSON.parseArray(TestApp.call((api, cb) -> api.getPrivacyMembers(cb, groupId), other)
                .getResult(), UserInfo.class)) {
            ids.add(u.getUserId());
        }
        return ids;
    }

    /**
     * Opens the group list for the habit and waits for the given text, a group name or the
     * empty-state text, so the list has loaded before the test taps it.
     */
    private EditGroupActivity openEditGroup(String shown) {
        Intent intent = new Intent().putExtra("habitId", habit.getHabitId()).putExtra("uHid", habit.getUhId());
        EditGroupActivity edit = Robolectric.buildActivity(EditGroupActivity.class, intent).setup().get();
        TestApp.waitUntil(() -> TestApp.visibleTexts(edit).contains(shown));
        return edit;
    }

    /** The screen that the activity started last, and the intent it was started with. */
    private Intent started;

    /**
     * Takes the next unread started activity from the shadow and fails unless it has the given
     * type. It stores that intent in started for a later receiveResult and builds the screen from
     * it, so the screen gets the same extras.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity activity, int listId, String text) {
        // Waits for the text first, since rows fill after a server reply; only the rows currently
        // attached as ListView children are then searched.
        TestApp.waitUntil(() -> TestApp.visibleTexts(activity).contains(text));
        ListView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (contains(row, text)) {
                // The tap goes to the row's ll_add_group view, not to the row itself.
                row.findViewById(R.id.ll_add_group).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Recursive search for a TextView whose whole text equals the string, not just contains it.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aGroupIsMadeFromTheTickedFollowedUsersAndNamed() {
        // With no groups yet, the list shows its empty-state text.
        EditGroupActivity edit = openEditGroup("空空如也~");
        edit.findViewById(R.id.tv_title_right).performClick();
        AddGroupActivity add = next(edit, AddGroupActivity.class);
        tapRow(add, R.id.group_attention_listview, friend1.getUserNickName());
        add.findViewById(R.id.tv_title_right).performClick();
        // The title-bar tap opens a naming prompt held in socialHelper; the name goes into
        // groupNameEdit and tv_sure confirms it.
        add.groupNameEdit.setText("跑友");
        add.socialHelper.findViewById(R.id.tv_sure).performClick();
        TestApp.waitUntil(add::isFinishing);
        // The add screen must finish with code 100; passing that code back to edit through started
        // must bring the new group into its list.
        assertEquals(100, shadowOf(add).getResultCode());

        List<PrivacyGroup> groups = groups();
        assertEquals(1, groups.size());
        assertEquals("跑友", groups.get(0).getPrivacyGroupName());
        // Only friend1 was ticked, so that friend is the group's single member.
        assertEquals(Arrays.asList(friend1.getUserId()), members(groups.get(0).getPrivacyGroupId()));
        shadowOf(edit).receiveResult(started, 100, null);
        TestApp.waitUntil(() -> TestApp.visibleTexts(edit).contains("跑友"));
    }

    @Test
    public void aGroupGetsMembersAddedAndRemovedAndIsRenamed() {
        String groupId = buildGroup("跑友", friend1.getUserId());
        EditGroupActivity edit = openEditGroup("跑友");
        ((ListView) edit.findViewById(R.id.group_listview)).performItemClick(null, 0, 0);
        // Clicking position 0, the only group, opens its detail screen.
        GroupDetailActivity detail = next(edit, GroupDetailActivity.class);
        TestApp.waitUntil(() -> TestApp.visibleTexts(detail).contains(friend1.getUserNickName()));
        assertTrue(TestApp.visibleTexts(detail).contains("跑友"));

        // Add a member through the followed users.
        detail.findViewById(R.id.tv_add_members).performClick();
        AddGroupMembersActivity add = next(detail, AddGroupMembersActivity.class);
        tapRow(add, R.id.group_attention_listview, friend2.getUserNickName());
        add.findViewById(R.id.tv_title_right).performClick();
        TestApp.waitUntil(add::isFinishing);
        assertEquals(100, shadowOf(add).getResultCode());
        // Returning code 100 to the detail screen must refresh its member list to include friend2.
        shadowOf(detail).receiveResult(started, 100, null);
        TestApp.waitUntil(() -> TestApp.visibleTexts(detail).contains(friend2.getUserNickName()));

        // Remove the ticked member after the dialog.
        tapRow(detail, R.id.group_member_listview, friend1.getUserNickName());
        detail.findViewById(R.id.tv_delete_members).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del_true).performClick();
        assertTrue(detail.isFinishing());
        TestApp.waitUntil(() -> members(groupId).equals(Arrays.asList(friend2.getUserId())));

        // Rename.
        ((ListView) edit.findViewById(R.id.group_listview)).performItemClick(null, 0, 0);
        // The list screen reopens the detail, so next() reads the new GroupDetailActivity from
        // edit's queue.
        GroupDetailActivity again = next(edit, GroupDetailActivity.class);
        again.findViewById(R.id.tv_rename_group).performClick();
        // Renaming uses groupNameEdit and a prompt held in socialAccount; success finishes the
        // screen with 100, and the server then shows the new name.
        again.groupNameEdit.setText("晨跑");
        again.socialAccount.findViewById(R.id.tv_sure).performClick();
        TestApp.waitUntil(again::isFinishing);
        assertEquals(100, shadowOf(again).getResultCode());
        assertEquals("晨跑", groups().get(0).getPrivacyGroupName());
    }

    @Test
    public void aLongPressedGroupIsDeletedAfterItsDialog() {
        buildGroup("跑友", friend1.getUserId());
        EditGroupActivity edit = openEditGroup("跑友");
        ListView list = edit.findViewById(R.id.group_listview);
        // The long press is triggered through the listener itself. The first dialog is dismissed
        // with btn_del_false and the group survives.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        edit.socialAccount.findViewById(R.id.btn_del_false).performClick();
        assertEquals(1, groups().size());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // The second dialog is confirmed, so the group is deleted and the list falls back to the
        // empty-state text.
        edit.socialAccount.findViewById(R.id.btn_del_true).performClick();
        TestApp.waitUntil(() -> TestApp.visibleTexts(edit).contains("空空如也~"));
        assertFalse(TestApp.visibleTexts(edit).contains("跑友"));
        assertEquals(0, groups().size());
    }

    @Test
    public void selectAllTicksEveryFollowedUserAndNoneFollowedShowsTheEmptyState() {
        Intent intent = new Intent().putExtra("habitId", habit.getHabitId()).putExtra("uHid", habit.getUhId());
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class, intent).setup().get();
        TestApp.waitUntil(() -> TestApp.visibleTexts(add).contains(friend2.getUserNickName()));
        // Select-all ticks every followed user, so the group created from it has both friends.
        add.findViewById(R.id.all_select_ll).performClick();
        add.findViewById(R.id.tv_title_right).performClick();
        add.groupNameEdit.setText("全部");
        add.socialHelper.findViewById(R.id.tv_sure).performClick();
        TestApp.waitUntil(add::isFinishing);
        List<String> both = members(groups().get(0).getPrivacyGroupId());
        assertEquals(2, both.size());
        assertTrue(both.contains(friend1.getUserId()) && both.contains(friend2.getUserId()));

        // An empty group made through the API, so the members screen starts from zero members.
        String groupId = buildGroup("空组");
        AddGroupMembersActivity members = Robolectric.buildActivity(AddGroupMembersActivity.class,
                new Intent().putExtra("groupId", groupId)).setup().get();
        TestApp.waitUntil(() -> TestApp.visibleTexts(members).contains(friend2.getUserNickName()));
        members.findViewById(R.id.all_select_ll).performClick();
        // A second tap on select-all unticks everyone, so confirming adds nobody and the group
        // stays empty.
        members.findViewById(R.id.all_select_ll).performClick();
        members.findViewById(R.id.tv_title_right).performClick();
        TestApp.waitUntil(members::isFinishing);
        assertEquals(0, members(groupId).size());

        // A user who follows nobody is told so.
        TestApp.signUp(other, "secret1");
        // The new sign-up follows nobody; both pick screens show the no-follows text, and
        // select-all there does not finish the screen.
        AddGroupActivity empty = Robolectric.buildActivity(AddGroupActivity.class, intent).setup().get();
        TestApp.waitUntil(() -> TestApp.visibleTexts(empty).contains("你没有关注别人哦！"));
        AddGroupMembersActivity none = Robolectric.buildActivity(AddGroupMembersActivity.class,
                new Intent().putExtra("groupId", groupId)).setup().get();
        TestApp.waitUntil(() -> TestApp.visibleTexts(none).contains("你没有关注别人哦！"));
        none.findViewById(R.id.all_select_ll).performClick();
        assertFalse(none.isFinishing());
    }
}
