package cn.evrito.formhabits.view;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * A TimePickerDialog for picking an hour and a minute.
 */
public class HourMinuteDialog extends TimePickerDialog {

    public HourMinuteDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute,
                            boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }
}
