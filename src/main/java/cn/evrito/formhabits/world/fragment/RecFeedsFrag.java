/*
 * Builds one feed list from two server lists, each cached under its own key, beneath a looping
 * image banner in the list header. When the view is created, the cached lists are shown first and
 * loadData then sends both requests. Each success stores the new JSON and rebuilds the list only
 * if the text differs from what was read from the cache. updateFeedList puts the first five
 * recFeeds entries on top, but only when at least five exist, followed by all of recentFeeds, and
 * it switches a header section and the adapter's tip mode to match. Banner images and target URLs
 * are collected in key order, and the banner is set up again on each success of fetchRecFeeds.
 */
package cn.evrito.formhabits.world.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseFragment;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.view.CircleFlowIndicator;
import cn.evrito.formhabits.view.ViewFlow;
import cn.evrito.formhabits.world.feed.FeedAdapter;
import cn.evrito.formhabits.world.feed.ImagePagerAdapter;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.tuesda.walker.circlerefresh.CircleRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.lorvirex.MarketingHelper;

import java.util.ArrayList;

/**
 * 推荐的习惯
 *
 */
public class RecFeedsFrag extends BaseFragment implements OnClickListener {
	private ListView listView;
	Button topButton;
	private View headerView;
	private ViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;

	private FeedAdapter adapter;
	/**
	 * Created once and reused: updateFeedList clears and refills this same list and hands it to
	 * the adapter.
	 */
	private ArrayList<FeedInfoRes> feedList = new ArrayList<FeedInfoRes>();
	int lastFirstVisible = 0;
	CircleRefreshLayout refreshLayout;

	Activity activity;
	CacheManager cache;
	ArrayList<FeedInfoRes> recFeeds;
	ArrayList<FeedInfoRes> recentFeeds;

	/**
	 * Cache text read by loadCachedFeeds; the fetch callbacks compare server results against these
	 * two values.
	 */
	String recJson;
	String recentJson;

	/**
	 * Parallel to webviewUrls: index i of both lists comes from marketingKeys[i].
	 */
	ArrayList<String> imageUrls = new ArrayList<String>();

	private ArrayList<String> webviewUrls = new ArrayList<String>();

	/**
	 * Each key looks up one banner slot through MarketingHelper, so the length of this array sets
	 * the number of banner images.
	 */
	private String[] marketingKeys = {"517Z47M1", "K22ZV1U9", "NS9POWEM",
			"WI72NOS6" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null != getActivity()) {
			activity = getActivity();
			cache = CacheManager.getInstance(activity);
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews must come first, because loadCachedFeeds ends in updateFeedList, which uses
		// headerView and the adapter.
		initViews();
		loadCachedFeeds();
		loadData();

		// Entries are cleared, then appended in key order.
		imageUrls.clear();
		webviewUrls.clear();
		for (int i = 0; i < marketingKeys.length; i++) {
			// The URLs are added exactly as MarketingHelper returns them, with no filtering.
			String imageURL = MarketingHelper.currentMarketing(activity)
					.getImageURL(marketingKeys[i]);
			String webviewURL = MarketingHelper.currentMarketing(activity)
					.getWebviewURL(marketingKeys[i]);
			imageUrls.add(imageURL);
			webviewUrls.add(webviewURL);

		}
	}

	private void initViews() {
		// 初始化contentView
		View contentView = setContentLayout(R.layout.frag_hot_feeds);
		topButton = (Button) contentView.findViewById(R.id.top_btn);
		topButton.setOnClickListener(this);
		listView = (ListView) contentView.findViewById(R.id.lv_rec_feeds);
		refreshLayout = (CircleRefreshLayout) contentView
				.findViewById(R.id.refresh_layout);
		refreshLayout.setOnRefreshListener(new com.tuesda.walker.circlerefresh.CircleRefreshLayout.OnCircleRefreshListener() {
			@Override
			public void completeRefresh() {

			}

			@Override
			public void refreshing() {
				loadData();
			}
		});

		LayoutInflater inflater = obtainInflater();
		headerView = inflater.inflate(R.layout.view_rec_headerview, null);
		viewFlow = (ViewFlow) headerView
				.findViewById(R.id.autoScrollViewPager);
		flowIndicator = (CircleFlowIndicator) headerView
				.findViewById(R.id.viewflowindic);

		// The header scrolls with the list and is selectable, and it counts as position 0 for the
		// scroll listener and for setSelection(0).
		listView.addHeaderView(headerView, null, true); // 添加headerView
		listView.setHeaderDividersEnabled(false); // 去除headerView与Item之间的那条线

		adapter = new FeedAdapter(activity);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Example: moving from position 2 to 4 shows the button, moving back to 3 hides
				// it, and an unchanged position returns without updating lastFirstVisible.
				if (firstVisibleItem == 0) {
					topButton.setVisibility(View.GONE);
				} else if (firstVisibleItem > lastFirstVisible) {
					topButton.setVisibility(View.VISIBLE);
				} else if (firstVisibleItem < lastFirstVisible) {
					topButton.setVisibility(View.GONE);
				} else {
					return;
				}
				lastFirstVisible = firstVisibleItem;
			}
		});
	}

	/**
	 * 加载缓存
	 */
	public synchronized void loadCachedFeeds() {
		// 获取推荐的习惯
		recJson = cache.get("getRecFeed");
		// A missing or empty cache entry leaves the list field as it was, which is null on first
		// use.
		if (!TextUtils.isEmpty(recJson)) {
			recFeeds = (ArrayList<FeedInfoRes>) JSON.parseArray(recJson,
					FeedInfoRes.class);
		}
		// 获取刚刚更新习惯
		recentJson = cache.get("getRecentFeed");
		if (!TextUtils.isEmpty(recentJson)) {
			recentFeeds = (ArrayList<FeedInfoRes>) JSON.parseArray(recentJson,
					FeedInfoRes.class);
		}

		updateFeedList();
	}

	/**
	 * 更新Feed列表
	 */
	final synchronized void updateFeedList() {
		// Clearing first means each call rebuilds the list from both fields, so repeated calls
		// never duplicate rows.
		feedList.clear();
		// Example: 7 recommended feeds give their first 5 on top, the header section visible and
		// tip mode 1. With 4, none of them are shown, the section is hidden and tip mode is 0.
		if (null != recFeeds && recFeeds.size() >= 5) {
			feedList.addAll(0, recFeeds.subList(0, 5));
			headerView.findViewById(R.id.ll_better_feeds).setVisibility(
					View.VISIBLE);
			adapter.setTipMode(1);
		} else {
			headerView.findViewById(R.id.ll_better_feeds).setVisibility(
					View.GONE);
			adapter.setTipMode(0);
		}

		if (null != recentFeeds && recentFeeds.size() > 0) {
			feedList.addAll(recentFeeds);
		}

		// The adapter is handed the list only when at least one row exists.
		if (null != feedList && feedList.size() > 0) {
			adapter.setFeeds(feedList);
		}

	}

	/**
	 * 设置Banner
	 */
	private void setupBanner(ArrayList<String> images) {
		if (activity != null) {
			viewFlow.setAdapter(
					new ImagePagerAdapter(activity, images, webviewUrls)
							.setLooping(true));
			// The side buffer is set to the image count.
			viewFlow.setmSideBuffer(images.size());
			viewFlow.setFlowIndicator(flowIndicator);
			viewFlow.setTimeSpan(3000L); // 停顿时长
			// The first selection is a multiple of the image count; with the four keys above it is
			// 4000.
			viewFlow.setSelection(images.size() * 1000);
			viewFlow.startAutoFlow();
		}

	}

	/**
	 * 加载数据
	 */
	final void loadData() {
		// The two requests run independently and may finish in either order. Each success rebuilds
		// the whole list from both fields, so the order does not matter.
		fetchRecFeeds();
		fetchRecentFeeds();
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_btn:
			listView.setSelection(0);
			break;
		}

	}

	/**
	 * 获取刚刚更新的习惯集合
	 */
	public void fetchRecFeeds() {
		// Requests getRecentFeed and stores the result in recentFeeds under the "getRecentFeed"
		// cache key.
		HabitApi.getInstance(activity).getRecentFeed(
				new com.lidroid.xutils.http.callback.RequestCallBack<String>() {

					@Override
					public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
						// The banner is rebuilt on every success, before the result is checked, so
						// even error statuses refresh it.
						setupBanner(imageUrls);
						refreshLayout.finishRefreshing();
						com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
						ResultBean resultBean = JSON.parseObject(
								responseInfo.result, ResultBean.class);

						if (resultBean != null
								&& 1000 == resultBean.getResultStatus()) {
							if (!TextUtils.isEmpty(resultBean.getResult())
									&& resultBean.getResult().startsWith("[")) {
								// Identical text skips both the cache write and the rebuild.
								if (!resultBean.getResult().equals(recentJson)) {
									cache.put("getRecentFeed",
											resultBean.getResult());
									recentFeeds = (ArrayList<FeedInfoRes>) JSON
											.parseArray(resultBean.getResult(),
													FeedInfoRes.class);
									updateFeedList();
								}
							} else {
								// An empty result, or one that is not a JSON array, shows this
								// prompt.
								showError("数据格式不正确,请联系工作人员!");
							}

						} else if (resultBean != null
								&& resultBean.getResultStatus() == 9999) {

							showToast(resultBean.getMemo());
							CommonUtils.clearUserData(activity);
						} else {
							// A null parse result, or any status other than 1000 and 9999, lands
							// here.
							showError("获取数据失败,请稍后重试");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure here shows no error, only refreshLayout.finishRefreshing().
						com.lidroid.xutils.util.LogUtils.d("result_failure>>" + msg);
						refreshLayout.finishRefreshing();

					}

				}, AppPrefs.getUid(activity));
	}

	/**
	 * 获取更加适合您的习惯集合
	 */
	public void fetchRecentFeeds() {
		// Requests getRecFeed and stores the result in recFeeds under "getRecFeed". Unlike the
		// other fetch, only status 9999 gives the user any feedback.
		HabitApi.getInstance(activity).getRecFeed(
				new com.lidroid.xutils.http.callback.RequestCallBack<String>() {

					@Override
					public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
						refreshLayout.finishRefreshing();
						com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
						ResultBean resultBean = JSON.parseObject(
								responseInfo.result, ResultBean.class);

						if (resultBean != null
								&& 1000 == resultBean.getResultStatus()) {
							if (!TextUtils.isEmpty(resultBean.getResult())
									&& resultBean.getResult().startsWith("[")) {
								if (!resultBean.getResult().equals(recJson)) {
									cache.put("getRecFeed",
											resultBean.getResult());
									recFeeds = (ArrayList<FeedInfoRes>) JSON
											.parseArray(resultBean.getResult(),
													FeedInfoRes.class);
									updateFeedList();
								}
							}
						} else if (resultBean != null
								&& resultBean.getResultStatus() == 9999) {

							showToast(resultBean.getMemo());
							CommonUtils.clearUserData(activity);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						refreshLayout.finishRefreshing();
						com.lidroid.xutils.util.LogUtils.d("result_failure>>" + msg);

					}

				}, AppPrefs.getUid(activity));
	}

	private void showError(String prompt) {
		// Uses the adapter's count, which includes every row it holds, to decide between a toast
		// and the empty view.
		if ((null != adapter) && (adapter.getCount() > 0)) {
			showToast(prompt);
		} else {
			showEmptyView(6, new OnClickListener() {
				@Override
				public void onClick(View v) {
					showLoadingView();
					loadData();
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts Umeng page timing under the class name; the matching page end is in onPause.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

}
