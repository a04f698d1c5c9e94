/*
 * Hosts the three main pages (habit list, world feeds and mine) in a view pager driven by the
 * bottom tabs, and rebuilds the shared title bar to match the page shown. The helper listeners and
 * receivers in this package work through its package-private fields (pagerAdapter, editMode,
 * guideLayout, backPressCount, appVersion) as well as its methods. onCreate runs in a fixed order:
 * first-launch screens, push alias, views, broadcast receiver, then two network calls. Those
 * calls' callbacks store the app version and the upload token. ActionReceiver routes refresh
 * broadcasts to fragment reload methods until onDestroy unregisters it.
 */
package cn.evrito.formhabits.main.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.base.BaseFragment;
import cn.evrito.formhabits.base.TabActionListener;
import cn.evrito.formhabits.bean.AppVersion;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.main.adapter.MainPagerAdapter;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.login.activity.FunTestActivity;
import cn.evrito.formhabits.habit.fragment.HabitFrag;
import cn.evrito.formhabits.mine.fragment.MineFrag;
import cn.evrito.formhabits.world.fragment.WorldFrag;
import cn.evrito.jianmailibrary.view.StaticViewPager;

import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements TabActionListener{


	public StaticViewPager viewPager;
	MainPagerAdapter pagerAdapter;
	private int currentIndex = 1, currentSubIndex = 0;
	/**
	 * True while the habit list is in edit mode; updateTitleBar reads it to choose between the
	 * normal title and the Done title.
	 */
	boolean editMode = false;
	/**
	 * Passed unchanged to setTitleWithStatus on each normal-mode title rebuild; starts at -1.
	 */
	public int pendingTab = -1;
	/**
	 * Assigned only when the first-page guide is shown; the guide listeners remove their overlay
	 * from it.
	 */
	RelativeLayout guideLayout;
	/**
	 * Schedules the reset of backPressCount; it is cancelled on the second back press and in
	 * onDestroy.
	 */
	private java.util.Timer backTimer = new java.util.Timer();
	/**
	 * Counts back presses within the two-second window; ClearBackCountTask sets it back to 0.
	 */
	int backPressCount = 0;
	/**
	 * Filled by VersionCheckCallback after a successful check; UpdateDialogListener reads its
	 * force-update flag.
	 */
	AppVersion appVersion;

	/**
	 * Created with the field, so it exists before registerActionReceiver runs in onCreate and can
	 * be unregistered in onDestroy.
	 */
	private BroadcastReceiver actionReceiver = new ActionReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* 显示新手引导 */
		// 添加一个新建习惯的引导界面
		if (AppPrefs.getFunTest(MainActivity.this).equals("1")) {
			// The flag is set to "0" before the activity starts, so this screen opens on one
			// launch only.
			AppPrefs.setFunTest(MainActivity.this, "0");
			startActivity(FunTestActivity.class);
		}

		// 添加首页的引导
		if (AppPrefs.getFirstPageApp(MainActivity.this).equals("1")) {
			// 显示引导布局
			guideLayout = getRootView();
			// The flag is cleared as the guide is shown, so the overlay appears once. guideLayout,
			// assigned just above, must be non-null before showGuide adds to it.
			AppPrefs.setFirstPageApp(MainActivity.this, "0");
			showGuide();
		}

		// Registers the stored user id as this device's push alias; this happens before the views
		// are built.
		MiPushClient.setAlias(MainActivity.this, AppPrefs.getUid(this), null);

		// 初始化
		initViews(savedInstanceState);

		// 注册广播
		registerActionReceiver();

		// 检查版本更新
		checkAppVersion();

		// 上传图片需要的凭证
		fetchUploadToken();

	}

	/**
	 * Inflates the first-page guide overlay, starts the finger animation and wires three controls.
	 * The back text closes the guide and clears the later guide flags. The root swallows taps. The
	 * select image closes the guide and opens the full habit list. guideLayout must be set first,
	 * as onCreate does just before calling this.
	 */
	public void showGuide() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// 添加新布局
		View addView = LayoutInflater.from(this).inflate(
				R.layout.guide_first_addview, null);
		ImageView ivFinger1 = (ImageView) addView
				.findViewById(R.id.iv_guide_finger1);
		startGuideAnimation(ivFinger1);

		RelativeLayout guideRootLayout = (RelativeLayout) addView
				.findViewById(R.id.rl_guide);
		TextView tvBackGuide = (TextView) addView
				.findViewById(R.id.back_guide);
		tvBackGuide.setOnClickListener(new GuideCloseListener(this, addView));
		guideRootLayout.setOnClickListener(new EmptyClickListener(this));

		ImageView ivAllHabit = (ImageView) addView
				.findViewById(R.id.iv_guide_select);
		ivAllHabit.setOnClickListener(new AllHabitGuideListener(this, addView));

		addView.setLayoutParams(layoutParams);
		guideLayout.addView(addView);
	}

	/**
	 * Builds the pager with its three fragments and the title bar, then wires the bottom tabs back
	 * to this activity.
	 */
	private void initViews(Bundle savedInstanceState) {

		setMainBody(R.layout.activity_main);

		// 加载ViewPager
		viewPager = (StaticViewPager) findViewById(R.id.svp_main);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), createFragments());
		viewPager.setAdapter(pagerAdapter);
		// A limit of 4 is more than the three pages need, so no page is destroyed when another is
		// shown.
		viewPager.setOffscreenPageLimit(4);

		// 初始化Title
		updateTitleBar();

		// 设置tab监听
		initBottomTabs(this);

		// KEY_CURRENT_FRAG_INDEX is written by onSaveInstanceState. On restore, the saved index
		// re-selects the bottom tab, and the sub-page is reset to 0.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("KEY_CURRENT_FRAG_INDEX")) {
			selectBottomTab(savedInstanceState.getInt("KEY_CURRENT_FRAG_INDEX"));
			selectTab(savedInstanceState.getInt("KEY_CURRENT_FRAG_INDEX"), 0);
		}

	}

	/**
	 * Builds the pages in the order that every fixed index in this package relies on: 0 HabitFrag,
	 * 1 WorldFrag, 2 MineFrag.
	 */
	private ArrayList<BaseFragment> createFragments() {

		ArrayList<BaseFragment> frags = new ArrayList<BaseFragment>();

		// 三个页面共用同一个参数Bundle
		Bundle args = new Bundle();

		HabitFrag rightFrag = new HabitFrag();
		rightFrag.setArguments(args);
		frags.add(rightFrag);

		WorldFrag middleFrag = new WorldFrag();
		middleFrag.setArguments(args);
		frags.add(middleFrag);

		MineFrag leftFrag = new MineFrag();
		leftFrag.setArguments(args);
		frags.add(leftFrag);

		return frags;
	}

	/**
	 * Stores the chosen page and sub-page. Only for the world page at index 1 does it tell
	 * WorldFrag which sub-page to show; other indexes change nothing on screen. For example,
	 * selectTab(1, 1) from FollowClickListener shows the followed feed.
	 */
	public void selectTab(int index, int subIndex) {
		this.currentIndex = index;
		this.currentSubIndex = subIndex;

		Fragment frag = pagerAdapter.getItem(index);
		switch (index) {

		case 1:
			((WorldFrag) frag).setCurrentPage(subIndex);
			break;
		}
	}

	// 初始化标题栏
	public void updateTitleBar() {

		// Every title rebuild here moves the pager to page 0. The callers shown are startup, the
		// first bottom tab and the two edit-mode listeners.
		viewPager.setCurrentItem(0, false);
		// Normal mode pairs the edit toggle with the all-habits button. Edit mode shows a Done
		// action and gives the empty text slot a no-op handler.
		if (!editMode) {
			setTitleWithStatus(false, "我的习惯", pendingTab, new EditModeOnListener(this),
					R.drawable.btn_jiahao_selector, new AllHabitClickListener(this));
		} else {
			setTitleRightText("我的习惯", "", new PlaceholderClickListener(this), "完成",
					new EditModeOffListener(this));
		}
	}

	/**
	 * Moves to the world page, resets it to the recommended sub-page 0 and puts the recommend and
	 * follow switch into the title bar.
	 */
	private void selectWorldTab() {

		AnalyticsEvents.trackWorld3(this);

		viewPager.setCurrentItem(1, false);
		selectTab(1, 0);
		setTitleTwoTabs(this.getResources().getString(
				R.string.title_bar_txt_recommend),
				new RecommendClickListener(this), this
						.getResources()
						.getString(
								R.string.title_bar_txt_follow),
				new FollowClickListener(this), false);

	}

	private void selectMineTab() {

		viewPager.setCurrentItem(2, false);
		updateMineHeader();

	}

	/**
	 * Reads user info from preferences on each call, so the nickname reflects the latest saved
	 * profile. ShareClickListener keeps this UserInfo instance until the next rebuild.
	 */
	public void updateMineHeader() {

		UserInfo userInfo = AppPrefs.getUserInfo(this);

		setTitleWithButtons(userInfo.getUserNickName(), R.mipmap.btn_my_setting,
				new SettingClickListener(this), new ProfileClickListener(
						this), R.mipmap.btn_my_share,
				new ShareClickListener(this, userInfo));

	}

	/**
	 * Each bottom-tab handler logs the click but rebuilds the page and title only when the pager
	 * is elsewhere, so tapping the current tab changes nothing on screen.
	 */
	@Override
	public void onFirstTabSelected() {

		AnalyticsEvents.trackBottomBarClick1(this);
		if (viewPager != null && viewPager.getCurrentItem() != 0) {

			updateTitleBar();

		}

	}

	@Override
	public void onSecondTabSelected() {

		AnalyticsEvents.trackBottomBarClick2(this);
		if (viewPager != null && 1 != viewPager.getCurrentItem()) {

			selectWorldTab();

		}

	}

	@Override
	public void onThirdTabSelected() {
		AnalyticsEvents.trackBottomBarClick3(this);
		if (viewPager != null && 2 != viewPager.getCurrentItem()) {

			selectMineTab();

		}

	}

	@Override
	public void onFourthTabSelected() {

		viewPager.setCurrentItem(3, false);

	}

	// 返回内容区顶部的view
	public View getHeaderView() {
		return getTitleView();
	}

	/**
	 * Saves the pager position under the key that initViews reads back on recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		if (viewPager != null && viewPager.getCurrentItem() >= 0) {

			outState.putInt("KEY_CURRENT_FRAG_INDEX",
					viewPager.getCurrentItem());

		}

		super.onSaveInstanceState(outState);
	}

	/**
	 * If dismissOverlays reports that it handled the press, the press ends there and is not
	 * counted. Otherwise, the first press shows a hint and schedules ClearBackCountTask after 2000
	 * ms. A second press in that window cancels the timer and sends the app-wide finish broadcast.
	 * Example: presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s only show the hint twice.
	 */
	@Override
	public void onBackPressed() {

		if (dismissOverlays()) return;

		// 按两次返回键退出
		backPressCount++;
		if (backPressCount == 2) {

			if (backTimer != null) {
				backTimer.cancel();
			}

			CommonUtils.sendFinishBroadcast(this);

			System.gc();

		} else if (backPressCount == 1) {

			showToast("点击两次返回键退出", 1000);

			backTimer.schedule(new ClearBackCountTask(this), 2000);

		}

	}

	/**
	 * Registers the six actions that ActionReceiver branches on; the two lists must stay in step,
	 * and onDestroy unregisters the receiver.
	 */
	private void registerActionReceiver() {

		IntentFilter editFilter = new IntentFilter();
		editFilter.addAction(AppConfig.actionRefreshWorld);
		editFilter.addAction(AppConfig.actionRefreshWorldOthers);
		editFilter.addAction(AppConfig.actionRefreshHabit);
		editFilter.addAction(AppConfig.actionRefreshMine);
		editFilter.addAction(AppConfig.actionRefreshMineCache);
		editFilter.addAction(AppConfig.actionRefreshUnReadMsg);
		registerReceiver(actionReceiver, editFilter);
	}

	/**
	 * VersionCheckCallback handles the reply: it stores appVersion and then lets the update agent
	 * run.
	 */
	public void checkAppVersion() {
		// 获取最新信息
		HabitApi.getInstance(MainActivity.this).viewAppVersion(
				new VersionCheckCallback(MainActivity.this));
	}

	/**
	 * UploadTokenCallback saves the token to preferences; nothing here waits for it.
	 */
	private void fetchUploadToken() {

		// 上传图片需要的凭证
		HabitApi.getInstance(MainActivity.this).getQiniuUpToken(
				new UploadTokenCallback(this));
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (backTimer != null) {
			backTimer.cancel();
		}

		if (actionReceiver != null) {
			unregisterReceiver(actionReceiver);
		}

	}

	/**
	 * The analytics agent's session calls are paired here and in onPause.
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results go on to MineFrag only while the pager shows it at position 2; on other pages
		// they stop at the base class.
		if (2 == viewPager.getCurrentItem()) {
			pagerAdapter.getItem(2).onActivityResult(requestCode, resultCode,
					data);

		}

	}

}
