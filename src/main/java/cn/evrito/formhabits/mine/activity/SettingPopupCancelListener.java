/*
 * Handles the cancel button of a CustomAlertDialog opened from SettingActivity by dismissing the
 * dialog and nothing else.
 */
package cn.evrito.formhabits.mine.activity;

import android.view.View;

import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

// Referenced classes of package cn.evrito.formhabits.mine.activity:
//            SettingActivity

class SettingPopupCancelListener implements View.OnClickListener {
	final SettingActivity activity;
	final CustomAlertDialog dialog;

	/**
	 * Both references are fixed at construction, and the listener acts on that one dialog.
	 */
	SettingPopupCancelListener(SettingActivity settingActivity,
							   CustomAlertDialog customAlertDialog) {
		this.activity = settingActivity;
		this.dialog = customAlertDialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
