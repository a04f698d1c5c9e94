/*
 * Positive button of the gender dialog; it only sets the gender label to 男 and saves nothing to
 * the user info.
 */
package cn.evrito.formhabits.mine.activity;

import android.content.DialogInterface;

class PersonaldataMaleListener implements DialogInterface.OnClickListener {
	final PersonaldataActivity activity;

	PersonaldataMaleListener(PersonaldataActivity activity) {
		this.activity = activity;
	}

	/**
	 * 选择男性
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.genderView.setText("男");
	}
}
