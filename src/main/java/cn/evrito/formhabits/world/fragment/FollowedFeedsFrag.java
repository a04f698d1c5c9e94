/*
 * Shows the followed-feeds list. It first renders the JSON cached under "getFollowFeeds", then
 * always asks HabitApi for fresh data and re-renders only when the response text differs from the
 * cached text. The cache path and the network callback share the feeds field, and showFeeds copies
 * it into feedList, which showError then checks to choose between a toast and a full empty view.
 * Pull-to-refresh reruns the request, and a scroll listener shows or hides a back-to-top button.
 * The cache is obtained in onCreate, before onViewCreated calls loadFeeds.
 */
package cn.evrito.formhabits.world.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.base.BaseFragment;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.world.feed.FeedAdapter;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.tuesda.walker.circlerefresh.CircleRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FollowedFeedsFrag extends BaseFragment implements OnClickListener {

    ListView listView;

    Button topButton;

    private FeedAdapter adapter;

    private ArrayList<FeedInfoRes> feedList;

    /**
     * First visible position from the last scroll callback that changed the button; comparing
     * against it tells the scroll direction.
     */
    int lastFirstVisible = 0;
    /**
     * True only while the finger drags the list; fling and idle both set it back to false.
     */
    boolean isScrolling = false;

    Activity activity;

    CircleRefreshLayout refreshLayout;
    CacheManager cache;
    /**
     * Raw JSON last read from the cache; the network callback compares the server result against
     * it so that unchanged data is neither cached again nor re-rendered.
     */
    String cachedJson;
    /**
     * Parsed list from either the cache or the latest response; showFeeds reads it.
     */
    ArrayList<FeedInfoRes> feeds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is not attached, activity and cache stay null.
        if (null != getActivity()) {
            activity = getActivity();
            cache = CacheManager.getInstance(activity);
            AnalyticsEvents.trackFollow1(activity);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because showFeeds uses the adapter and the listView that it
        // creates.
        initViews();
        loadFeeds();
    }

    public void loadFeeds() {
        // Same key that fetchFeeds writes to, so the next visit starts from the last response.
        cachedJson = cache.get("getFollowFeeds");
        if (cachedJson == null) {
            fetchFeeds();
        } else {
            // Cached data is shown at once and then refreshed from the network, because the cache
            // may be stale.
            feeds = (ArrayList<FeedInfoRes>) JSON.parseArray(cachedJson,
                    FeedInfoRes.class);
            showFeeds();
            fetchFeeds();
        }

    }

    public void showFeeds() {
        // A null or empty list falls through to empty view type 1.
        if (null != feeds && feeds.size() > 0) {
            feedList = feeds;
            if (feeds.size() == 0 || feeds == null) {
                setListEmptyView(listView, 1);
            } else {
                hideEmptyView();
                // 设置数据
                adapter.setFeeds(feedList);
                adapter.notifyDataSetChanged();
                // Moves the list to the position the adapter reports, rather than leaving it at
                // the top after the data changes.
                listView.setSelection(adapter.getPosition());
            }
        } else {
            setListEmptyView(listView, 1);
        }
    }

    private void initViews() {
        View contentView = setContentLayout(R.layout.frag_followed_feeds);
        refreshLayout = (CircleRefreshLayout) contentView
                .findViewById(R.id.refresh_layout);
        topButton = (Button) contentView.findViewById(R.id.top_btn_one);
        topButton.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new com.tuesda.walker.circlerefresh.CircleRefreshLayout.OnCircleRefreshListener() {
            @Override
            public void completeRefresh() {

            }

            @Override
            public void refreshing() {
                fetchFeeds();
            }
        });

        listView = (ListView) contentView.findViewById(R.id.lv_followed_feeds);
        // Transparent header of height R.dimen.x21 that occupies list position 0, ahead of every
        // feed row.
        View placeHolder = new View(activity);
        int height = getResources().getDimensionPixelOffset(R.dimen.x21);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, height);
        placeHolder.setLayoutParams(params);
        placeHolder.setBackgroundResource(R.color.common_title_transparent);
        listView.addHeaderView(placeHolder);
        listView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                case SCROLL_STATE_FLING:
                    isScrolling = false;
                    break;
                case SCROLL_STATE_IDLE:
                    isScrolling = false;
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    isScrolling = true;
                    break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {

                // Example: moving from position 3 to 5 shows the button, moving back to 4 hides
                // it, and reaching 0 always hides it. An unchanged position returns early and
                // leaves lastFirstVisible as it was.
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
        adapter = new FeedAdapter(activity);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Position 0 is the placeholder header, so this returns to the very top of the list.
        scrollToPosition(0);
    }

    private void scrollToPosition(int position) {
        listView.setSelection(position);
    }

    /**
     * Sends the stored uid with the request. Both callbacks stop the refresh animation, and the
     * success path also replaces feeds.
     */
    public void fetchFeeds() {
        HabitApi.getInstance(activity).getFollowFeeds(new com.lidroid.xutils.http.callback.RequestCallBack<String>() {

            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {

                com.lidroid.xutils.util.LogUtils.d("result>>followed" + responseInfo.result);
                ResultBean resultBean = JSON.parseObject(responseInfo.result,
                        ResultBean.class);
                // A null parse result and a non-array result both go to showError. Status 1001 and
                // 9999 pick other empty views. Any other status only reaches refreshLayout.finishRefreshing().
                if (resultBean == null) {
                    showError("加载失败,点击刷新");
                } else if (1000 == resultBean.getResultStatus()) {
                    if (!TextUtils.isEmpty(resultBean.getResult())
                            && resultBean.getResult().startsWith("[")) {

                        feeds = (ArrayList<FeedInfoRes>) JSON.parseArray(
                                resultBean.getResult(), FeedInfoRes.class);

                        // On a match, the cached copy already on screen is left as it is and only
                        // feeds is reassigned.
                        if (!resultBean.getResult().equals(cachedJson)) {

                            cache.put("getFollowFeeds", resultBean.getResult());
                            showFeeds();
                        }
                        // Runs whether or not the text changed, so an empty array always ends on
                        // empty view type 1.
                        if (feeds.size() == 0 || feeds == null) {
                            setListEmptyView(listView, 1);
                        }

                    } else {
                        showError("加载失败,点击刷新");
                    }

                } else if (1001 == resultBean.getResultStatus()) {
                    setListEmptyView(listView, 4);
                } else if (resultBean != null
                        && resultBean.getResultStatus() == 9999) {

                    setListEmptyView(listView, 6);
                    showToast(resultBean.getMemo());
                    // Status 9999 shows the server's memo and clears the stored user data.
                    CommonUtils.clearUserData(activity);
                }
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                com.lidroid.xutils.util.LogUtils.d("result_failure>>" + msg);
                refreshLayout.finishRefreshing();
                com.lidroid.xutils.util.LogUtils.d("result_failure>>" + msg);
                showError("网络异常,点击刷新");
            }

        }, AppPrefs.getUid(activity));

    }

    /**
     * When rows are already on screen they stay, and the prompt is only toasted. Otherwise empty
     * view 6 replaces the list, and tapping it shows the loading view and fetches again.
     */
    private void showError(String prompt) {
        if (feedList != null && feedList.size() > 0) {
            showToast(prompt);
        } else {
            showEmptyView(6, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingView();
                    fetchFeeds();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the follow event on every resume as well as in onCreate. The Umeng page start here
        // is paired with the page end in onPause under the same class name.
        AnalyticsEvents.trackFollow1(activity);
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
