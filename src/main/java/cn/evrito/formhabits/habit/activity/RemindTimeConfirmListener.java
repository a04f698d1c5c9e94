/*
 * Dialog listener built by RemindTimeSetListener for a time before 6 o'clock. It keeps the picked
 * hour and minute and applies them with setRemindTime when the dialog calls it.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.DialogInterface;

class RemindTimeConfirmListener implements DialogInterface.OnClickListener {
    final RemindTimeSetListener listener;
    final  int hour;
    final int minute;
    RemindTimeConfirmListener(RemindTimeSetListener listener, int hour, int minute) {
        this.listener = listener;
        this.hour = hour;
        this.minute = minute;
    }

    public void onClick(DialogInterface dialog, int which) {
         listener. activity.setRemindTime(hour, minute);
    }
}
