/*
 * Opens a share panel for a user's profile, with the nickname as title, a fixed message, the
 * avatar as image and a profile page link built from the user id.
 */
package cn.evrito.formhabits.mine.activity;

import android.view.View;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.UserInfo;

// Referenced classes of package cn.evrito.formhabits.mine.activity:
//            UserInfoActivity

class UserInfoShareListener implements View.OnClickListener {
	final UserInfoActivity activity;
	final UserInfo info;

	UserInfoShareListener(UserInfoActivity userInfoActivity, UserInfo userInfo) {
		this.activity = userInfoActivity;
		this.info = userInfo;
	}

	@Override
	public void onClick(View view) {
		// A missing avatar id is replaced with the app icon URL before sharing.
		if (this.info == null || this.info.getUserAvatarImageId() == null) {
			this.info.setUserAvatarImageId(AppConfig.appIconUrl);
		} else {
			// Relative ids get AppConfig.imageHost prefixed; the result is written back into info,
			// so a later click sees an "http" value and does not prefix it twice.
			if (!this.info.getUserAvatarImageId().startsWith("http")) {
				this.info.setUserAvatarImageId((new StringBuilder(
						AppConfig.imageHost)).append(
						this.info.getUserAvatarImageId()).toString());
			}
		}
		// The link ends with the raw user id appended to a fixed page address.
		this.activity
				.createSharePanel(this.info.getUserNickName(),
						"\u5FEB\u6765\u56F4\u89C2TA\u575A\u6301\u7684\u8BB0\u5F55\uFF5E",
						this.info.getUserAvatarImageId(), (new StringBuilder(
								"http://h5.sample.example/person.html?userId=")).append(
								this.info.getUserId()).toString())
				.showShareMenu();
	}
}
