package cn.evrito.formhabits.view;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * SlideShowViewMW 轮播图
 */
public class SlideShowViewMW extends FrameLayout{

	/**
	 * The number of entries, four, sets the number of pages and dots. Each key gets one inflated
	 * page and one dot.
	 */
	String[] imageKeys = {"517Z47M1", "K22ZV1U9", "NS9POWEM","WI72NOS6"};


	// 每个轮播图
	List<LinearLayout> dotLayouts =new ArrayList<>();

	// 底部小点的图片
	List<View> dotViews = new ArrayList<View>();

	ViewPager viewPager;
	Context context;

	private ScheduledExecutorService scheduler;
	/**
	 * This is package-private, like viewPager and handler, so classes in this package can read it.
	 */
	int currentIndex = 0;


	public SlideShowViewMW(Context context) {
		this(context, null);
	}

	public SlideShowViewMW(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The layout is built from the fixed keys straight away, with no cache or network step. The
	 * scheduler then starts right after construction.
	 */
	public SlideShowViewMW(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		initLayout(context);

		startAutoScroll();
	}

	/**
	 * Scheduled
	 */
	private void startAutoScroll() {
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// 每隔5秒钟切换一张图片
		scheduler.scheduleAtFixedRate(new MwAutoScrollTask(this), 1, 5, TimeUnit.SECONDS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This restarts the timer after a detach has shut it down, and does nothing while the
		// current scheduler is still live.
		if (scheduler == null || scheduler.isShutdown()) {
			startAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (scheduler != null) {
			// shutdownNow stops further scroll ticks while the view is off-window.
			scheduler.shutdownNow();
		}
		super.onDetachedFromWindow();
	}



	/**
	 * 初始化views和事件
	 */
	private void initLayout(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this,
				true);

		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		dotLayout.removeAllViews();
		// 热点个数与图片特殊相等
		for (int i = 0; i < imageKeys.length; i++) {
			LinearLayout linearLayout= (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_mw_img,null,false);

			dotLayouts.add(linearLayout);

			ImageView dotView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = 5;
			params.rightMargin = 5;
			params.width = 15;
			// The dot size and margins are raw pixels, not dp.
			params.height = 15;

			dotLayout.addView(dotView, params);
			dotViews.add(dotView);
		}

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setFocusable(true);

		viewPager.setAdapter(new MwAdapter(this));
		viewPager.setOnPageChangeListener(new MwPageChangeListener(this));
	}


	/**
	 * Field initializers run before the constructor body, so this handler exists before initLayout
	 * and the scheduler start.
	 */
	Handler handler = new MwHandler(this);


}
