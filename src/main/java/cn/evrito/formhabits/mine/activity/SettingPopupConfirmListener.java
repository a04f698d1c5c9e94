/*
 * Handles the confirm button of a SettingActivity dialog: it clears stored user data, closes the
 * dialog, then starts the activity whose class name AppConfig.guideActivityName holds.
 */
package cn.evrito.formhabits.mine.activity;

import android.view.View;

import cn.evrito.formhabits.socialaccount.CustomAlertDialog;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.util.CommonUtils;

// Referenced classes of package cn.evrito.formhabits.mine.activity:
//            SettingActivity

class SettingPopupConfirmListener implements View.OnClickListener {
	final SettingActivity activity;
	final CustomAlertDialog dialog;

	SettingPopupConfirmListener(SettingActivity settingActivity,
								CustomAlertDialog customAlertDialog) {
		this.activity = settingActivity;
		this.dialog = customAlertDialog;
	}

	@Override
	public void onClick(View view) {
		// User data is cleared before the next activity starts, so that activity finds no
		// signed-in user.
		CommonUtils.clearUserData(this.activity);
		this.dialog.dismiss();
		// Back to the launcher, as a guest.
		this.activity.startActivity(new android.content.Intent().setClassName(this.activity, AppConfig.guideActivityName));
	}
}
