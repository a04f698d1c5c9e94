// Stand-in for Android-PickerView's TimePickerView (repackaged, obfuscated): an hour and a minute NumberPicker embedded in the given ViewGroup.
package com.com.jock.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

	public enum Type { HOURS_MINS }

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	private final NumberPicker hourPicker;
	private final NumberPicker minutePicker;
	private OnTimeSelectListener listener;
	private boolean cancelable;

	public TimePickerView(Context context, Type type, ViewGroup parent) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER);
		NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return String.format("%02d", value);
			}
		};
		NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// This fires on every wheel change, unlike Android-PickerView's TimePickerView,
				// which calls onTimeSelect only when its confirm button is pressed.
				if (listener != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.HOUR_OF_DAY, g());
					calendar.set(Calendar.MINUTE, h());
					calendar.set(Calendar.SECOND, 0);
					listener.onTimeSelect(calendar.getTime());
				}
			}
		};
		hourPicker = new NumberPicker(context);
		hourPicker.setMinValue(0);
		hourPicker.setMaxValue(23);
		minutePicker = new NumberPicker(context);
		minutePicker.setMinValue(0);
		minutePicker.setMaxValue(59);
		minutePicker.setFormatter(twoDigits);
		hourPicker.setOnValueChangedListener(changed);
		minutePicker.setOnValueChangedListener(changed);
		row.addView(hourPicker);
		row.addView(minutePicker);
		parent.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Calendar now = Calendar.getInstance();
		a(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
	}

	/** setTime(hour, minute) */
	public void a(int hour, int minute) {
		hourPicker.setValue(hour);
		minutePicker.setValue(minute);
	}

	/** current hour */
	public int g() {
		return hourPicker.getValue();
	}

	/** current minute */
	public int h() {
		return minutePicker.getValue();
	}

	/** setCyclic */
	public void b(boolean cyclic) {
		hourPicker.setWrapSelectorWheel(cyclic);
		minutePicker.setWrapSelectorWheel(cyclic);
	}

	/** setCancelable */
	public void a(boolean cancelable) {
		// This value is only stored here; in Android-PickerView it lets a touch outside the picker
		// dismiss it.
		this.cancelable = cancelable;
	}

	/** setOnTimeSelectListener */
	public void a(OnTimeSelectListener listener) {
		this.listener = listener;
	}
}
