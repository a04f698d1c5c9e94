/*
 * Shows another user's profile by hosting a MineFrag built from the UserInfo in the launching
 * intent. The title bar shows that user's nickname with back, empty and share buttons, the share
 * listener holding the same UserInfo. An existing fragment is reused after recreation instead of a
 * second one being added. One activity result, 20001 with 20002, makes the fragment reload its
 * feeds.
 */
package cn.evrito.formhabits.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.fragment.MineFrag;

import com.umeng.analytics.MobclickAgent;

public class UserInfoActivity extends BaseActivity {

	private MineFrag mineFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsEvents.trackOther2(this);
		setMainBody(R.layout.activity_user_info);
		// The intent must carry a UserInfo under "user_info"; its nickname is read right away.
		UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("user_info");

		setTitleWithButtons(userInfo.getUserNickName(), R.mipmap.btn_all_back, new UserInfoFinishListener(this), new UserInfoEmptyClickListener(this), R.mipmap.btn_my_share,
				new UserInfoShareListener(this, userInfo));

		mineFragment = (MineFrag) getSupportFragmentManager().findFragmentById(R.id.rl_user_info_container);
		// After recreation the fragment manager already restored MineFrag, so returning here
		// avoids adding a duplicate.
		if (mineFragment != null) {
			return;
		}
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		mineFragment = new MineFrag();
		Bundle extras = new Bundle();
		extras.putSerializable("user_info", userInfo);
		// False tells MineFrag it is hosted outside the main activity.
		extras.putBoolean("isMainActivity", false);
		mineFragment.setArguments(extras);
		trans.add(R.id.rl_user_info_container, mineFragment);
		trans.commit();
	}

	/**
	 * 友盟统计
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only requestCode 20001 with resultCode 20002 reloads MineFrag's feeds, passing true;
		// other results are ignored.
		if (requestCode == 20001 && resultCode == 20002) {
			mineFragment.reloadFeeds(true);
		}
	}
}
