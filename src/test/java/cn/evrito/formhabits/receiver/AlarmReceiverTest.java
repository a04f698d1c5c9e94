/*
 * Tests the reminder alarm path on Robolectric's alarm manager. remind saves the same records a
 * reminder setting leaves, and today builds a weekly rate string with only today on or only today
 * off. On a habit day the alarm must open AlarmActivity and arm the next alarm more than 23 hours
 * ahead. It must also start a looping sound service that stops when the screen is destroyed. On
 * another day nothing opens and exactly one alarm is scheduled. A boot broadcast must arm an alarm
 * at each saved reminder's time.
 */
package cn.evrito.formhabits.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.RemindInfo;
import cn.evrito.formhabits.habit.activity.AlarmActivity;
import cn.evrito.formhabits.habit.activity.JoinedHabitStatisticsActivity;
import cn.evrito.formhabits.service.AlarmSoundPlayService;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

/** The reminder's alarm: it rings on the habit's days, and the alarms come back after a reboot. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /**
     * Both are set in setUp for each test; alarms is the shadow used to read and fire the
     * scheduled alarms.
     */
    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** What RemindSettingActivity keeps for a habit with a reminder. */
    private void remind(String habitId, String name, String rate, String time) {
        // Saves the reminder, a habit with the same id and name, and the id list; habitId plus "|"
        // is appended to the list's current value, so each call adds one more reminder.
        RemindInfo info = new RemindInfo();
        info.setHabitId(habitId);
        info.setHabitName(name);
        info.setUhRemindRate(rate);
        info.setUhRemindTime(time);
        info.setUhEncourage("坚持就是胜利");
        AppPrefs.saveRemindInfo(app, info);
        HabitInfo habit = new HabitInfo();
        habit.setHabitId(habitId);
        habit.setHabitName(name);
        AppPrefs.saveHabitInfo(app, habit);
        AppPrefs.setRemindIdStr(app, AppPrefs.getRemindIdStr(app) + habitId + "|");
    }

    /**
     * One char per weekday at index DAY_OF_WEEK - 1, Sunday at 0; on a Tuesday, DAY_OF_WEEK is 3,
     * so today('1') gives "0010000" and today('0') gives "1101111", and any char other than '1'
     * gives the off form.
     */
    private static String today(char on) {
        char[] rate = "0000000".toCharArray();
        if (on == '1') {
            rate[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1] = '1';
        } else {
            rate = "1111111".toCharArray();
            rate[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1] = '0';
        }
        return new String(rate);
    }

    @Test
    public void alarmOnAHabitDayOpensTheAlarmScreenWithItsSoundAndArmsTomorrow() throws Exception {
        remind("10", "喝水", today('1'), "7:05");
        // Schedules habit 10 a second from now; the test fires it directly instead of waiting for
        // it.
        CommonUtils.scheduleAlarm(app, System.currentTimeMillis() + 1000, 10);
        ShadowAlarmManager.ScheduledAlarm set = alarms.getNextScheduledAlarm();
        // Sending the PendingIntent delivers the broadcast; the activity start may lag, so the
        // wait peeks without removing it from the queue.
        set.operation.send();
        TestApp.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), open.getComponent().getClassName());
        // The next scheduled alarm must lie more than 23 hours after now.
        long tomorrow = alarms.getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(tomorrow > 23 * 3600 * 1000L);

        ActivityController<AlarmActivity> controller = Robolectric.buildActivity(AlarmActivity.class, open).setup();
        AlarmActivity alarm = controller.get();
        assertTrue(TestApp.visibleTexts(alarm).containsAll(java.util.Arrays.asList("喝水", "坚持就是胜利")));
        // Setting up AlarmActivity starts AlarmSoundPlayService, and the service is then built
        // from that same intent.
        Intent sound = shadowOf(app).getNextStartedService();
        assertEquals(AlarmSoundPlayService.class.getName(), sound.getComponent().getClassName());
        // The host has no audio decoder: the ringtone is declared to it as a one-second sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.clock),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        AlarmSoundPlayService service = Robolectric.buildService(AlarmSoundPlayService.class, sound).create().get();
        java.lang.reflect.Field field = AlarmSoundPlayService.class.getDeclaredField("player");
        field.setAccessible(true);
        // The player is a private field, read by reflection; once the service is created it must
        // be playing and looping.
        MediaPlayer player = (MediaPlayer) field.get(service);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        // The record button must lead to the habit statistics screen.
        alarm.findViewById(R.id.btn_to_record).performClick();
        assertEquals(JoinedHabitStatisticsActivity.class.getName(),
                shadowOf(alarm).getNextStartedActivity().getComponent().getClassName());
        // Destroying the alarm screen must stop the sound service.
        controller.destroy();
        assertEquals(AlarmSoundPlayService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void alarmOnAnotherDayStaysQuietAndTheAlarmScreenRefusesAMissingHabit() throws Exception {
        remind("15", "早睡", today('0'), "22:30");
        // The receiver is called directly with habit_id 15 as an int extra; today is off in that
        // rate, so no activity may start, and exactly one alarm must be scheduled afterwards.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("habit_id", 15));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, alarms.getScheduledAlarms().size());

        // Built without an intent the screen has no habit, so it must toast and finish.
        AlarmActivity broken = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        assertEquals("数据异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());
    }

    @Test
    public void afterBootTheSavedRemindersAreArmedAgain() {
        remind("10", "喝水", "1111111", "7:05");
        remind("15", "早睡", "1111111", "22:30");
        // The boot broadcast is limited to this package; the alarms may be armed after it returns,
        // hence the wait for both.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        TestApp.waitUntil(() -> alarms.getScheduledAlarms().size() == 2);
        List<String> times = new ArrayList<String>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(a.triggerAtTime);
            // Each alarm is keyed as habit id @ hour:minute from its saved intent and trigger
            // time; minutes are not padded, so 7:05 reads "7:5".
            times.add(shadowOf(a.operation).getSavedIntent().getIntExtra("habit_id", 0) + "@"
                    + at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
            // Every armed alarm must lie in the future.
            assertTrue(a.triggerAtTime > System.currentTimeMillis());
        }
        assertTrue(times.toString(), times.containsAll(java.util.Arrays.asList("10@7:5", "15@22:30")));
    }
}
