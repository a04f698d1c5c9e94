/*
 * Writes the date picked in a DatePickerDialog into the activity's birthday text view as
 * year-month-day text.
 */
package cn.evrito.formhabits.mine.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class PersonalDataDateSetListener implements DatePickerDialog.OnDateSetListener {
	final PersonaldataActivity activity;

	PersonalDataDateSetListener(PersonaldataActivity personaldataActivity) {
		this.activity = personaldataActivity;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
		// DatePicker months are zero-based, so month 0 is shown as 1, and single-digit parts are
		// not zero-padded.
		this.activity.birthdayView.setText((new StringBuilder()).append(year).append("-").append(month + 1).append("-").append(dayOfMonth).toString());
	}
}
