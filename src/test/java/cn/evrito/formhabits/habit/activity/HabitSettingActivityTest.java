/*
 * Exercises a habit's settings screen, its target-days picker and its rename screen against the
 * TestApp server, with a fresh user signed up in setUp. Screens are chained by hand. A test takes
 * the intent a screen starts for a result and builds the next activity from it. The result code
 * and intent are then fed back with receiveResult, as Android would do on return.
 * HabitDaysActivity.selectedDays is read directly to check which target is held after each tap.
 */
package cn.evrito.formhabits.habit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.util.AppPrefs;

/** A habit's settings: the target days (not below the days kept) and renaming it. */
@RunWith(RobolectricTestRunner.class)
public class HabitSettingActivityTest {

    /**
     * Host activity used as the Context for sign-up, preferences and API calls, apart from the
     * screens under test.
     */
    private Activity other;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
    }

    @Test
    public void settingsOpenTheTargetDaysWhichSavesTheNewTarget() {
        // Joins habit "10" so that myHabit returns it; the HabitInfo parsed from the server is
        // what the settings screen receives under select_habit.
        TestApp.call((api, cb) -> api.joinHabit(cb, AppPrefs.getUid(other), "10"), other);
        HabitInfo habit = JoinedHabitStatisticsActivityTest.myHabit(other);
        HabitSettingActivity settings = Robolectric.buildActivity(HabitSettingActivity.class,
                new Intent().putExtra("select_habit", habit)).setup().get();
        // For a newly joined habit, the ring text view starts with the unset label.
        assertEquals("未设置", ((TextView) settings.findViewById(R.id.habit_setting_ring_tv)).getText().toString());
        settings.findViewById(R.id.rl_habit_setting_days).performClick();
        Intent daysIntent = shadowOf(settings).getNextStartedActivityForResult().intent;

        HabitDaysActivity days = Robolectric.buildActivity(HabitDaysActivity.class, daysIntent).setup().get();
        // Picks the 56-day option; confirming saves it on the server, which is checked below
        // through uhTargetdays.
        days.findViewById(R.id.ll_habit_days56).performClick();
        days.findViewById(R.id.tv_title_right).performClick();
        TestApp.waitUntil(days::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(56, JoinedHabitStatisticsActivityTest.myHabit(other).getUhTargetdays());

        // Hands the days screen's own result code and intent back to the settings screen, which
        // must then show 56 with the day suffix.
        shadowOf(settings).receiveResult(daysIntent, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        assertEquals("56天", ((TextView) settings.findViewById(R.id.habit_setting_days_tv)).getText().toString());
    }

    @Test
    public void targetsBelowTheDaysKeptAreRefused() {
        // Built locally and never saved, with only the id, a target of 56 and 30 days kept; the
        // checks below run right after each tap without waiting on anything.
        HabitInfo habit = new HabitInfo();
        habit.setHabitId("10");
        habit.setUhTargetdays(56);
        habit.setUhTotaldays(30);
        HabitDaysActivity days = Robolectric.buildActivity(HabitDaysActivity.class,
                new Intent().putExtra("select_habit", habit)).setup().get();
        // The 21-day option's cover is expected to be visible, since 21 is below the 30 days kept.
        assertEquals(View.VISIBLE, days.findViewById(R.id.iv_cover_21).getVisibility());
        // Tapping 21, which is below 30, shows the refusal toast and leaves selectedDays at the
        // incoming 56, while 100 is above 30 and is accepted.
        days.findViewById(R.id.ll_habit_days21).performClick();
        assertEquals("小于已坚持的天数", ShadowToast.getTextOfLatestToast());
        assertEquals(56, days.selectedDays);
        days.findViewById(R.id.ll_habit_days100).performClick();
        assertEquals(100, days.selectedDays);
    }

    @Test
    public void renamingMyHabitRefusesAnEmptyNameAndSavesANewOneAndANewTargetIsTheTarget() {
        HabitInfo mine = new HabitInfo();
        mine.setHabitName("晚间拉伸");
        // Creates a habit of the user's own, with a name only, through buildHabit;
        // ModifyHabitActivity is then opened on the server's copy of it.
        TestApp.call((api, cb) -> api.buildHabit(cb, mine), other);
        HabitInfo habit = JoinedHabitStatisticsActivityTest.myHabit(other);
        ModifyHabitActivity modify = Robolectric.buildActivity(ModifyHabitActivity.class,
                new Intent().putExtra("select_habit", habit)).setup().get();
        EditText name = (EditText) modify.findViewById(R.id.build_habit_edit);
        assertEquals("晚间拉伸", name.getText().toString());
        assertEquals("未设置", ((TextView) modify.findViewById(R.id.habit_setting_ring_tv)).getText().toString());
        View clear = modify.findViewById(R.id.build_habit_delete);
        // The clear control shows only the clear label, and tapping it empties the name field.
        assertEquals(Arrays.asList("清空"), TestApp.visibleTexts(clear));
        clear.performClick();
        assertEquals("", name.getText().toString());

        // the days screen's answer is the new target, and the days screen opens on it next time
        modify.findViewById(R.id.rl_habit_setting_days).performClick();
        Intent daysIntent = shadowOf(modify).getNextStartedActivityForResult().intent;
        // Delivers result code 6 with insistDays 100 by hand; the modify screen is expected to
        // take 100 as the target and hand it to the next days screen.
        shadowOf(modify).receiveResult(daysIntent, 6, new Intent().putExtra("insistDays", 100));
        modify.findViewById(R.id.rl_habit_setting_days).performClick();
        HabitDaysActivity days = Robolectric.buildActivity(HabitDaysActivity.class,
                shadowOf(modify).getNextStartedActivityForResult().intent).setup().get();
        // The second days screen opens on 100, the value from the faked result, rather than the
        // habit's stored target.
        assertEquals(100, days.selectedDays);
        days.findViewById(R.id.ll_habit_days21).performClick();
        assertEquals(21, days.selectedDays);

        // A single space gets the empty-name toast, so whitespace counts as empty here.
        name.setText(" ");
        modify.findViewById(R.id.tv_title_right).performClick();
        assertEquals("习惯名不能为空", ShadowToast.getTextOfLatestToast());

        name.setText("睡前拉伸");
        modify.findViewById(R.id.tv_title_right).performClick();
        // Saving goes through the server. Once the screen finishes, the server holds the new name,
        // and a broadcast with action title carrying the new habitName has been sent.
        TestApp.waitUntil(modify::isFinishing);
        assertEquals("睡前拉伸", JoinedHabitStatisticsActivityTest.myHabit(other).getHabitName());
        assertTrue(shadowOf(modify.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "title".equals(i.getAction()) && "睡前拉伸".equals(i.getStringExtra("habitName"))));
    }
}
