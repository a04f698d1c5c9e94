/*
 * Handles a habit reminder alarm. It first schedules the same habit's alarm again for one day
 * later. It then loads the stored reminder and habit data and opens AlarmActivity with the habit
 * if today is one of the reminder's weekdays. Because each firing sets up the next one, the daily
 * chain keeps running without further setup.
 */
package cn.evrito.formhabits.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.RemindInfo;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.habit.activity.AlarmActivity;

import com.lidroid.xutils.util.LogUtils;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// 设置下次提醒
		int habitId = intent.getIntExtra("habit_id", 0);
		LogUtils.d("_HabitId>>" + habitId);
		// 24 * 3600 * 1000 is 86,400,000 ms, or one day, and it fits in an int, so the next alarm
		// falls exactly one day from now.
		long interval = Calendar.getInstance().getTimeInMillis() + 24 * 3600
				* 1000;
		CommonUtils.scheduleAlarm(context, interval, habitId);
		RemindInfo remindInfo = AppPrefs.getRemindInfo(context,
				String.valueOf(habitId));
		HabitInfo habitInfo = AppPrefs.getHabitInfo(context,
				String.valueOf(habitId));

		LogUtils.d("_HabitId>>" + remindInfo.getHabitId() + "\nHabitName>>"
				+ remindInfo.getHabitName() + "\nHabitEncourage>>"
				+ remindInfo.getUhEncourage());
		LogUtils.d("_HabitId>>" + habitInfo.getHabitId() + "\nHabitName>>"
				+ habitInfo.getHabitName() + "\nHabitEncourage>>"
				+ habitInfo.getEncourageTxt());
		// The remind rate is read as a string of '1' flags indexed by DAY_OF_WEEK - 1, and
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. On a Wednesday (4) the char at
		// index 3 must be '1', and an empty string shows nothing.
		String remindDays = remindInfo.getUhRemindRate();
		LogUtils.d("_RemindDays>>" + remindDays);
		LogUtils.d("Today_DAY_OF_WEEK>>>" + Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
		// 判断提醒的星期
		if (!TextUtils.isEmpty(remindDays)
				&& remindDays.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
						- 1] == '1'){
			Intent openAlarmIntent=new Intent(context,AlarmActivity.class);
			openAlarmIntent.putExtra("remind_habit", habitInfo);
			// A receiver's context is not an activity, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			openAlarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(openAlarmIntent);
		}

	}
	
}
