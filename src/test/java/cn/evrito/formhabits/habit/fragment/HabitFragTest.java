/*
 * Exercises the joined-habit list on the main screen against the test server. setUp signs up a
 * user on a plain activity, each test joins habits through the API, starts MainActivity and polls
 * until the named rows are shown in lv_joined_habits. The helpers find a row by its tv_habit_name
 * text, open a row's sign panel, read a habit's feeds straight from the server, and detect a
 * finished post by the broadcast that tells the mine page to reload. The tests then drive the sign
 * panel, the post, the page cache held in CacheManager, the long-press menu and dragging a row in
 * edit mode.
 */
package cn.evrito.formhabits.habit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.RemindInfo;
import cn.evrito.formhabits.habit.activity.RemindSettingActivity;
import cn.evrito.formhabits.habit.activity.SendFeedActivity;
import cn.evrito.formhabits.imageselector.MultiImageSelectorActivity;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;

/** Today's habits on the main screen: the list, signing one, its record, its post, its menu and edit mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HabitFragTest {

    /**
     * A plain activity used as the context for API calls and as the signed-up user's prefs,
     * separate from the MainActivity under test.
     */
    private Activity other;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
    }

    private void join(String habitId) {
        // Called before startMain in every test, so the habit is already on the server when the
        // list first loads.
        TestApp.call((api, cb) -> api.joinHabit(cb, AppPrefs.getUid(other), habitId), other);
    }

    private MainActivity startMain(String... names) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String name : names) {
            // Rows fill in only after the list's server call answers, so each name is polled for
            // rather than checked at once.
            TestApp.waitUntil(() -> listed(main, name));
        }
        return main;
    }

    public static boolean listed(Activity activity, String name) {
        // row throws AssertionError when no row matches, and that becomes false here so the check
        // can be polled; a row that exists but is hidden is false too.
        try {
            return row(activity, name).isShown();
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The list row that shows the habit name. */
    static View row(Activity activity, String name) {
        ListView list = (ListView) activity.findViewById(R.id.lv_joined_habits);
        // Only the list's current child views are searched, so a row outside the laid-out area
        // counts as missing; the class's w360dp-h1280dp qualifier gives the list room for the rows
        // these tests join.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView tv = (TextView) list.getChildAt(i).findViewById(R.id.tv_habit_name);
            if (tv != null && name.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private void sign(MainActivity main, String name, String header) {
        // rl_sign_all on the row opens the sign panel, and since the header text differs per habit
        // it confirms which habit's panel opened.
        row(main, name).findViewById(R.id.rl_sign_all).performClick();
        TestApp.waitUntil(() -> main.findViewById(R.id.rl_sign_layout).isShown());
        assertEquals(header, ((TextView) main.findViewById(R.id.tv_sign_header)).getText().toString());
    }

    private JSONArray myFeeds(String habitId) {
        // Asks the server directly with other's uid, so the assertions check what was stored
        // rather than what the screen shows.
        return JSON.parseObject(TestApp.call((api, cb) -> api.getMyHabitFeed(cb, AppPrefs.getUid(other), habitId),
                other).getResult()).getJSONArray("feedlist");
    }

    /** The sign panel's post has had its answer: the mine page is told to reload. */
    static boolean posted(Activity activity) {
        // Searches every broadcast the application has sent so far for the mine-refresh action;
        // nothing clears that list between posts, so after the first post in a test this stays
        // true.
        return shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> AppConfig.actionRefreshMineCache.equals(i.getAction()));
    }

    @Test
    public void signsAHabitRecordsItsValueAndPostsAText() {
        join("10");
        RemindInfo remind = new RemindInfo();
        remind.setHabitId("10");
        remind.setUhRemindRate("1111111");
        remind.setUhRemindTime("07:30");
        // The reminder is set through the API rather than the reminder screen, so the row is
        // expected to show the stored time 07:30 as is.
        TestApp.call((api, cb) -> api.setRemind(cb, remind), other);
        MainActivity main = startMain("喝水");
        assertEquals("07:30", ((TextView) row(main, "喝水").findViewById(R.id.tv_more_info)).getText().toString());

        sign(main, "喝水", "这是今天第几杯水了？");
        ((EditText) main.findViewById(R.id.sign_edit)).setText("6");
        // Sending the record value 6 brings up tv_sign_send for the post, and the row's
        // sign_type_tv becomes 6杯, the value followed by a unit.
        main.findViewById(R.id.sign_get_tv).performClick();
        TestApp.waitUntil(() -> main.findViewById(R.id.tv_sign_send).isShown());
        TestApp.waitUntil(() -> "6杯".equals(((TextView) row(main, "喝水").findViewById(R.id.sign_type_tv)).getText().toString()));

        ((EditText) main.findViewById(R.id.edt_content)).setText("今天喝了六杯");
        main.findViewById(R.id.tv_sign_send).performClick();
        TestApp.waitUntil(() -> posted(main));
        // getJSONObject(0) takes the first feed, which here is the only post for habit 10.
        assertEquals("今天喝了六杯", myFeeds("10").getJSONObject(0).getString("feedContent"));

        // once my page has cached its list, a second post keeps the habit in it once
        String mine = "getMyAllFeed" + AppPrefs.getUid(main);
        // Closing the panel, opening the third tab and waiting for the getMyAllFeed key fills the
        // mine page's cache before the second post is made.
        main.findViewById(R.id.tv_close_sign_windows).performClick();
        TestApp.waitUntil(() -> !main.findViewById(R.id.rl_sign_layout).isShown());
        main.findViewById(R.id.rl_third_tab).performClick();
        TestApp.waitUntil(() -> CacheManager.get(main).get(mine) != null);
        main.findViewById(R.id.ll_first_tab).performClick();
        sign(main, "喝水", "这是今天第几杯水了？");
        ((EditText) main.findViewById(R.id.sign_edit)).setText("7");
        main.findViewById(R.id.sign_get_tv).performClick();
        TestApp.waitUntil(() -> main.findViewById(R.id.tv_sign_send).isShown());
        ((EditText) main.findViewById(R.id.edt_content)).setText("又喝了一杯");
        main.findViewById(R.id.tv_sign_send).performClick();
        // The second post must update the cached list in place: its text appears, and the count of
        // entries with habitId 10 stays at one instead of a second entry being added.
        TestApp.waitUntil(() -> CacheManager.get(main).get(mine).contains("又喝了一杯"));
        assertEquals(1, JSON.parseArray(CacheManager.get(main).get(mine)).stream()
                .filter(habit -> "10".equals(((JSONObject) habit).getString("habitId"))).count());
        // and so does a post from the record screen
        SendFeedActivity send = cn.evrito.formhabits.imageselector.PhotoPostTest.sendFeedScreen();
        ((EditText) send.findViewById(R.id.edt_content)).setText("第八杯");
        // No wait follows this click, so the cache must already hold the new text when the click
        // returns.
        send.findViewById(R.id.tv_title_right).performClick();
        assertTrue(CacheManager.get(main).get(mine).contains("第八杯"));
        assertEquals(1, JSON.parseArray(CacheManager.get(main).get(mine)).stream()
                .filter(habit -> "10".equals(((JSONObject) habit).getString("habitId"))).count());
    }

    /**
     * This is the one test here that posts a photo, under the same OkHttp shadow config that
     * PhotoPostTest uses for its whole class.
     */
    @Test
    @Config(shadows = TestApp.OkHttpPlatform.class, instrumentedPackages = "okhttp3.internal")
    public void timeHabitTakesItsRecordFromThePickerAndAPostNeedsTextOrAPhoto() throws Exception {
        join("15");
        join("102");
        MainActivity main = startMain("早睡", "读书");

        sign(main, "早睡", "今天是这个点睡的吗？");
        EditText record = (EditText) main.findViewById(R.id.sign_edit);
        // The time habit's record field cannot take focus, so it is not typed into; a click opens
        // a TimePickerDialog instead, and 7 and 5 come back zero-padded as 07:05.
        assertFalse(record.isFocusable());
        record.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("07:05", record.getText().toString());
        main.findViewById(R.id.tv_close_sign_windows).performClick();

        sign(main, "读书", "打卡成功！记录一下吧~");
        ((EditText) main.findViewById(R.id.edt_content)).setText("  ");
        main.findViewById(R.id.tv_sign_send).performClick();
        assertEquals("请“添加图片”或者“说点什么”吧！", ShadowToast.getTextOfLatestToast());

        String photo = TestApp.writePng(new File(main.getFilesDir(), "page.png"), 40, 30);
        main.findViewById(R.id.iv_img).performClick();
        // Storage is not set to mounted before this click, so it only toasts; after mounting, the
        // same click starts the selector for a result.
        assertEquals("SD卡不可用,请检查SD卡", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main.findViewById(R.id.iv_img).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<String>();
        chosen.add(photo);
        // The result is delivered as the selector sends it: RESULT_OK with the chosen paths as a
        // string list under select_result.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("select_result", chosen));
        main.findViewById(R.id.tv_sign_send).performClick();
        TestApp.waitUntil(() -> posted(main));
        JSONObject feed = myFeeds("102").getJSONObject(0);
        // A non-empty feedImageId shows the photo reached the server with the post.
        assertFalse(feed.getString("feedImageId").isEmpty());
    }

    private static void longPress(ListView list, View row) {
        // Calls the list's long-click listener directly with the row's position, rather than
        // holding a touch as PhotoPostTest.longPress does.
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
    }

    @Test
    public void longPressMenuOpensRemindAndQuitsAndEditModeReorders() {
        join("10");
        join("15");
        join("102");
        MainActivity main = startMain("喝水", "早睡", "读书");
        // frag is page 0 of the main pager, read to reach its longClickMenu popup and its
        // adapter's edit mode.
        HabitFrag frag = (HabitFrag) ((android.support.v4.app.FragmentStatePagerAdapter) main.viewPager.getAdapter()).getItem(0);
        ListView list = (ListView) main.findViewById(R.id.lv_joined_habits);

        longPress(list, row(main, "喝水"));
        frag.longClickMenu.getContentView().findViewById(R.id.ll_remind).performClick();
        Intent remind = shadowOf(main).getNextStartedActivity();
        assertEquals(RemindSettingActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("喝水", ((cn.evrito.formhabits.bean.HabitInfo) remind.getSerializableExtra("select_habit")).getHabitName());

        // with the server out of reach the habit is not deleted and comes back
        String gateway = AppConfig.gatewayUrl;
        // Binding port 0 picks a free port, and closing the socket right away leaves an address
        // where nothing listens, so the delete request fails to connect.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            AppConfig.gatewayUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        longPress(list, row(main, "早睡"));
        frag.longClickMenu.getContentView().findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del_true).performClick();
        TestApp.waitUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        // Polling for the row rather than asserting it once lets the list settle after the failure
        // toast.
        TestApp.waitUntil(() -> listed(main, "早睡"));
        // Restored before the next delete, which must reach the real test server.
        AppConfig.gatewayUrl = gateway;

        longPress(list, row(main, "喝水"));
        frag.longClickMenu.getContentView().findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del_true).performClick();
        TestApp.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.waitUntil(() -> !listed(main, "喝水"));
        String mine = TestApp.call((api, cb) -> api.getMyHabits(cb, AppPrefs.getUid(other)), other).getResult();
        // The server's own list of my habits must lose the name too, not just the screen.
        assertFalse(mine.contains("喝水"));

        main.findViewById(R.id.ll_title_left).performClick();
        // The title's left button switches the adapter into edit mode, which then shows a drag
        // handle on each row.
        assertTrue(frag.getHabitAdapter().isEditMode());
        TestApp.waitUntil(() -> row(main, "读书").findViewById(R.id.iv_drag_handle).isShown());
        View handle = row(main, "读书").findViewById(R.id.iv_drag_handle);
        int[] at = new int[2];
        int[] listAt = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        // Touch points are relative to the list: the handle's window position minus the list's,
        // plus half the handle's size, gives its centre.
        float x = at[0] - listAt[0] + handle.getWidth() / 2f;
        float fromY = at[1] - listAt[1] + handle.getHeight() / 2f;
        // Moving up by one row's height drags 读书 above 早睡, the row before it now that 喝水 is
        // deleted.
        float toY = fromY - row(main, "读书").getHeight();
        long t = SystemClock.uptimeMillis();
        // Down, move and up go to the list as one gesture 50 ms apart, so its drag handling sees
        // the whole sequence.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
        String order = CacheManager.get(main).get("getMyHabits");
        // The new order is read from the cache under getMyHabits, where 读书 must now come before
        // 早睡; the cached text is the failure message.
        assertTrue(order, order.indexOf("读书") < order.indexOf("早睡"));
    }
}
