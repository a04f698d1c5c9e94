package cn.evrito.formhabits.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.util.AppPrefs;

/**
 * 帐号绑定: which accounts this device holds for the user, the phone number and the QQ, WeChat and
 * Weibo authorisations saved by their log-ins.
 */
public class AccountbindingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMainBody(R.layout.activity_accountbinding);
		setTitleWithBack("帐号绑定");

		String phone = AppPrefs.getUserPhone(this);
		((TextView) findViewById(R.id.tv_binding_phone)).setText(
				TextUtils.isEmpty(phone) || "-1".equals(phone) ? "未绑定" : phone);
		showState(R.id.tv_binding_qq, AppPrefs.getQqOpenId(this));
		// AppPrefs stores the WeChat openid (setWechatOpenId) but has no getter for it.
		showState(R.id.tv_binding_wechat, getSharedPreferences("share_data", Activity.MODE_PRIVATE).getString("wechat_open_id", ""));
		showState(R.id.tv_binding_weibo, AppPrefs.getWeiboToken(this));
	}

	private void showState(int textId, String token) {
		((TextView) findViewById(textId)).setText(TextUtils.isEmpty(token) ? "未绑定" : "已绑定");
	}
}
