/*
 * Handles the server reply to a profile save. A ResultBean with status 1000 has its UserInfo
 * stored in AppPrefs, and then the screen either closes or moves on. Status 9999 shows the server
 * memo and clears user data, and an HTTP failure shows its message.
 */
package cn.evrito.formhabits.login.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

class ProfileSaveCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final ProfileActivity activity;

	ProfileSaveCallback(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
		com.lidroid.xutils.util.LogUtils.d("result>>" + response.result);
		ResultBean result = JSON.parseObject(response.result, ResultBean.class);
		if (result != null && 1000 == result.getResultStatus()) {
			UserInfo userInfo = JSON.parseObject(result.getResult(), UserInfo.class);
			if (userInfo != null) {
				AppPrefs.saveUserInfo(activity, userInfo);
				activity.showToast("设置成功");
				// When type is "1" the activity just finishes and goes back to its caller. Any
				// other value, including null, opens MainActivity instead.
				if ("1".equals(activity.type)) {

					activity.finish();
				} else {
					activity.startActivity(MainActivity.class);
				}
			}
			// On the 1000 path progress is hidden with true whether or not UserInfo parsed. Every
			// other path calls the no-argument form.
			activity.hideProgress(true);
		} else {
			activity.hideProgress();
			if (result != null && result.getResultStatus() == 9999) {
				activity.showToast(result.getMemo());
				CommonUtils.clearUserData(activity);
			}
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideProgress();
		activity.showToast(msg);

	}
}
