/*
 * Click listener in the report dialog that sends the report through HabitApi.deleteFeed for
 * activity.feedId with type "2"; ReportCallback handles the reply and closes the dialog.
 */
package cn.evrito.formhabits.world.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;

class ReportClickListener implements View.OnClickListener {

	final ViewDetailActivity activity;
	final AlertDialog dialog;

	ReportClickListener(ViewDetailActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (AppPrefs.getUid(activity).equals(AppPrefs.getUid(activity))) {
			HabitApi habitApi = HabitApi.getInstance(activity);
			habitApi.deleteFeed(new ReportCallback(this), activity.feedId, "2");
		}
	}
}
