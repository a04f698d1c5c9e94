/*
 * Turns a reminder alarm broadcast into a status-bar notification. It reads the habit name from
 * the intent's habit_name extra and builds a notification whose tap opens MainActivity, then posts
 * it through NotificationManager.
 */
package cn.evrito.formhabits.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.main.activity.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String _HabitName = intent.getStringExtra("habit_name");
        // Without the extra, a generic phrase is used so the message text still reads as a
        // sentence.
        _HabitName = _HabitName == null ? "今天的" : _HabitName;
        Intent i = new Intent(context, MainActivity.class);
        PendingIntent _PI = PendingIntent.getActivity(context, 100, i, 0);

        Notification _Ntf = new Notification(R.mipmap.ic_launcher, "小坚持,大改变", System.currentTimeMillis());
        // Uses the default sound, vibration and lights together.
        _Ntf.defaults |= Notification.DEFAULT_ALL;
        // Removes the notification once the user taps it.
        _Ntf.flags |= Notification.FLAG_AUTO_CANCEL;

        _Ntf.setLatestEventInfo(context, "小坚持,大改变", "不要忘记坚持" + _HabitName + "习惯哦!", _PI);

        NotificationManager _Nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id means each new reminder replaces the previous one instead of stacking.
        _Nm.notify(90000, _Ntf);
    }
}
