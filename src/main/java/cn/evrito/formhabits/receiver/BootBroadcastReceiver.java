/*
 * After boot, rebuilds the stored reminder alarms. It reads the list of reminder ids, takes each
 * reminder's hour:minute time and schedules the next occurrence through CommonUtils.scheduleAlarm.
 * A reminder whose time has no colon, or does not split into exactly two parts, is skipped.
 */
package cn.evrito.formhabits.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.evrito.formhabits.bean.RemindInfo;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.lidroid.xutils.util.LogUtils;

import java.util.Calendar;

public class BootBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.d(">>>>>>>>>>>>>>>>>>>>开机启动>>>>>>>>>>>>>>>>>>>>");
		// split takes a regex, so the pipe is escaped; a stored string "3|7" gives ids 3 and 7.
		String ids[] = AppPrefs.getRemindIdStr(context).split("\\|");
		LogUtils.d("ids>>" + AppPrefs.getRemindIdStr(context));
		for (String id : ids) {
			LogUtils.d("id>>" + id);
			RemindInfo info = AppPrefs.getRemindInfo(context, id);
			if (info.getUhRemindTime() == null
					|| !info.getUhRemindTime().contains(":"))
				continue;
			String time[] = info.getUhRemindTime().split(":");
			if (time == null || 2 != time.length)
				continue;
			// Sets today's date with the stored hour and minute and zero seconds. If that moment
			// has passed, the alarm moves one day later: 07:30 seen at 09:00 fires tomorrow at
			// 07:30.
			Calendar now = Calendar.getInstance();
			now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
					now.get(Calendar.DATE), Integer.parseInt(time[0]),
					Integer.parseInt(time[1]), 0);
			LogUtils.d("提醒时间>>" + now.getTimeInMillis());
			if (now.getTimeInMillis() > Calendar.getInstance()
					.getTimeInMillis()) {
				CommonUtils.scheduleAlarm(context, now.getTimeInMillis(),
						Integer.parseInt(id));
			} else {
				CommonUtils.scheduleAlarm(context, now.getTimeInMillis()
						+ 3600 * 24 * 1000, Integer.parseInt(id));
			}
		}
	}

}
