/*
 * Serves as the shared base for the app's screens. onCreate inflates activity_base, caches the
 * title bar, main body, input bar, feed-detail and root views, caps the screen size, prepares a
 * temp image directory and registers finishReceiver. Subclasses then call one setTitle* method,
 * each of which rebuilds the title bar through initTitleLayout and ends in setTitleTransparent,
 * and fill the body through setMainBody. Overlays such as the input bar, popup, large image, feed
 * detail and progress spinner are shown by separate methods and collapsed together by
 * dismissOverlays, which onBackPressed tries first. Image loading goes through buildController,
 * while sharing and social login route results and new intents through sharePanel and
 * shareManager.
 */
package cn.evrito.formhabits.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.SocialAccount;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.socialaccount.ShareActivity;
import cn.evrito.formhabits.socialaccount.SocialShareManager;
import cn.evrito.formhabits.socialaccount.SharePanel;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.ScreenUtils;
import cn.evrito.formhabits.utils.ZoomHelper;
import cn.evrito.formhabits.view.MyProgress;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvirex.TrackAgent;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;
import io.codetail.widget.RevealFrameLayout;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 基类，封装了活动的一些基本操作。
 */
public class BaseActivity extends FragmentActivity implements
		uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener,OnLongClickListener {
	
	/**
	 * The title view most recently inflated by initTitleLayout; it stays null until a setTitle*
	 * method runs, so setTitleAlpha and getTitleView depend on one having been called.
	 */
	private View titleView;
	/**
	 * 主体LinearLayout
	 */
	private LinearLayout mainBody;
	/**
	 * 输入框
	 */
	public View inputBar;

	/**
	 * 弹出框
	 */
	private PopupWindow popupWindow;

	/**
	 * Full-screen feed detail overlay; dismissOverlays hides it and resets its background to the
	 * 10 percent black colour.
	 */
	private RelativeLayout feedDetailLayout;
	/**
	 * Root of activity_base; showLargeImage passes it to ZoomHelper as the layer the zoomed image
	 * is drawn over.
	 */
	RelativeLayout rootView;
	private Button sendFeedBtn;

	/**
	 * 广播接受者对象，实现关闭当前Activity
	 */
	public BroadcastReceiver finishReceiver = new FinishActivityReceiver(this);

	/**
	 * Set-up order matters: setContentView must run before any findViewById, and the temp
	 * directory must exist before selectPicPath is built from it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		// Both sizes are capped, so a 1080x1920 screen stores 720x1280, while a 480x800 screen
		// keeps 480x800.
		screenWidth = ScreenUtils.getScreenWidth(this);
		screenHeight = ScreenUtils.getScreenHeight(this);
		screenWidth = screenWidth <= 720 ? screenWidth : 720;
		screenHeight = screenHeight > 1280 ? 1280 : screenHeight;
		
		titleLayout = (LinearLayout) findViewById(R.id.ll_title);
		mainBody = (LinearLayout) findViewById(R.id.ll_main_body);
		waitingFrame = (RevealFrameLayout) findViewById(R.id.rf_waiting);
		inputBar = findViewById(R.id.view_bottom_input);
		feedDetailLayout = (RelativeLayout) findViewById(R.id.rl_feed_detail);
		rootView = (RelativeLayout) findViewById(R.id.rl_root_view);
		// The input bar starts hidden and only showInputBar makes it visible; dismissOverlays
		// hides it again.
		inputBar.setVisibility(View.GONE);
		sendFeedBtn = (Button) findViewById(R.id.send_feed_btn);

		// 初始化参数
		tempImageDir = Environment.getExternalStorageDirectory().getPath()
				+ "/cnhabito/tempImage/";
		// mkdirs also creates any missing parent folders; its result is not checked, so a failed
		// create shows up only when a file is later written there.
		File fImageDir = new File(tempImageDir);
		if (!fImageDir.exists()) {
			fImageDir.mkdirs();
		}
		
		// The millisecond timestamp makes each path unique per call; cropImage deletes the old
		// file and builds a fresh name the same way.
		selectPicPath = tempImageDir + Calendar.getInstance().getTimeInMillis()
				+ "CN_HABITO_SELECT_PIC.jpg";
		
		// Registration here is paired with the unregister in onDestroy; both use the same
		// finishReceiver instance.
		registerFinishReceiver();
		// Created last so it receives a fully set-up activity; onNewIntent forwards to it only
		// when it is non-null.
		shareManager = new SocialShareManager(BaseActivity.this);
	}

	/**
	 * Delegates with a 50 ms delay; hideProgress(true) reaches this path too.
	 */
	public void showLoading() {
		showLoading(50);
	}

	public void showLoading(long ms) {
		// The background holder is shown at once, while message 40 is posted to handler only after
		// the given delay, so the handler acts later on whatever state exists then.
		findViewById(R.id.iv_bg_holder).setVisibility(View.VISIBLE);
		handler.sendEmptyMessageDelayed(40, ms);
	}

	public View getFeedDetailLayout() {
		return this.feedDetailLayout;
	}

	public RelativeLayout getRootView() {
		return rootView;
	}

	public View getSignLayout() {
		return findViewById(R.id.rl_sign_layout);
	}

	/**
	 * Container for the title bar; initTitleLayout empties and refills it, and setTitleTransparent
	 * reads its id to anchor the main body.
	 */
	private LinearLayout titleLayout;

	/**
	 * 初始化标题栏.
	 * 
	 * @param type
	 *            默认类型0，2:搜索
	 */
	private void initTitleLayout(int type) {
		// Clearing the container first means the ids looked up afterwards by the setTitle* methods
		// resolve to views of the newly inflated layout. Type 1 gives two centre tabs, 2 a search
		// text row, 3 the habit search bar, 4 an edit field, 5 text buttons, and anything else, 0
		// included, the icon-text-icon layout.
		titleLayout.setVisibility(View.VISIBLE);
		titleLayout.removeAllViews();
		if (type == 2) {// 搜索类型
			titleView = getInflater().inflate(
					R.layout.view_title_txt_search_txt, null);
		} else if (type == 1) {
			titleView= getInflater().inflate(
					R.layout.view_title_icon_txt_txt_icon, null);
		}else if(type == 3){
			titleView= getInflater().inflate(
					R.layout.view_title_search_build_habit, null);
		}else if(type == 4){
			titleView= getInflater().inflate(
					R.layout.view_title_icon_edit_txt, null);
		}else if (type==5) {
			titleView= getInflater().inflate(
					R.layout.view_title_txt_txt_txt, null);
		}else {
			titleView = getInflater().inflate(R.layout.view_title_icon_txt_icon,
					null);
		}
		// The layout is inflated with a null parent, so the root attributes of the title layout
		// file are not applied as layout params.
		titleLayout.addView(titleView);
	}

	/**
	 * 开启引导动画
	 * 
	 * @param ivRoot
	 */
	public void startGuideAnimation(ImageView ivRoot) {
		// The animation is attached to the view before start so it runs on the view's next draw.
		Animation fadeIn = AnimationUtils.loadAnimation(this,
				R.anim.anim_guide_translate);
		ivRoot.setAnimation(fadeIn);
		fadeIn.start();
	}

	public View getTitleView() {
		return this.titleView;
	}

	/**
	 * 设置左右图文的标题
	 * 
	 * @param titleText
	 *            标题文字
	 */
	public void setTitleWithBack(String titleText) {
		// Every setTitle* method must call initTitleLayout before findViewById, since the ids
		// below exist only in the freshly inflated title layout.
		initTitleLayout(0);
		((TextView) findViewById(R.id.tv_title_center)).setText(titleText);
		// Both the left text and its wider container get listeners, so a tap anywhere in the left
		// area is handled, the container through a listener built around tvLeft.
		TextView tvLeft = (TextView) findViewById(R.id.tv_title_left);
		tvLeft.setOnClickListener(new FinishClickListener(BaseActivity.this));
		((LinearLayout) findViewById(R.id.ll_title_left))
				.setOnClickListener(new ViewDelegateClickListener(
						BaseActivity.this, tvLeft));
		// false keeps the body below the title and paints the opaque title colour.
		setTitleTransparent(false);
	}

	/**
	 * 设置左右图文的标题
	 * 
	 * @param titleText
	 *            标题文字
	 * @param clickListener
	 *            标题左边的按钮时间监听
	 */
	public void setTitleWithListener(String titleText,
			OnClickListener clickListener) {
		// Same layout as setTitleWithBack, but the caller's listener replaces the finish behaviour
		// on the left text.
		initTitleLayout(0);
		((TextView) findViewById(R.id.tv_title_center)).setText(titleText);
		TextView tvLeft = (TextView) findViewById(R.id.tv_title_left);
		tvLeft.setOnClickListener(clickListener);
		((LinearLayout) findViewById(R.id.ll_title_left))
				.setOnClickListener(new TextViewClickRelay(BaseActivity.this,
						tvLeft));
		setTitleTransparent(false);
	}

	/**
	 * 创建标题上的按钮.
	 * 
	 * @param title
	 *            标题
	 * @param leftIcon
	 *            左边小图标
	 * @param leftListener
	 *            左边按钮监听器
	 * @param rightIcon
	 *            右边小图标
	 * @param rightListener
	 *            右边按钮监听器
	 */
	public void setTitleWithButtons(String title, int leftIcon,
			OnClickListener leftListener, OnClickListener listener,
			int rightIcon, OnClickListener rightListener) {
		// The title text gets a listener only when one is passed, so a null leaves whatever the
		// new layout had.
		initTitleLayout(0);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title_center);
		tvTitle.setText(title);
		if (listener != null) {
			tvTitle.setOnClickListener(listener);
		}
		TextView tvLeft = (TextView) findViewById(R.id.tv_title_left);
		// Icons are resource ids, so 0 or less hides the left button as INVISIBLE, which keeps its
		// space and the title stays centred.
		if (leftIcon > 0) {
			tvLeft.setVisibility(View.VISIBLE);
			tvLeft.setBackgroundResource(leftIcon);
			tvLeft.setOnClickListener(leftListener);
		} else {
			tvLeft.setVisibility(View.INVISIBLE);
		}
		TextView tvRight = (TextView) findViewById(R.id.tv_title_right);
		// Unlike the left side, the right listener is attached below regardless of the icon, as
		// long as it is non-null.
		if (rightIcon > 0) {
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setBackgroundResource(rightIcon);
		} else {
			tvRight.setVisibility(View.INVISIBLE);
		}
		if (rightListener != null) {
			tvRight.setOnClickListener(rightListener);
		}
		// The containers always receive the listeners, even null ones, which clears click handling
		// on them when none is given.
		findViewById(R.id.ll_title_left).setOnClickListener(leftListener);
		findViewById(R.id.ll_title_right).setOnClickListener(rightListener);
		// This variant always makes the title bar transparent and lets the body extend under it.
		setTitleTransparent(true);
	}

	/**
	 * 创建标题上的按钮.
	 * 
	 * @param transparent
	 *            背景透明。
	 * @param title
	 *            标题
	 * @param leftIcon
	 *            左边小图标
	 * @param leftListener
	 *            左边按钮监听器
	 * @param rightIcon
	 *            右边小图标
	 * @param rightListener
	 *            右边按钮监听器
	 */
	public void setTitleWithStatus(boolean transparent, String title,
			int leftIcon, OnClickListener leftListener, int rightIcon,
			OnClickListener rightListener) {
		// Same wiring as setTitleWithButtons, except the caller chooses transparency and the title
		// text gets no listener.
		initTitleLayout(0);
		((TextView) findViewById(R.id.tv_title_center)).setText(title);
		TextView tvLeft = (TextView) findViewById(R.id.tv_title_left);
		if (leftIcon > 0) {
			tvLeft.setVisibility(View.VISIBLE);
			tvLeft.setBackgroundResource(leftIcon);
			tvLeft.setOnClickListener(leftListener);
		} else {
			tvLeft.setVisibility(View.INVISIBLE);
		}
		TextView tvRight = (TextView) findViewById(R.id.tv_title_right);
		if (rightIcon > 0) {
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setBackgroundResource(rightIcon);
		} else {
			tvRight.setVisibility(View.INVISIBLE);
		}
		if (rightListener != null) {
			tvRight.setOnClickListener(rightListener);
		}
		findViewById(R.id.ll_title_left).setOnClickListener(leftListener);
		findViewById(R.id.ll_title_right).setOnClickListener(rightListener);
		setTitleTransparent(transparent);
	}
	
	/**
	 * 创建标题上的右文按钮.
	 * 
	 * @param title
	 *            标题
	 * @param leftText
	 *            左边文字
	 * @param leftListener
	 *            左边按钮监听器
	 * @param rightText
	 *            右边文字
	 * @param rightListener
	 *            右边按钮监听器
	 */
	public void setTitleRightText(String title, String leftText,
			OnClickListener leftListener, String rightText,
			OnClickListener rightListener) {
		// Uses layout type 5, which has both an icon slot and a text slot on the right.
		initTitleLayout(5);
		((TextView) findViewById(R.id.tv_title_center)).setText(title);
		TextView tvLeft = (TextView) findViewById(R.id.tv_title_left);
		// An empty or null left text hides the left button as INVISIBLE but a non-null listener is
		// still attached to it.
		if (!TextUtils.isEmpty(leftText)) {
			tvLeft.setVisibility(View.VISIBLE);
			tvLeft.setText(leftText);
		} else {
			tvLeft.setVisibility(View.INVISIBLE);
		}
		if (leftListener != null) {
			tvLeft.setOnClickListener(leftListener);
		}
		TextView tvRight = (TextView) findViewById(R.id.tv_title_right);
		TextView tvRightTxt = (TextView) findViewById(R.id.tv_title_right_txt);
		
		// Exactly one right view is visible: a non-empty right text shows the text slot and
		// removes the icon slot with GONE, otherwise the icon slot is shown.
		if (!TextUtils.isEmpty(rightText)) {
			tvRightTxt.setVisibility(View.VISIBLE);
			tvRightTxt.setOnClickListener(rightListener);
			tvRight.setVisibility(View.GONE);
		} else {
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setOnClickListener(rightListener);
			tvRightTxt.setVisibility(View.GONE);
		}
		// The same right listener is also put on the container, so the whole right area reacts.
		findViewById(R.id.ll_title_right).setOnClickListener(rightListener);
		findViewById(R.id.ll_title_left).setOnClickListener(leftListener);
		setTitleTransparent(false);
	}

	/**
	 * 设置右边的按钮
	 * 
	 * @param titleText
	 *            标题
	 * @param rightIcon
	 *            右侧文字
	 * @param rightListener
	 *            右侧点击事件
	 */
	public void setTitleWithRightIcon(String titleText, String rightIcon,
			OnClickListener rightListener) {
		// The right button shows text here rather than an icon, despite the parameter name.
		initTitleLayout(0);
		((TextView) findViewById(R.id.tv_title_center)).setText(titleText);
		TextView tvLeft = (TextView) findViewById(R.id.tv_title_left);
		tvLeft.setOnClickListener(new HidePanelFinishClickListener(
				BaseActivity.this));
		TextView tvRight = (TextView) findViewById(R.id.tv_title_right);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setOnClickListener(rightListener);
		tvRight.setBackgroundResource(R.color.common_title_transparent);
		// The params object is changed in place so the right button fills its parent and the text
		// has the whole right area as its touch target.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvRight
				.getLayoutParams();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		tvRight.setText(rightIcon);
		((LinearLayout) findViewById(R.id.ll_title_left))
				.setOnClickListener(new ProxyClickListener(BaseActivity.this,
						tvLeft));
		setTitleTransparent(false);
	}
	
	/**
	 * 创建两个tab的标题栏
	 * 
	 * @param leftText
	 * @param leftListener
	 * @param rightText
	 * @param rightListener
	 * @param showLeft
	 */
	public void setTitleTwoTabs(String leftText, OnClickListener leftListener,
			String rightText, OnClickListener rightListener, boolean showLeft) {
		// Layout type 1 places two tab labels in the centre instead of a single title.
		initTitleLayout(1);
		// When hidden, the left area is INVISIBLE rather than GONE so the centre tabs do not
		// shift.
		if (showLeft) {
			findViewById(R.id.ll_title_left).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_title_left).setOnClickListener(
					new FinishClickListener2(BaseActivity.this));
		} else {
			findViewById(R.id.ll_title_left).setVisibility(View.INVISIBLE);
		}
		TextView tvLeft = (TextView) findViewById(R.id.tv_title_center_left);
		tvLeft.setText(leftText);
		tvLeft.setOnClickListener(leftListener);
		TextView tvRight = (TextView) findViewById(R.id.tv_title_center_right);
		tvRight.setText(rightText);
		tvRight.setOnClickListener(rightListener);
		setTitleTransparent(false);
	}
	
	
	/**
	 * 设置标题搜索
	 * @param titleText
	 * @param leftListener
	 * @param rightText
	 * @param rightListener
	 */
	public void setTitleWithSearch(String titleText, OnClickListener leftListener,
			String rightText,OnClickListener rightListener) {
		// Layout type 3: the back icon and the left container get separate listeners, the title
		// text and its container share leftListener, and the right container and text share
		// rightListener.
		initTitleLayout(3);
		//左边关闭按钮点击监听。
		ImageView ivLeftBack = (ImageView) findViewById(R.id.iv_back);
		ivLeftBack.setOnClickListener(new CancelClickListener(BaseActivity.this));
		findViewById(R.id.ll_title_left).setOnClickListener(new DismissClickListener(
				BaseActivity.this));
		findViewById(R.id.ll_title_right).setOnClickListener(rightListener);
		//标题文字及点击监听
		TextView tvLeft = (TextView) findViewById(R.id.tv_title_center);
		tvLeft.setText(titleText);
		tvLeft.setOnClickListener(leftListener);
		findViewById(R.id.ll_title_center).setOnClickListener(leftListener);
		//右侧搜索按钮
		TextView tvRight = (TextView) findViewById(R.id.tv_right_txt);
		tvRight.setText(rightText);
		tvRight.setOnClickListener(rightListener);
		setTitleTransparent(false);
	}

/**
	 * 设置搜索条的标题
	 * 
	 * @param rightText
	 *            右侧文字
	 * @param rightListener
	 *            右侧按钮点击监听
	 * @param deleteListener
	 *            删除按钮点击监听
	 */
	public void setTitleEdit(String rightText,
			OnClickListener rightListener,OnClickListener deleteListener) {
		// Layout type 4 puts an EditText at tv_title_center, so callers read the search input from
		// that id after this call.
		initTitleLayout(4);
		//左边关闭按钮点击监听。
		ImageView ivLeftBack = (ImageView) findViewById(R.id.iv_back);
		ivLeftBack.setOnClickListener(new ExitClickListener(BaseActivity.this));
		findViewById(R.id.ll_title_left).setOnClickListener(new ReturnClickListener(
				BaseActivity.this));
		findViewById(R.id.ll_title_right).setOnClickListener(rightListener);
		// The delete button inside the right area has its own listener, separate from the right
		// container's.
		findViewById(R.id.tv_title_right_delete).setOnClickListener(deleteListener);
		EditText edTitle = (EditText) findViewById(R.id.tv_title_center);
		//右侧搜索按钮
		TextView tvRight = (TextView) findViewById(R.id.tv_right_txt);
		tvRight.setText(rightText);
		tvRight.setOnClickListener(rightListener);
		setTitleTransparent(false);
	}
	
	
	/**
	 * 设置搜索条的标题
	 * 
	 * @param rightText
	 *            右侧文字
	 * @param rightListener
	 *            右侧按钮点击监听
	 * @param hint
	 *            输入框提示
	 * @param deleteListener
	 *            删除按钮点击监听
	 */
	public void setTitleEditWithHint(String rightText,
			OnClickListener rightListener,String hint,OnClickListener deleteListener) {
		// Same as setTitleEdit but also sets the hint on the edit field.
		initTitleLayout(4);
		//左边关闭按钮点击监听。
		ImageView ivLeftBack = (ImageView) findViewById(R.id.iv_back);
		ivLeftBack.setOnClickListener(new BackPressClickListener(BaseActivity.this));
		findViewById(R.id.ll_title_left).setOnClickListener(new CloseClickListener(
				BaseActivity.this));
		findViewById(R.id.ll_title_right).setOnClickListener(rightListener);
		EditText edTitle = (EditText) findViewById(R.id.tv_title_center);
		//设置提示
		edTitle.setHint(hint);
		//右侧搜索按钮
		TextView tvRight = (TextView) findViewById(R.id.tv_right_txt);
		tvRight.setText(rightText);
		findViewById(R.id.tv_title_right_delete).setOnClickListener(deleteListener);
		tvRight.setOnClickListener(rightListener);
		setTitleTransparent(false);
	}
	
	
	

	private void setTitleTransparent(boolean transparent) {
		// Rules on mainBody's params decide whether the body starts below the title bar or at the
		// top of the screen.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainBody
				.getLayoutParams();
		// Setting BELOW to 0 removes the rule, so the body starts at the top and the transparent
		// title overlays it.
		if (!transparent) {
			// 主体位于标题下方
			layoutParams.addRule(RelativeLayout.BELOW, titleLayout.getId());
			titleLayout.setBackgroundColor(getResources().getColor(
					R.color.common_title_bar));
		} else {
			// 主体占满整个屏幕
			layoutParams.addRule(RelativeLayout.BELOW, 0);
			titleLayout.setBackgroundColor(getResources().getColor(
					R.color.common_title_transparent));
		}
	}

	/**
	 * Screen size capped at 720x1280 in onCreate; layout code reading these gets the capped
	 * values, not the true screen size.
	 */
	public int screenWidth;
	public int screenHeight;

	/**
	 * Removes the previous body first, so each call replaces the whole content rather than
	 * stacking.
	 */
	protected void setMainBody(int resId) {
		mainBody.removeAllViews();
		View bodyView = getInflater().inflate(resId, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mainBody.addView(bodyView, params);
	}

	public void animateClick(View view, TextView tvTitle) {
		// Alpha and both scales dip to 0.8 and return to 1.0 over 200 ms, a press pulse; the
		// listener receives tvTitle to act on when the animation reports.
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",
				1.0f, 0.8f, 1.0f);
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",
				1.0f, 0.8f, 1.0f);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",
				1.0f, 0.8f, 1.0f);
		ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
				view, alpha, scaleX, scaleY);
		objectAnimator.setDuration(200);
		// 监听动画
		objectAnimator.addListener(new TextViewAnimationClickListener(
				BaseActivity.this, tvTitle));
		objectAnimator.start();
	}

	/**
	 * @param retryTxt
	 *            刷新提示
	 * @param clickListener
	 *            点击事件
	 * @return 空白页view.
	 */
	public View createEmptyView(String retryTxt, OnClickListener clickListener) {
		// Returns an unattached view; the caller must add it to a parent. The image click listener
		// is built around the retry text.
		View layoutEmpty = LayoutInflater.from(BaseActivity.this).inflate(
				R.layout.view_empty, null);
		TextView tvEmptyRetry = (TextView) layoutEmpty
				.findViewById(R.id.tv_refresh);
		tvEmptyRetry.setVisibility(View.VISIBLE);
		tvEmptyRetry.setText(retryTxt);
		tvEmptyRetry.setOnClickListener(clickListener);
		ImageView ivNoData = (ImageView) layoutEmpty
				.findViewById(R.id.iv_empty_img);
		ivNoData.setOnClickListener(new TabViewClickListener(BaseActivity.this,
				tvEmptyRetry));
		return layoutEmpty;
	}

	private void showBottomBar() {
		// bottomBar is assigned only here, so setBottomBarVisible and setUnreadMsgVisible need
		// initBottomTabs to have run with a listener first.
		bottomBar = findViewById(R.id.v_bottom);
		bottomBar.setVisibility(View.VISIBLE);
	}

	public void setBottomBarVisible(boolean visibility) {
		// true shows the bar, false removes it with GONE so the body can reclaim its space.
		if (visibility) {
			bottomBar.setVisibility(View.VISIBLE);
		} else {
			bottomBar.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化底部TAB
	 */
	public void initBottomTabs(TabActionListener listener) {
		// A null listener skips all set-up, leaving the bar hidden and the tab fields null.
		if (listener != null) {
			showBottomBar();
			llFirstTab = (LinearLayout) findViewById(R.id.ll_first_tab);
			llSecondTab = (LinearLayout) findViewById(R.id.ll_second_tab);
			rlThirdTab = (RelativeLayout) findViewById(R.id.rl_third_tab);
			llFourthTab = (LinearLayout) findViewById(R.id.ll_fourth_tab);
			tvBottomFirst = (TextView) findViewById(R.id.tv_bottom_first);
			ivBottomFirst = (ImageView) findViewById(R.id.iv_bottom_first);
			tvBottomSecond = (TextView) findViewById(R.id.tv_bottom_second);
			ivBottomSecond = (ImageView) findViewById(R.id.iv_bottom_second);
			tvBottomThird = (TextView) findViewById(R.id.tv_bottom_third);
			ivBottomThird = (ImageView) findViewById(R.id.iv_bottom_third);
			tvBottomFourth = (TextView) findViewById(R.id.tv_bottom_fourth);
			ivBottomFourth = (ImageView) findViewById(R.id.iv_bottom_fourth);
			// Each tab container gets its own listener class, all sharing the same
			// TabActionListener.
			llSecondTab.setOnClickListener(new FirstTabClickListener(BaseActivity.this,listener));
			llFirstTab.setOnClickListener(new SecondTabClickListener(BaseActivity.this,listener));
			rlThirdTab.setOnClickListener(new ThirdTabClickListener(BaseActivity.this,listener));
			llFourthTab.setOnClickListener(new FourthTabClickListener(BaseActivity.this,listener));
			// performClick runs the listener on llSecondTab, so the first selection goes through
			// the same path as a user tap.
			llSecondTab.performClick();
		}
	}


	/**
	 * 设置有未读信息红点提示。
	 * 
	 * @param visible
	 *            是否显示
	 */
	public void setUnreadMsgVisible(boolean visible) {
		// rlThirdTab is null until initBottomTabs has run, so the call does nothing before then.
		if (rlThirdTab != null) {
			if (visible) {
				UserInfo userInfo = AppPrefs.getUserInfo(BaseActivity.this);
				// Showing needs a stored user with a positive count; with visible true and a count
				// of 0 the badge is left as it was.
				if (userInfo != null && userInfo.getUnreadMsgNum() > 0) {
					TextView tvUnreadMsg = (TextView) bottomBar
							.findViewById(R.id.tv_unread_msg);
					tvUnreadMsg.setVisibility(View.VISIBLE);
					tvUnreadMsg
							.setText(String.valueOf(userInfo.getUnreadMsgNum()));
				}
			} else {
				TextView tvUnreadMsg = (TextView) bottomBar
						.findViewById(R.id.tv_unread_msg);
				tvUnreadMsg.setVisibility(View.GONE);
			}
		}
	}
	

	private LinearLayout llFirstTab;
	private LinearLayout llSecondTab;
	private RelativeLayout rlThirdTab;
	private LinearLayout llFourthTab;
	private ImageView ivBottomFirst;
	private TextView tvBottomFirst;
	private TextView tvBottomSecond;
	private ImageView ivBottomSecond;
	private TextView tvBottomThird;
	private ImageView ivBottomThird;
	private TextView tvBottomFourth;
	private ImageView ivBottomFourth;
	private View bottomBar;
	/**
	 * Created once and reused; showBottomDialog swaps its content on each call.
	 */
	private Dialog bottomDialog;
	
	public void selectBottomTab(int tabId) {
		// Ids outside 0 to 3 are ignored without resetting the tabs. Index 0 highlights the second
		// tab's views and 1 the first's, matching which containers got which listeners above.
		if (tabId >= 0 && tabId < 4) {
			resetBottomTabs();
			switch (tabId) {
			case 0:
				ivBottomSecond.setImageResource(R.mipmap.btn_bottombar_habito2);
				tvBottomSecond.setTextColor(getResources().getColor(
						R.color.new_font_color_3));
				break;
			case 1:
				ivBottomFirst.setImageResource(R.mipmap.btn_bottombar_world2);
				tvBottomFirst.setTextColor(getResources().getColor(
						R.color.new_font_color_3));
				break;
			case 2:
				ivBottomThird.setImageResource(R.mipmap.btn_bottombar_my2);
				tvBottomThird.setTextColor(getResources().getColor(
						R.color.new_font_color_3));
				break;
			case 3:
				ivBottomFourth.setImageResource(R.mipmap.btn_bottombar_habito2);
				tvBottomFourth.setTextColor(getResources().getColor(
						R.color.new_font_color_3));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Target file for cropImage output; reset to a new timestamped name on every crop.
	 */
	public String selectPicPath = null;
	public String tempImageDir = null;
	Bitmap bitmap;
	/**
	 * The share fields are read by shareWithShareActivity and shareToQq, so callers set them
	 * before sharing.
	 */
	public String shareContent = null;// 分享内容
	public String sharePicUrl = null;// 分享图片
	public String shareTargetUrl = null;// 目标url

	AlertDialog optionDialog;
	public String shareTitle = null;//分享标题

	/**
	 * Puts every tab back to its unselected icon and colour so only the tab chosen in
	 * selectBottomTab stays highlighted.
	 */
	private void resetBottomTabs() {
		ivBottomFirst.setImageResource(R.mipmap.btn_bottombar_world1);
		tvBottomFirst.setTextColor(getResources().getColor(
				R.color.new_font_color_2));
		ivBottomSecond.setImageResource(R.mipmap.btn_bottombar_habito1);
		tvBottomSecond.setTextColor(getResources().getColor(
				R.color.new_font_color_2));
		ivBottomThird.setImageResource(R.mipmap.btn_bottombar_my1);
		tvBottomThird.setTextColor(getResources().getColor(
				R.color.new_font_color_2));
		ivBottomFourth.setImageResource(R.mipmap.btn_bottombar_habito1);
		tvBottomFourth.setTextColor(getResources().getColor(
				R.color.new_font_color_2));
	}

	/**
	 * Returns the bar so the caller can wire its inner views; dismissOverlays or onBackPressed
	 * hides it.
	 */
	public View showInputBar() {
		inputBar.setVisibility(View.VISIBLE);
		return inputBar;
	}

	public View getMainBody() {
		return this.mainBody;
	}

	/**
	 * 隐藏浮层并停止加载动画。
	 * 
	 * @return true:隐藏了浮层，false:没有需要隐藏的浮层。
	 */
	public boolean dismissOverlays() {
		// Counts what was closed; for example, with the input bar visible and the popup showing
		// the count is 2 and the method returns true.
		int overlays = 0;
		if (inputBar != null && inputBar.getVisibility() == View.VISIBLE) {
			inputBar.setVisibility(View.GONE);
			overlays++;
		}
		// dismissPopup repeats this check, so the call is harmless if the popup closes in between.
		if (popupWindow != null && popupWindow.isShowing()) {
			dismissPopup();
			overlays++;
		}
		// The large image view is looked up on each call, and its background is reset to
		// transparent as it is hidden.
		View rlLargeImg = this.findViewById(R.id.rl_large_img);
		if (rlLargeImg != null && rlLargeImg.getVisibility() == View.VISIBLE) {
			rlLargeImg.setVisibility(View.GONE);
			rlLargeImg.setBackgroundResource(R.color.common_title_transparent);
			overlays++;
		}

		if (feedDetailLayout != null
				&& feedDetailLayout.getVisibility() == View.VISIBLE) {
			feedDetailLayout.setVisibility(View.GONE);
			feedDetailLayout
					.setBackgroundResource(R.color.common_color_black_10_percent);
			overlays++;
		}

		// The spinner is hidden on every call but does not count as an overlay, so closing only a
		// spinner still returns false.
		hideProgress();
		return overlays != 0;
	}

	@Override
	public void onBackPressed() {
		// Back leaves the screen only when nothing was open; otherwise the first press just closes
		// the overlays.
		if (!dismissOverlays()) {
			super.onBackPressed();
		}
	}

	/**
	 * 关闭弹出框
	 */
	public void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 开启系统裁剪程序
	 */
	public void cropImage(Uri uri, int outputX, int outputY) {
		// The previous crop output is deleted before a new name is made, so the temp folder keeps
		// at most the file this instance currently points to.
		File f = new File(selectPicPath);
		if (f.exists()) {
			f.delete();
		}
		selectPicPath = tempImageDir + Calendar.getInstance().getTimeInMillis()
				+ "CN_HABITO_SELECT_PIC.jpg";
		// This crop action is handled only by apps that declare it; startActivity throws if none
		// does, and nothing here catches that.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Aspect and output sizes use the same numbers, so 300x300 asks for a square 300 by 300
		// crop.
		intent.putExtra("aspectX", outputX);
		intent.putExtra("aspectY", outputY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		// return-data false keeps the bitmap out of the result intent; the image is written to the
		// EXTRA_OUTPUT file instead and read from selectPicPath.
		intent.putExtra("return-data", false);
		intent.putExtra("scale", true);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(selectPicPath)));
		// The result arrives in onActivityResult under request code 106.
		startActivityForResult(intent, 106);
	}

	/**
	 * 从底部弹起Dialog
	 */
	public void showBottomDialog(View view) {
		// Built once with the slide-from-bottom style; later calls reuse the same dialog.
		if (bottomDialog == null) {
			bottomDialog = new Dialog(this, R.style.style_bottom_dialog_anim);
		}
		// setContentView replaces the previous content, so only the latest view shows.
		bottomDialog.setContentView(view);
		bottomDialog.setCanceledOnTouchOutside(true);
		Window window = bottomDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Bottom gravity with full width and wrap-content height makes the dialog a sheet along
		// the screen's bottom edge.
		window.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM);
		lp.x = 0;
		lp.y = 0;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		bottomDialog.show();
	}

	@Override
	protected void onPause() {
		// The analytics pause call follows super, paired with the resume call below so each
		// visible period is recorded.
		super.onPause();
		// 数据统计
		TrackAgent.currentEvent().onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 数据统计
		TrackAgent.currentEvent().onResume(this);
	}

	/**
	 * 去应用市场评论
	 */
	public void gotoMarket() {
		// The market: scheme opens the app's store page by package name.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// When no app handles the URI, startActivity throws and a toast asks the user to install a
		// store.
		try {
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("请安装应用市场");
		}
	}

	protected void showToast(String msgTxt, int duration) {
		Toast.makeText(this, msgTxt, duration).show();

	}

	public void showToast(String msgTxt) {
		Toast.makeText(this, msgTxt, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int msgTxtId) {
		Toast.makeText(this, getString(msgTxtId), Toast.LENGTH_SHORT).show();
	}

	
	/**
	 * All these start helpers are synchronized on the activity instance.
	 */
	public synchronized void startActivity(Class<?> c) {
		Intent intent = new Intent();
		intent.setClass(BaseActivity.this, c);
		startActivity(intent);
	}

	/**
	 * @param c
	 * @param requestCode
	 */
	public synchronized void startActivityForResult(Class<?> c, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(this, c);
		// A request code of 0 or less starts the activity without expecting a result.
		if (requestCode > 0) {
			startActivityForResult(intent, requestCode);
		} else {
			startActivity(intent);
		}
	}

	/**
	 * The object goes in under the given key; the request code rule is the same as above.
	 */
	public synchronized void startActivityWithExtra(Class<?> c, String key,
			Serializable obj, int requestCode) {
		Intent intent = new Intent();
		intent.putExtra(key, obj);
		intent.setClass(this, c);
		if (requestCode > 0) {
			startActivityForResult(intent, requestCode);
		} else {
			startActivity(intent);
		}
	}

	public LayoutInflater getInflater() {
		return LayoutInflater.from(this);
	}

	

	/**
	 * The negative button has no listener, so it only closes the dialog. The shown dialog is
	 * returned so the caller can dismiss it.
	 */
	public AlertDialog showConfirmDialog(String title, String message,
			DialogInterface.OnClickListener positiveOnClick) {
		return new AlertDialog.Builder(this).setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.btn_txt_sure, positiveOnClick)
				.setNegativeButton(R.string.btn_txt_cancel, null).show();
	}

	/**
	 * Holds the empty view from the latest setEmptyView call; each call overwrites it.
	 */
	private RelativeLayout emptyView;

	/**
	 * The running spinner animation; kept so that a new show or a hide can cancel it and only one
	 * rotation runs at a time.
	 */
	private AnimatorSet progressAnim;

	/**
	 * 设置空白界面显示.
	 * 
	 * @param listView
	 *            需要设置空白界面的listview
	 * @param type
	 *            1:我关注的好友,2:粉丝,3:习惯记录,4:记录,5:消息,6:服务器异常,7:分组
	 */
	public void setEmptyView(ListView listView, int type) {
		// Types 1 to 7 pick the text and image; any other type leaves the layout's defaults. Only
		// type 1 shows the follow button and only type 6 makes the image clickable.
		View view = LayoutInflater.from(BaseActivity.this).inflate(
				R.layout.view_empty, null, false);
		emptyView = (RelativeLayout) view.findViewById(R.id.ll_empty);
		emptyView.setVisibility(View.VISIBLE);
		TextView tvRefresh = (TextView) view.findViewById(R.id.tv_refresh);
		TextView tvDefaultTip = (TextView) view
				.findViewById(R.id.tv_default_tip);
		ImageView ivEmptyImg = (ImageView) view
				.findViewById(R.id.iv_empty_img);
		TextView tvFollow = (TextView) view
				.findViewById(R.id.tv_empty_followed_btn);
		if (type == 1) {// 我关注的好友
			tvRefresh.setText("你没有关注别人哦！");
			tvDefaultTip.setVisibility(View.VISIBLE);
			tvDefaultTip.setText("别忘了关注坚持奋斗的人哦！");
			tvFollow.setVisibility(View.VISIBLE);
			tvFollow.setOnClickListener(new AddFriendsForResultClickListener(
					BaseActivity.this));
			ivEmptyImg.setImageResource(R.mipmap.empty_view1);
		} else if (type == 2) {// 粉丝
			tvRefresh.setText("一个粉丝都没有哦！");
			tvDefaultTip.setVisibility(View.VISIBLE);
			tvDefaultTip.setText("多写记录让大家来关注你吧！");
			ivEmptyImg.setImageResource(R.mipmap.empty_view1);
		} else if (type == 3) {// 坚持习惯的
			tvRefresh.setText("没有习惯记录哦！");
			tvDefaultTip.setVisibility(View.VISIBLE);
			tvDefaultTip.setText("打卡完别忘了记录一下！");
			ivEmptyImg.setImageResource(R.mipmap.habit_empty_view);
		}else if (type == 4) {// 习惯的记录
			tvRefresh.setText("一条记录都没有~");
			tvDefaultTip.setVisibility(View.VISIBLE);
			tvDefaultTip.setText("打卡完别忘了记录一下！");
			ivEmptyImg.setImageResource(R.mipmap.feed_detail_empty);
		}else if (type == 5) {// 消息
			tvRefresh.setText("一条消息都没有哦！");
			ivEmptyImg.setImageResource(R.mipmap.message_empty_view);
		}else if (type == 6) {// 服务器异常
			tvRefresh.setText("服务器异常，请点击刷新！");
			ivEmptyImg.setImageResource(R.mipmap.server_empty_view);
			ivEmptyImg.setOnClickListener(new ViewSelectClickListener(BaseActivity.this,tvRefresh));
		}else if (type == 7) {// 分组
			tvRefresh.setText("空空如也~");
			tvDefaultTip.setVisibility(View.VISIBLE);
			tvDefaultTip.setText("请点击右上角+添加分组！");
			ivEmptyImg.setImageResource(R.mipmap.empty_view1);
		}
		// The list must already have a parent ViewGroup; the empty view is added to it at full
		// size.
		ViewGroup vGroup = ((ViewGroup) listView.getParent());
		vGroup.addView(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// ListView switches between itself and this view based on whether its adapter is empty, so
		// the view added above is not shown while the list has items.
		listView.setEmptyView(view);
	}

	/**
	 * 显示请求加载动画
	 * 
	 * @param message
	 */
	public void showProgressAnim(String message) {
		findViewById(R.id.iv_bg_holder).setVisibility(View.VISIBLE);
		ImageView iv = (ImageView) findViewById(R.id.iv_progress);
		iv.setVisibility(View.VISIBLE);
		// Cancelling first prevents two infinite animators from rotating the same image.
		if (progressAnim != null) {
			progressAnim.cancel();
		}
		AnimatorSet animationSet = new AnimatorSet();
		progressAnim = animationSet;
		// One turn takes 400 ms and repeats without end until hideProgress cancels it.
		PropertyValuesHolder aA = PropertyValuesHolder.ofFloat("rotation", 0f,
				360f);
		ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(iv, aA);
		oa.setDuration(400);
		oa.setRepeatMode(ValueAnimator.INFINITE);
		oa.setRepeatCount(ValueAnimator.INFINITE);
		animationSet.play(oa);
		animationSet.start();
	}
	
	/**
	 * 显示请求加载动画
	 * 
	 * @param message
	 * @param showMask
	 */
	public void showProgress(String message, boolean showMask) {
		ImageView ivAnimBg = (ImageView) findViewById(R.id.iv_bg_holder);
		ivAnimBg.setVisibility(View.VISIBLE);
		// The mask colour is set only when asked; otherwise the holder keeps whatever background
		// it already had.
		if (showMask) {
			ivAnimBg.setBackgroundResource(R.color.common_color_black_30_percent);
		}
		ImageView iv = (ImageView) findViewById(R.id.iv_progress);
		iv.setVisibility(View.VISIBLE);
		if (progressAnim != null) {
			progressAnim.cancel();
		}
		AnimatorSet animationSet = new AnimatorSet();
		progressAnim = animationSet;
		PropertyValuesHolder aA = PropertyValuesHolder.ofFloat("rotation", 0f,
				360f);
		ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(iv, aA);
		oa.setDuration(400);
		oa.setRepeatMode(ValueAnimator.INFINITE);
		oa.setRepeatCount(ValueAnimator.INFINITE);
		animationSet.play(oa);
		animationSet.start();
	}

	/**
	 * 隐藏进度指示器
	 */
	public void hideProgress() {
		// Hides the spinner and its background without switching to the delayed loading path.
		hideProgress(false); 
	}
	
	public void hideProgress(boolean showLoading) {
		// A null lookup means the layout has no spinner, and nothing is done.
		ImageView iv = (ImageView) findViewById(R.id.iv_progress);
		if (iv != null) {
			// Only a visible spinner with showLoading true keeps the background through
			// showLoading; every other case hides it.
			if (iv.getVisibility() == View.VISIBLE && showLoading) {
				showLoading();
			} else {
				findViewById(R.id.iv_bg_holder).setVisibility(View.GONE);
			}
			// The view is hidden and the animator cancelled and dropped either way, so
			// progressAnim is null after this.
			iv.clearAnimation();
			if (progressAnim != null) {
				progressAnim.cancel();
				progressAnim = null;
			}
			iv.setVisibility(View.GONE);
		}
	}

	public DraweeController buildController(int controllerWidth,
			int controllerHeight, SimpleDraweeView draweeView, String strUri) {
		// An empty or null URI returns null, and setting a null controller clears the drawee.
		DraweeController controller = null;
		if (!TextUtils.isEmpty(strUri)) {
			Uri uri = Uri.parse(strUri);
			// ResizeOptions asks the pipeline to decode near the given size; FULL_FETCH lets the
			// request go to the network when caches miss.
			ImageRequest request = ImageRequestBuilder
					.newBuilderWithSource(uri)
					// 自动旋转
					.setAutoRotateEnabled(true)
					// 调整大小
					.setResizeOptions(
							new ResizeOptions(controllerWidth, controllerHeight))
					// 本地缩略图预览
					.setLocalThumbnailPreviewsEnabled(true)
					// 允许完整加载（包括网络）
					.setLowestPermittedRequestLevel(
							ImageRequest.RequestLevel.FULL_FETCH).build();
			// Passing the old controller lets Fresco reuse it instead of building a new one for
			// each bind.
			controller = Fresco.newDraweeControllerBuilder()
					.setOldController(draweeView.getController())
					.setImageRequest(request)
					// 若为gif图片播放gif
					.setAutoPlayAnimations(true).build();
		}
		return controller;
	}

	public void loadImage(int controllerWidth, int controllerHeight,
			SimpleDraweeView draweeView, int resIdToLoad,
			int resIdErrorOrDefault, ScaleType scaleType) {
		if (draweeView != null) {
			if (resIdToLoad > 0) {
				DraweeController controller = buildController(controllerWidth,
						controllerHeight, draweeView, "res://cn.evrito.formhabit/"
								+ resIdToLoad);
				draweeView.setController(controller);
			} else {
				DraweeController controller = buildController(controllerWidth,
						controllerHeight, draweeView, "res://cn.evrito.formhabit/"
								+ resIdErrorOrDefault);
				draweeView.setController(controller);
			}
			draweeView.getHierarchy().setActualImageScaleType(scaleType);
		}
	}

	public void loadLocalOrDefault(int controllerWidth, int controllerHeight,
			SimpleDraweeView draweeView, String localPath, int defaultResId,
			ScaleType scaleType) {
		if (draweeView != null) {
			// A local path is set as a file URI straight on the view, skipping buildController's
			// resize step.
			if (!TextUtils.isEmpty(localPath)) {
				draweeView.getHierarchy().setActualImageScaleType(scaleType);
				Uri uri = Uri.fromFile(new File(localPath));
				draweeView.setImageURI(uri);
			} else {
				loadImage(controllerWidth, controllerHeight, draweeView,
						defaultResId, defaultResId, scaleType);
			}
		}
	}

	public void loadImage(int controllerWidth, int controllerHeight,
			SimpleDraweeView draweeView, String strUri, int resIdErrorOrDefault, ScaleType scaleType) {
		if (draweeView != null) {
			// An empty URI falls back to the resource id for both the main and default image.
			if (!TextUtils.isEmpty(strUri)) {
				//如果不是http:开头，则转换
				if(strUri.startsWith("http://") || strUri.startsWith("https://")){
					// Full http or https URLs are used as given.
					DraweeController controller = buildController(controllerWidth, controllerHeight, draweeView, strUri);
					draweeView.setController(controller);
				}else{
					// Other values are treated as image keys, so a key abc.jpg becomes imageHost +
					// abc.jpg + thumbnailPrefix.
					DraweeController controller = buildController(controllerWidth, controllerHeight, draweeView, AppConfig.imageHost+strUri+AppConfig.thumbnailPrefix);
					draweeView.setController(controller);
				}
				draweeView.getHierarchy().setActualImageScaleType(scaleType);
			} else {
				loadImage(controllerWidth, controllerHeight, draweeView,
						resIdErrorOrDefault, resIdErrorOrDefault, scaleType);
			}
		}
	}
	

	/**
	 * 设置空白界面显示.
	 * 
	 * @param refreshTxt
	 *            刷新文字
	 * @param clickListener
	 *            刷新点击事件。
	 */
	public void addEmptyView(String refreshTxt, OnClickListener clickListener) {
		// Unlike createEmptyView, this adds the view straight into mainBody on top of any body
		// content.
		View view = LayoutInflater.from(BaseActivity.this).inflate(
				R.layout.view_empty, null);
		TextView tvRefresh = (TextView) view.findViewById(R.id.tv_refresh);
		tvRefresh.setVisibility(View.VISIBLE);
		tvRefresh.setText(refreshTxt);
		tvRefresh.setOnClickListener(clickListener);
		ImageView ivEmpty = (ImageView) view.findViewById(R.id.iv_empty_img);
		// The image click listener is built around the refresh text, which carries clickListener.
		ivEmpty.setOnClickListener(new ViewToggleClickListener(BaseActivity.this,tvRefresh));
		LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mainBody.addView(view, params);
	}

	/**
	 * Same 200 ms pulse as animateClick, but a different listener class handles the animation
	 * events.
	 */
	public void animateClickTwo(View view, TextView tvTitle) {
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",
				1.0f, 0.8f, 1.0f);
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",
				1.0f, 0.8f, 1.0f);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",
				1.0f, 0.8f, 1.0f);
		ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
				view, alpha, scaleX, scaleY);
		objectAnimator.setDuration(200);
		// 监听动画
		objectAnimator.addListener(new TextViewAnimatorEndClickListener(
				BaseActivity.this, tvTitle));
		objectAnimator.start();
	}

	/**
	 * Missing keys in params give null fields on the account; the result goes to LoginCallback.
	 */
	public void socialLogin(HashMap<String, String> params, String socialType) {
		SocialAccount socialAccount = new SocialAccount();
		socialAccount.setSocialType(socialType);
		socialAccount.setSocialId(params.get("open_id"));
		socialAccount.setSocialNickName(params.get("nick_name"));
		socialAccount.setSocialAvatarUrl(params.get("avatar_url"));
		HabitApi.getInstance(BaseActivity.this).loginWithSocialAccount(new LoginCallback(BaseActivity.this), socialAccount);// 三方授权登陆
	}

	/**
	 * 使用code换取access_token
	 */
	public void requestWxAccessToken(String code) {
		// The authorization code and grant type are appended as query parameters on the configured
		// token URL.
		StringBuffer getAccessTokenStr = new StringBuffer()
				.append(AppConfig.wechatAccessTokenUrl)
				.append("?appid=YOUR_WX_APP_ID")
				.append("&secret=YOUR_WX_APP_SECRET")
				.append("&code=" + code).append("&grant_type=authorization_code");
		final HttpUtils httpUtils = new HttpUtils();
		HttpMethod m=HttpMethod.GET;
		// The HttpUtils instance is handed to the callback along with the activity.
		httpUtils.send(m,getAccessTokenStr.toString(),
				new WxAccessTokenCallback(BaseActivity.this, httpUtils));
	}

	/**
	 * 分享面板
	 */
	private SharePanel sharePanel;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results reach the panel only when createSharePanel was called first.
		if (sharePanel != null) {
			sharePanel.onActivityResult(requestCode, resultCode, data);
		}
	}

	public SharePanel createSharePanel(String title, String content, String imgUrl,String targetUrl) {
		// Each call replaces the previous panel, so only the newest one gets results and new
		// intents.
		sharePanel = new SharePanel(BaseActivity.this);
		sharePanel.setTitle(title);
		sharePanel.setContent(content);
		sharePanel.setPicUrl(imgUrl);
		sharePanel.setTargetUrl(targetUrl);
		return sharePanel;
	}

	@Override
	public boolean onLongClick(View arg0) {
		// Shows an options dialog for the long-pressed view with save and report buttons.
		AlertDialog.Builder builder_article = new AlertDialog.Builder(BaseActivity.this);  
		View view = LayoutInflater.from(BaseActivity.this).inflate(R.layout.view_option, null);
		optionDialog = builder_article.create();
		optionDialog.show();
		// The content view is set after show, replacing the dialog's default content.
		optionDialog.setContentView(view);
		Window window = optionDialog.getWindow();
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();

		// The width is 80 percent of the display, such as 864 on a 1080-wide screen, truncated by
		// the int cast.
		params.width = (int) (d.getWidth() * 0.8);
		window.setGravity(Gravity.CENTER);

		Button save_button = (Button) view.findViewById(R.id.save_button);
		Button jubao_button = (Button) view.findViewById(R.id.jubao_button);
		/**
		 * 保存图片到本地
		 */
		save_button.setOnClickListener(new SaveImageClickListener(BaseActivity.this));
		// 举报
		jubao_button.setOnClickListener(new RefreshClickListener(BaseActivity.this));
		// Returning false leaves the long click unconsumed, so other handlers may still act.
		return false;
	}

	@Override
	public void onViewTap(View arg0, float arg1, float arg2) {
		// A tap on the zoomed photo resets the zoom helper built by showLargeImage; before that it
		// is null and taps do nothing.
		if (zoomHelper != null)
			zoomHelper.reset();
	}

	/**
	 * 开启新的Activity。
	 * 
	 * @param clazz
	 *            需要开启的acivity class
	 * @param intent
	 *            需要传递的值。
	 * @param requestCode
	 *            需要信息回传的code。
	 */
	public void startActivityWithIntent(Class<?> clazz, Intent intent,int requestCode) {
		// A null intent starts nothing; otherwise the class is set on the caller's intent and
		// extras already on it are kept.
		if (intent != null) {
			intent.setClass(this, clazz);
			if (requestCode > 0) {
				startActivityForResult(intent, requestCode);
			} else {
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// New intents are forwarded to the share panel and share manager, each only when it
		// exists.
		if (sharePanel != null) {
			sharePanel.onNewIntent(intent);
		}
		if (shareManager != null) {
			shareManager.onNewIntent(intent);
		}

	}

	/**
	 * Shared message handler; showLoading posts message 40 and shareToQq posts message 20 to it.
	 */
	public Handler handler = new ShareMessageHandler(this);

	public SocialShareManager shareManager;

	/**
	 * The send* methods broadcast app-wide actions from AppConfig; two attach a boolean extra,
	 * is_reset_title and is_show_msg_view.
	 */
	public void sendAction(final String action) {
		Intent i = new Intent(action);
		sendBroadcast(i);
	}
	
	public void sendRefreshHabit() {
		Intent i = new Intent(AppConfig.actionRefreshHabit);
		sendBroadcast(i);
	}

	public void sendRefreshMine(boolean resetTitle) {
		Intent i = new Intent(AppConfig.actionRefreshMine);
		i.putExtra("is_reset_title", resetTitle);
		sendBroadcast(i);
	}

	public void sendRefreshMineCache() {
		Intent i = new Intent(AppConfig.actionRefreshMineCache);
		sendBroadcast(i);
	}

	public void sendRefreshMyHabitFeed() {
		Intent i = new Intent(AppConfig.actionRefreshMyHabitFeed);
		sendBroadcast(i);
	}

	public void sendRefreshMyHabitFeedCache() {// 刷新缓存Feed信息
		Intent i = new Intent(AppConfig.actionRefreshMyHabitFeedCache);
		sendBroadcast(i);
	}

	public void sendRefreshUnReadMsg(boolean isShowMsgView) {
		Intent i = new Intent(AppConfig.actionRefreshUnReadMsg);
		i.putExtra("is_show_msg_view", isShowMsgView);
		sendBroadcast(i);
	}

	/**
	 * 注册广播接收者
	 */
	private void registerFinishReceiver() {
		// Every live BaseActivity registers for this action, so one broadcast reaches
		// finishReceiver in all of them.
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_FINISH_ACTIVITY");
		registerReceiver(finishReceiver, filter);
	}
	
	/**
	 * 按比例设置标题栏背景透明度.
	 */
	public void setTitleAlpha(float alpha) {
		// The fraction becomes 0 to 255, such as 0.5 giving 127 after the cast drops .5.
		int alpahInt = (int) (255 * alpha);
		// Repeated values skip the background update; because lastAlpha starts at 0, a first call
		// with alpha 0 changes nothing.
		if (lastAlpha != alpahInt) {
			lastAlpha = alpahInt;
			// Caps values above 255, which come from alpha above 1.
			alpahInt = alpahInt <= 0xff ? alpahInt : 0xff;
			// Only the alpha varies; the title colour's RGB parts are fixed.
			int color = Color.argb(alpahInt, 0X46, 0X50, 0X59);
			titleView.setBackgroundColor(color);
		}
	}

	/**
	 * Last alpha applied by setTitleAlpha, used to skip redundant redraws.
	 */
	int lastAlpha = 0;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate; the two calls must stay paired.
		if (finishReceiver != null) {
			unregisterReceiver(finishReceiver);
		}
	}
	
	/**
	 * 画水波纹Reveal效果
	 * 
	 * @param v
	 * @param listener
	 */
	public void circularReveal(View v, SupportAnimator.AnimatorListener listener) {
		// The centre is the middle of the view in its own coordinates. Example: width 200, height
		// 100 gives x 100, y 50, endRadius max(100, 100) = 100, endRadius2
		// max(50, 50) = 50, and finalRadius hypot(100, 50) ≈ 111.8.
		int x = v.getWidth() / 2;
		int y = v.getHeight() / 2;

		int startRadius = 20;
		int endRadius = Math.max(x, v.getWidth() - x);
		int endRadius2 = Math.max(y, v.getHeight() - y);
		com.lidroid.xutils.util.LogUtils.d("receal" + x + " " + y + " " + endRadius + " " + endRadius2);
		// A view not yet laid out has zero size, so the centre falls back to the middle of the
		// AppConfig screen size.
		if (x == 0 && y == 0) {
			x = AppConfig.screenWidth / 2;
			y = AppConfig.screenHeight / 2;
		}
		// With zero radii both take the new x, so an unmeasured view on a 720x1280 screen gives x
		// 360, y 640 and a final radius of hypot(360, 360), about 509.1.
		if (endRadius == 0 && endRadius2 == 0) {
			endRadius = endRadius2 = x;
		}
		com.lidroid.xutils.util.LogUtils.d("CircleReveal" + x + " " + y + " " + endRadius + " "
				+ endRadius2);
		float finalRadius = (float) Math.hypot(endRadius, endRadius2);
		try {
			// The reveal only runs on a visible view; the listener is added before start so it
			// gets every event.
			if (v != null && v.getVisibility() == View.VISIBLE) {
				SupportAnimator anim = ViewAnimationUtils.createCircularReveal(v, x, y, startRadius,
						finalRadius);
				anim.setInterpolator(new AccelerateDecelerateInterpolator());
				anim.setDuration(500);// 铺满水波的时间
				anim.addListener(listener);
				anim.start();
			}
		} catch (Exception e) {
			// If the reveal fails, the background holder is hidden so the screen is not left
			// masked.
			e.printStackTrace();
			findViewById(R.id.iv_bg_holder).setVisibility(View.GONE);

		}
	}
	
	private RevealFrameLayout waitingFrame;

	public void startSocialLogin() {
		try {
			// The try only covers creating and starting the thread, not errors thrown later inside
			// run.
			new SocialLoginThread(BaseActivity.this).start();
		} catch (Exception e) {
			// The toast is shown only when creating or starting the thread throws.
			Toast.makeText(
					BaseActivity.this,
					"您的微信版本太低，无法调用分享功能！",
					Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * 调用分享页面进行分享
	 */
	public void shareWithShareActivity(){
		// The extras are filled before the session check so the same intent can start now or after
		// login.
		try{
		Intent intent = new Intent(BaseActivity.this, ShareActivity.class);
		intent.putExtra("share_content", shareContent);
		intent.putExtra("share_pic_url", sharePicUrl);
		intent.putExtra("share_target_url", shareTargetUrl);
		intent.putExtra("share_platform", 1);
		// A valid session starts the share screen at once; otherwise the intent is handed to the
		// login callback.
		if (shareManager.isWeiboSessionValid()) { 
			startActivity(intent);
		} else {
			shareManager.weiboLogin(new StartActivityCallback(
					BaseActivity.this, intent));
		}
		}catch(Exception e){
			Toast.makeText(BaseActivity.this,
					"分享异常，请稍后再试！", Toast.LENGTH_SHORT).show();
		}
	}

	public void shareToQq() {
		// Reads the share fields set beforehand, with AppConfig.appName as the app label and back
		// text.
		shareManager.shareToQq(BaseActivity.this,
				shareTargetUrl, shareTitle, sharePicUrl,
				shareContent, AppConfig.appName, "返回" + AppConfig.appName);
		// Message 20 is posted right after the share call returns, not when the share finishes.
		BaseActivity.this.handler.sendEmptyMessage(20);
	}

	public void startSocialBind() {
		// As with startSocialLogin, only a failure to start the thread shows the toast.
		try {
			new SocialBindThread(BaseActivity.this).start();
		} catch (Exception e) {
			Toast.makeText(
					BaseActivity.this,
					"您的微信版本太低，无法调用分享功能！",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 返回格式化后的时间：格式eg "yyyy-MM-dd HH:mm:ss"
	 * 
	 * @param mformat
	 * @return
	 */
	public String formatDate(String mformat) {
		// A new formatter is built per call in the default locale, so the pattern yyyy-MM-dd gives
		// the current year, month and day.
		SimpleDateFormat format = new SimpleDateFormat(mformat);
		return format.format(Calendar.getInstance().getTime());
	}

	/**
	 * 返回格式化后的时间：格式eg "yyyy-MM-dd HH:mm:ss"
	 * 
	 * @param calendar
	 * @param mformat
	 * @return
	 */
	public String formatCalendar(Calendar calendar, String mformat) {
		// Same as formatDate but formats the given calendar's time instead of the current time.
		SimpleDateFormat format = new SimpleDateFormat(mformat);
		return format.format(calendar.getTime());
	}

	/**
	 * 显示大图
	 * 
	 * @param v
	 * @param feedInfo
	 */
	public void showLargeImage(View v,FeedInfoRes feedInfo) {
		// The image load starts before the zoom animation, and the feed is stored for reportFeed.
		loadLargeImage(feedInfo);
		View detailView = this.findViewById(R.id.rl_large_img);
		RelativeLayout layer = (RelativeLayout) this.getRootView();
		// A new ZoomHelper is built on every call over the root layer and the large image view,
		// replacing the one used by onViewTap.
		zoomHelper = new ZoomHelper(layer, detailView);
		zoomHelper.show(v);
		zoomHelper.setOnZoomListener(new LargeImageListener(BaseActivity.this));
	}

	/**
	 * Set by loadLargeImage and read by reportFeed, so a report needs a prior showLargeImage with
	 * a non-null feed.
	 */
	private FeedInfoRes feedInfo;
	private ZoomHelper zoomHelper;
	
	/**
	 * 显示大图
	 * 
	 * @param feedInfo
	 */
	private void loadLargeImage(FeedInfoRes feedInfo) {
		this.feedInfo=feedInfo;
		if (feedInfo != null) {
			// The full image is requested by id with no thumbnail suffix, unlike the list images
			// in loadImage.
			String largeUrl = AppConfig.imageHost
					+ feedInfo.getFeedImageId();
			com.lidroid.xutils.util.LogUtils.d(">>largeUrl>>" + largeUrl);
			ImageView ivPhoto = (ImageView) findViewById(R.id.view_detail_image);
			MyProgress progress = (MyProgress) findViewById(R.id.progress_frame);
			// The progress frame starts indeterminate on a 0 to 100 scale; the progress listener
			// receives it.
			progress.setIndeterminate(true);
			progress.setMax(100);
			progress.setVisibility(View.VISIBLE);
			// Caching in memory and on disk means a reopened image is not fetched again.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.ARGB_8888).build();
			ImageLoader.getInstance()
					.displayImage(largeUrl, ivPhoto, options,
							new ImageLoadListener(BaseActivity.this, ivPhoto),
							new ImageProgressListener(BaseActivity.this, progress));

		}
	}
	

	public String saveImage(final Context context, final Bitmap bitmap) {
		// 在后台线程保存图片
		new Thread(new SaveImageRunnable(BaseActivity.this, context, bitmap)).start();
		// The save runs on a separate thread, so the method returns before it finishes and the
		// return value is null.
		return null;
	}

	/**
	 * 举报内容。
	 */
	void reportFeed() {
		if (AppPrefs.getUid(BaseActivity.this).equals(AppPrefs.getUid(BaseActivity.this))) {
			// Sends the feed id of the last large image with the fixed value 2; the result goes to
			// ReportCallback.
			HabitApi.getInstance(BaseActivity.this).deleteFeed(
					new ReportCallback(BaseActivity.this),
					feedInfo.getFeedId(),
					"2");
		}
	}


	

	

}
