/*
 * Drives the reminder screen for one joined habit against the test server started before each
 * test. A user signs up and joins habit 10, the screen is opened with that habit as the
 * select_habit extra, and clicks on its views set the time, one weekday and the text before
 * saving. The test then reads back the three places the save must reach: the prefs, the shadow
 * alarm manager and the server's copy of the habit. Finally it reopens the screen to turn the
 * reminder off and checks only that habit's id leaves the stored list.
 */
package cn.evrito.formhabits.habit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.RemindInfo;
import cn.evrito.formhabits.receiver.AlarmReceiver;
import cn.evrito.formhabits.util.AppPrefs;

/** Setting a habit's reminder: the time and weekdays are kept, the alarm is set and the server told. */
@RunWith(RobolectricTestRunner.class)
public class RemindSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @Test
    public void savesTimeWeekdaysAndEncouragementSetsTheAlarmAndTellsTheServerAndTurnsOff() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        TestApp.call((api, cb) -> api.joinHabit(cb, AppPrefs.getUid(other), "10"), other);
        HabitInfo habit = JoinedHabitStatisticsActivityTest.myHabit(other);

        RemindSettingActivity remind = Robolectric.buildActivity(RemindSettingActivity.class,
                new Intent().putExtra("select_habit", habit)).setup().get();
        // The toggle is clicked once here to turn the reminder on, and once on the reopened screen
        // to turn it off.
        remind.findViewById(R.id.iv_is_remind).performClick();
        remind.findViewById(R.id.ll_remind_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Only this weekday view is clicked, and the save is then expected to store the rate
        // 0111111.
        remind.findViewById(R.id.tv_zhouri).performClick();
        ((EditText) remind.findViewById(R.id.edt_encourage)).setText("多喝水");
        remind.findViewById(R.id.tv_title_right).performClick();
        // Saving answers from the server in the background, so the test polls for the success
        // toast before reading any state.
        TestApp.waitUntil(() -> "设置成功!".equals(ShadowToast.getTextOfLatestToast()));

        RemindInfo saved = AppPrefs.getRemindInfo(remind, "10");
        // Hour 7 and minute 5 from the picker are stored as 7:05, with the hour unpadded and the
        // minute two digits.
        assertEquals("7:05", saved.getUhRemindTime());
        assertEquals("0111111", saved.getUhRemindRate());
        assertEquals("多喝水", saved.getUhEncourage());
        // Each reminded habit's id is kept in one string, each followed by a bar, so with only
        // habit 10 set it reads 10|.
        assertEquals("10|", AppPrefs.getRemindIdStr(remind));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) remind.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        // Only the hour and minute are compared, and the trigger must lie in the future, so once
        // 7:05 has passed today the alarm falls on a later day.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        // The alarm's pending intent targets AlarmReceiver and carries the habit id as an int, not
        // as the string "10".
        assertEquals(10, fired.getIntExtra("habit_id", 0));

        HabitInfo onServer = JoinedHabitStatisticsActivityTest.myHabit(other);
        assertEquals("7:05", onServer.getUhRemindTime());
        assertEquals("0111111", onServer.getUhRemindRate());

        // turned off, only this habit's entry goes, not another habit's that ends in its id
        AppPrefs.setRemindIdStr(remind, "110|10|");
        // Cleared so that the wait below sees the second save's toast, not the first one's.
        ShadowToast.reset();
        RemindSettingActivity off = Robolectric.buildActivity(RemindSettingActivity.class,
                new Intent().putExtra("select_habit", habit)).setup().get();
        // Runs pending main-looper work so the reopened screen has loaded the saved state before
        // the toggle is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        off.findViewById(R.id.iv_is_remind).performClick();
        off.findViewById(R.id.tv_title_right).performClick();
        TestApp.waitUntil(() -> "设置成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("110|", AppPrefs.getRemindIdStr(off));
    }
}
