/*
 * Re-arms the weekly habit reminders after the device boots. It loads the saved RemindInfo and
 * splits its time into hour and minute. Then, for each position in the rate string that holds '1',
 * it schedules an alarm for that weekday through CommonUtil.setAlarm.
 */
package cn.evrito.formhabits.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.evrito.formhabits.bean.RemindInfo;
import cn.evrito.formhabits.utils.CommonUtil;
import cn.evrito.formhabits.util.AppPrefs;

import com.lidroid.xutils.util.LogUtils;

import java.util.Calendar;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RemindInfo _Remind = SPUtils.getRemind(context);
        String _RemindTime = _Remind == null ? null : _Remind.getUhRemindTime();
        // A missing or empty time leaves _Time null, so nothing is scheduled, but the boot is
        // still logged.
        String[] _Time = TextUtils.isEmpty(_RemindTime) ? null : _RemindTime.split(":");
        if (_Time != null && _Time.length == 2) {
            // Non-numeric parts make parseInt throw NumberFormatException, which this method does
            // not catch.
            int _Hour = Integer.parseInt(_Time[0]);
            int _Minute = Integer.parseInt(_Time[1]);
            if (_Remind != null && !TextUtils.isEmpty(_Remind.getUhRemindRate())) {
                char[] _RemindDay = _Remind.getUhRemindRate().toCharArray();
                for (int i = 0; i < _RemindDay.length; i++) {
                    // Index i maps to Calendar day i + 1, so index 0 is Sunday; a rate of
                    // "0100010" schedules Monday and Friday.
                    if (_RemindDay[i] == '1') {
                        Calendar _Calendar = Calendar.getInstance();
                        // Setting DAY_OF_WEEK stays within the current week, so the computed
                        // moment can already be in the past.
                        _Calendar.set(Calendar.DAY_OF_WEEK, i + 1);
                        _Calendar.set(Calendar.HOUR_OF_DAY, _Hour);
                        _Calendar.set(Calendar.MINUTE, _Minute);
                        _Calendar.set(Calendar.SECOND, 0);
                        _Calendar.set(Calendar.MILLISECOND, 0);
                        // Each selected weekday gets its own call, so three '1's make three
                        // alarms.
                        CommonUtil.setAlarm(context, i + 1, _Calendar, _Remind.getHabitName());
                    }
                }
            }
        }
        LogUtils.i(">>>>>>>>>>开机自启动");
    }
}
