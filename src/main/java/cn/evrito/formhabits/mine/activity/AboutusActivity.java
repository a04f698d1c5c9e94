/*
 * Fills the about screen with two values: the app name from AppConfig, and the version name from
 * CommonUtils after the 版本 prefix. It reads both each time the activity is created.
 */
package cn.evrito.formhabits.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.util.CommonUtils;

/**
 * 关于我们: the app's name and version.
 */
public class AboutusActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMainBody(R.layout.activity_aboutus);
		setTitleWithBack("关于我们");
		((TextView) findViewById(R.id.tv_about_name)).setText(AppConfig.appName);
		((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + CommonUtils.getVersionName(this));
	}
}
