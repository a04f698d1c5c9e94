/*
 * Save action in ViewDetailActivity's image dialog: it shows progress, has the activity save the
 * loaded bitmap, then shows a toast and closes the dialog.
 */
package cn.evrito.formhabits.world.activity;

import android.app.AlertDialog;
import android.view.View;

class SaveImageClickListener implements View.OnClickListener {

	final ViewDetailActivity activity;
	final AlertDialog dialog;

	SaveImageClickListener(ViewDetailActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		try {
			activity.showProgress("正在保存", true);
			activity.saveImage(activity, activity.bitmap);
			activity.showToast("已保存到>手机相册");
			dialog.dismiss();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}
}
