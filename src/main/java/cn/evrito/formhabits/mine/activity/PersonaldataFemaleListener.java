/*
 * Negative button of the gender dialog; it only sets the gender label to 女 and saves nothing to
 * the user info.
 */
package cn.evrito.formhabits.mine.activity;

import android.content.DialogInterface;

class PersonaldataFemaleListener implements DialogInterface.OnClickListener {
	final PersonaldataActivity activity;

	PersonaldataFemaleListener(PersonaldataActivity activity) {
		this.activity = activity;
	}

	/**
	 * 选择女性
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.genderView.setText("女");
	}
}
