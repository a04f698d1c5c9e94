/*
 * Settings menu whose six rows all send taps to one click handler. Each row either opens another
 * screen, sends the user to the app market, or shows a logout confirmation dialog. Several rows
 * first record an analytics event. Resume and pause are reported to the analytics agent.
 */
package cn.evrito.formhabits.mine.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.base.WebViewActivity;
import cn.evrito.formhabits.login.activity.ProfileActivity;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 个人资料布局
	 */
	private LinearLayout personProfileItem;
	/**
	 * 帐号绑定布局
	 */
	private LinearLayout bindingItem;
	/**
	 * 使用条款布局
	 */
	private LinearLayout userRuleItem;
	/**
	 * 关于我们布局
	 */
	private LinearLayout aboutUsItem;
	/**
	 * 给我们评论布局
	 */
	private LinearLayout comeOnMeItem;
	/**
	 * 退出账号
	 */
	private TextView exitView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recorded once per creation, before the layout is set.
		AnalyticsEvents.trackSetting1(this);
		setMainBody(R.layout.activity_setting);
		setTitleWithBack("设置");
		initViews();
	}

	/**
	 * 初始化页面
	 */
	private void initViews() {
		personProfileItem = (LinearLayout) findViewById(R.id.setting_personprofile);
		bindingItem = (LinearLayout) findViewById(R.id.setting_binding);
		userRuleItem = (LinearLayout) findViewById(R.id.setting_userule);
		aboutUsItem = (LinearLayout) findViewById(R.id.setting_aboutus);
		comeOnMeItem = (LinearLayout) findViewById(R.id.setting_comeonme);
		exitView = (TextView) findViewById(R.id.setting_exit);

		personProfileItem.setOnClickListener(this);
		bindingItem.setOnClickListener(this);
		userRuleItem.setOnClickListener(this);
		aboutUsItem.setOnClickListener(this);
		comeOnMeItem.setOnClickListener(this);
		exitView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_personprofile:
			// 包含个人资料
			AnalyticsEvents.trackSetting2(this);
			// Opens ProfileActivity with extra type "1", the only value this screen passes.
			startActivityWithExtra(ProfileActivity.class, "type", "1", -1);
			break;
		case R.id.setting_binding:
			// 帐号绑定
			AnalyticsEvents.trackSetting3(this);
			// The binding event is recorded before the screen starts, so it is counted even if the
			// start fails.
			startActivity(AccountbindingActivity.class);
			break;
		case R.id.setting_aboutus:
			// 关于我们
			startActivity(AboutusActivity.class);
			break;
		case R.id.setting_comeonme:
			// 给我们评论
			gotoMarket();
			break;
		case R.id.setting_userule:
			// 使用条款
			startActivityWithExtra(WebViewActivity.class, "show_url", "http://www.app.example/userrule.html", -1);
			break;
		case R.id.setting_exit:
			// 退出登录弹窗
			showLogoutDialog();
			// Recorded when the dialog opens, whether or not the user confirms logout.
			AnalyticsEvents.trackSetting4(this);
			break;
		default:
			break;
		}
	}

	/**
	 * 退出登陆窗口
	 */
	private void showLogoutDialog() {
		// Final so both button listeners receive this same dialog instance.
		final CustomAlertDialog dialog = new CustomAlertDialog(this);
		// The layout is inflated without a parent and handed to the dialog as its whole content.
		View view = LayoutInflater.from(this).inflate(R.layout.out_login, null, false);
		TextView confirmView = (TextView) view.findViewById(R.id.btn_del_true);
		TextView cancelView = (TextView) view.findViewById(R.id.btn_del_false);
		// Cancel and confirm get separate listener classes, both holding the activity and the
		// dialog.
		cancelView.setOnClickListener(new SettingPopupCancelListener(this, dialog));
		confirmView.setOnClickListener(new SettingPopupConfirmListener(this, dialog));
		dialog.setCustomView(view);
		dialog.show();
	}

	/**
	 * 友盟统计
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause so the analytics agent counts each visible period of this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
