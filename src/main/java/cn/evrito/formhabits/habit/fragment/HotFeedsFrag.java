/*
 * Shows the hot feeds of one habit, taken from the "habit" argument. Cached JSON keyed by the
 * habit id is drawn first when present. fetchFeeds always follows with a HabitApi request whose
 * reply goes to a HotFeedsCallback. showFeedsOrLoad keeps a non-empty list and only shows a toast;
 * otherwise it shows an empty view whose click fetches again. When this fragment is used as a
 * click listener, a click scrolls the list back to its top.
 */
package cn.evrito.formhabits.habit.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.base.BaseFragment;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.activity.HabitDetailsActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.world.feed.FeedAdapter;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 热点
 */
public class HotFeedsFrag extends BaseFragment implements View.OnClickListener {

    CacheManager cache;
    String cachedJson;
    /**
     * Feeds handed to the adapter; showFeedsOrLoad reads their count to choose between a toast and
     * the empty view.
     */
    ArrayList<FeedInfoRes> feeds;
    Activity activity;
    ListView listView;
    private FeedAdapter feedAdapter;
    HabitInfo habit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            activity = getActivity();
            cache = CacheManager.getInstance(getActivity());
            // The "habit" argument must be non-null, because isJoin, the cache key and the request
            // all dereference it.
            habit = (HabitInfo) getArguments().get("habit");
            if(habit.isJoin()){
                AnalyticsEvents.trackHabitInfo5(getActivity());
            }else{
                AnalyticsEvents.trackSortIfoHot3(getActivity());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView();
        loadCachedFeeds();
    }

    public void loadCachedFeeds() {
        // E.g. habit id 42 reads "getHotFeeds42".
        cachedJson = cache.getString("getHotFeeds" + habit.getHabitId());
        if (cachedJson == null) {
            fetchFeeds();
        } else {
            feeds = (ArrayList) JSON.parseArray(cachedJson,FeedInfoRes.class);
            refreshFeeds();
            fetchFeeds();
        }
    }


    private void initListView() {
        if (obtainInflater() != null) {
            View view = setContentLayout(R.layout.fragment_list_view);
            listView = (ListView) view
                    .findViewById(R.id.id_stickynavlayout_innerscrollview);

            View topSpaceView = new View(activity);
            int topHeight = getResources().getDimensionPixelOffset(
                    R.dimen.x21);
            topSpaceView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, topHeight));
            topSpaceView
                    .setBackgroundResource(R.color.common_title_transparent);
            listView.addHeaderView(topSpaceView);

            View bottomSpaceView = new View(activity);
            int bottomHeight = getResources().getDimensionPixelOffset(R.dimen.common_title_bar_height);
            bottomSpaceView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, bottomHeight));
            bottomSpaceView
                    .setBackgroundResource(R.color.common_title_transparent);
            listView.addFooterView(bottomSpaceView);

            feedAdapter = new FeedAdapter(activity);
            listView.setAdapter(feedAdapter);
            // Only inside HabitDetailsActivity does the adapter get that activity's joinBottomView
            // as its pending view.
            if(getActivity()!=null && getActivity() instanceof HabitDetailsActivity){
                feedAdapter.setPendingView(((HabitDetailsActivity) getActivity()).joinBottomView);
            }
        }
    }


    private void selectPosition(int position) {
        // Header views count as positions, so 0 is the top spacer and selecting it scrolls to the
        // very top.
        listView.setSelection(position);
    }

    public void refreshFeeds() {
        // Skipped when the list was never built. After new data is set, the list jumps to the
        // position the adapter reports.
        if (feedAdapter != null && listView != null) {
            feedAdapter.setFeeds(feeds);
            feedAdapter.notifyDataSetChanged();
            listView.setSelection(feedAdapter.getPosition());
        }

    }

    @Override
    public void onClick(View v) {
        selectPosition(0);
    }

    public void fetchFeeds() {
        // Each call sends the uid from AppPrefs and the habit id, with a new HotFeedsCallback for
        // the reply.
        HabitApi.getInstance(activity).getHotFeeds(new HotFeedsCallback(this), AppPrefs.getUid(activity), habit.getHabitId());
    }

    void showFeedsOrLoad(String msg) {
        // Null and empty lists both lead to the empty view; msg is toasted only when at least one
        // feed is held.
        if (feeds != null && feeds.size() > 0) {
            showToast(msg);
        } else {
            showEmptyView(6,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fetchFeeds();
                        }
                    });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume tracks the unjoined hot event even for joined habits.
        AnalyticsEvents.trackSortIfoHot3(getActivity());
        // Must pair with onPageEnd in onPause() under the same page name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
