/*
 * Shows a paged banner with one image page and one indicator dot per activity. The list of
 * activities comes first from a JSON string cached under the key "getActivity" and is then
 * requested again from HabitApi. The constructor gets the CacheManager, builds the lists, loads
 * the cache, and starts a single-thread scheduler that runs AutoScrollTask after 1 s and then
 * every 5 s. Attaching restarts the scheduler if it is missing or shut down, and detaching shuts
 * it down.
 */
package cn.evrito.formhabits.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.bean.ActivityBar;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.HabitApi;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SlideShowView extends FrameLayout{
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	// 轮播banner的数据
	private List<String> imageUrls = new ArrayList<String>();

	private List<String> cachedImageUrls = new ArrayList<String>();
	private ArrayList<String> imageTitles = new ArrayList<String>();
	/**
	 * This is package-private, like viewPager, imageViews, dotViews and handler.
	 */
	int currentIndex = 0;

	// 放图片地址的
	private List<String> localImageUrls = new ArrayList<String>();

	// 每个轮播图
	List<SimpleDraweeView> imageViews;
	// 底部小点的图片
	List<View> dotViews;

	ViewPager viewPager;
	Context context;
	
	private ScheduledExecutorService scheduler;

	public void setActivitys(ArrayList<ActivityBar> activitys) {
		this.activities = activitys;
	}

	/**
	 * When the constructor builds the layout from the cache, this is replaced through setActivitys
	 * before initLayout runs. initLayout iterates over it, so it must be set before that call.
	 */
	ArrayList<ActivityBar> activities;
	String activityJson;
	CacheManager dataStore;

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// In the layout editor dataStore stays null, so loadActivities returns early and no layout
		// or network request happens.
		if(!isInEditMode()){
			dataStore = CacheManager.getInstance(this.context);
		}

		// This runs after the field initializers, so handler has already been created by this
		// point.
		initLists();

		startAutoScroll();
	}

	/**
	 * Scheduled
	 */
	private void startAutoScroll() {
		// A new scheduler is created on every call. The attach check prevents a second one while
		// the current one is still running.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// 每隔5秒钟切换一张图片
		scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 1, 5, TimeUnit.SECONDS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (scheduler == null || scheduler.isShutdown()) {
			startAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (scheduler != null) {
			// shutdownNow stops future runs and interrupts any run in progress. Re-attaching then
			// starts a fresh scheduler through onAttachedToWindow.
			scheduler.shutdownNow();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 初始化相关Data
	 */
	private void initLists() {
		imageViews = new ArrayList<SimpleDraweeView>();
		dotViews = new ArrayList<View>();

		loadActivities();
	}

	/**
	 * 初始化views和事件
	 */
	final void initLayout(Context context) {
		// With attachToRoot set to true, the banner layout becomes a child of this view on each
		// call.
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this,
				true);

		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		dotLayout.removeAllViews();
		// 热点个数与图片特殊相等
		List<SimpleDraweeView> draweeViewList=new ArrayList<>();
		for (int i = 0; i < activities.size(); i++) {
			SimpleDraweeView view=(SimpleDraweeView)
					LayoutInflater.from(context).inflate(R.layout.view_fresco_img,null,false);
			imageViews.add(view);

			ImageView dotView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// These sizes and margins are raw pixels, not dp, so the dots look smaller on denser
			// screens.
			params.leftMargin = 5;
			params.rightMargin = 5;
			params.width = 15;
			params.height = 15;

			dotLayout.addView(dotView, params);
			dotViews.add(dotView);
		}

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setFocusable(true);

		// The adapter and the page listener are given this view and build their pages from its
		// fields.
		viewPager.setAdapter(new SlideAdapter(this));
		viewPager.setOnPageChangeListener(new SlidePageChangeListener(this));
	}
	
	Handler handler = new SlideShowHandler(this);
	
	/**
	 * Load Activities
	 */
	private void loadActivities(){
		
		if(dataStore == null){
			return;
		}
		// load previous activities Data
		activityJson = dataStore.getString("getActivity");
		if(activityJson != null){
			// The cached JSON is parsed as a list of ActivityBar. The pages are built from the
			// cache first, and a fresh request follows.
			setActivitys((ArrayList<ActivityBar>) JSON.parseArray(activityJson, ActivityBar.class));
			
			initLayout(context);
			
			// Update later
			getActivitys();
		}else{
			// 获取热点页面的活动数据
			getActivitys();		
		}
		
	}

	/**
	 * 获取活动Data
	 */	
	public void getActivitys(){
		// The cast requires that this view was created with an Activity as its context. Any other
		// context type throws ClassCastException here.
		HabitApi.getInstance((Activity) context).getActivity(new ActivityCallback(this));	
	}
}
