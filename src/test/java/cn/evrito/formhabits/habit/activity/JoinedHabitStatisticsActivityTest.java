/*
 * Checks the joined-habit page end to end against the TestApp server. Setup data is made through
 * direct API calls, and the page is then built with the server's HabitInfo under the habit extra.
 * Calendar checks find the JianmaiMonthView in the view tree with monthView and read MonthView's
 * private isMarked method by reflection through marked. myHabit is static and also used by
 * HabitSettingActivityTest, so its behaviour is shared. The tests run on a 360 by 1280 dp screen
 * configuration.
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

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Calendar;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.AppPrefs;

import com.tellelin.tickertimer.views.JianmaiMonthView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tellelin.tickertimer.views.MonthView;

/** A joined habit's page: the month calendar with the signed days, the records, hot and rank tabs, and its menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JoinedHabitStatisticsActivityTest {

    /**
     * Host activity used as the Context for sign-up and API calls.
     */
    private Activity other;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        other = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The first of the logged-in user's joined habits, as the habit list hands it over. */
    static HabitInfo myHabit(Activity activity) {
        // Throws if the user has joined no habit, since get(0) is taken on the parsed list;
        // callers in these tests have joined exactly one habit, so the first entry is that habit.
        String list = TestApp.call((api, cb) -> api.getMyHabits(cb, AppPrefs.getUid(activity)), activity).getResult();
        return JSON.parseArray(list, HabitInfo.class).get(0);
    }

    /**
     * Depth-first search from the given view: the view itself is checked first, then its children
     * in order, returning the first JianmaiMonthView found or null if there is none.
     */
    static JianmaiMonthView monthView(View view) {
        if (view instanceof JianmaiMonthView) {
            return (JianmaiMonthView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                JianmaiMonthView found = monthView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean marked(JianmaiMonthView view, int day) {
        try {
            // isMarked is declared on MonthView, so it is looked up on that class and made
            // accessible before it is invoked on the JianmaiMonthView instance.
            Method isMarked = MonthView.class.getDeclaredMethod("isMarked", int.class);
            isMarked.setAccessible(true);
            return (Boolean) isMarked.invoke(view, day);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so a missing method fails the test
            // instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsSignedDaysMyRecordsAndRankAndItsMenuQuitsTheHabit() {
        // A rival joins and signs habit "10" first; the second sign-up then becomes the current
        // user, and the rank tab must later list the rival's nickname.
        UserInfo rival = TestApp.signUp(other, "secret1");
        TestApp.call((api, cb) -> api.joinHabit(cb, rival.getUserId(), "10"), other);
        TestApp.call((api, cb) -> api.signHabit(cb, rival.getUserId(), "10"), other);
        UserInfo me = TestApp.signUp(other, "secret1");
        TestApp.call((api, cb) -> api.joinHabit(cb, me.getUserId(), "10"), other);
        TestApp.call((api, cb) -> api.signHabit(cb, me.getUserId(), "10"), other);
        TestApp.postFeed(other, "10", "第一杯水");
        HabitInfo habit = myHabit(other);

        JoinedHabitStatisticsActivity page = Robolectric.buildActivity(JoinedHabitStatisticsActivity.class,
                new Intent().putExtra("habit", habit)).setup().get();
        // Today's day of month from the device clock; the sign-in just made must mark this day.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        JianmaiMonthView month = monthView(page.findViewById(R.id.jdp_month));
        TestApp.waitUntil(() -> marked(month, today));
        // Another day must stay unmarked: day 2 when today is the 1st, otherwise day 1.
        assertFalse(marked(month, today == 1 ? 2 : 1));
        TestApp.waitUntil(() -> TestApp.visibleTexts(page).contains("第一杯水"));
        // months run from February 2016 to this one, two-digit months included
        page.updateNavArrows(2016, 10);
        assertTrue(page.findViewById(R.id.iv_left).isEnabled());
        assertTrue(page.findViewById(R.id.iv_right).isEnabled());
        page.updateNavArrows(2016, 1);
        assertFalse(page.findViewById(R.id.iv_left).isEnabled());

        ViewGroup tabs = (ViewGroup) page.findViewById(R.id.ll_category_header);
        // Index 2 is the third tab, the rank list, where the rival appears once it has loaded.
        tabs.getChildAt(2).performClick();
        TestApp.waitUntil(() -> TestApp.visibleTexts(page).contains(rival.getUserNickName()));

        page.findViewById(R.id.ll_title_right).performClick();
        // The title-bar tap opens a popup window whose content view holds the menu rows.
        View menu = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.ll_habit_days).performClick();
        Intent days = shadowOf(page).getNextStartedActivity();
        assertEquals(HabitDaysActivity.class.getName(), days.getComponent().getClassName());

        // the habit has no picture: its share goes to WeChat moments with the app's icon
        page.findViewById(R.id.ll_title_right).performClick();
        shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_habit_share).performClick();
        // The share panel is a dialog showing these six targets in this order.
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(java.util.Arrays.asList("微博", "微信好友", "QQ好友", "QQ空间", "朋友圈", "复制链接"), TestApp.visibleTexts(panel));
        panel.findViewById(R.id.layout_share_wx_cicle).performClick();
        // The recorded WeChat request must use the timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, TestApp.wechatShare().scene);

        page.findViewById(R.id.ll_title_right).performClick();
        shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_habit_del).performClick();
        // Confirming in the delete dialog quits the habit. The page finishes with
        // JoinedHabitStatisticsActivity.resultCode, and the user's habit list then comes back as
        // an empty JSON array.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del_true).performClick();
        TestApp.waitUntil(page::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(JoinedHabitStatisticsActivity.resultCode, shadowOf(page).getResultCode());
        assertEquals("[]", TestApp.call((api, cb) -> api.getMyHabits(cb, me.getUserId()), other).getResult());
    }
}
