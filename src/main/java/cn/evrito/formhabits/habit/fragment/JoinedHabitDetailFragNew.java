/*
 * Shows the feed list of a habit the user has joined, built from JoinedHabitDetails. The habit
 * comes from the "habit" argument. loadCachedDetails draws cached details keyed by the habit id,
 * then fetchFeeds asks HabitApi for fresh ones, with the reply going to a JoinedDetailCallback.
 * reloadFromCache rereads that cache entry later and redraws only when it holds feeds.
 * showDetailsOrWait picks between a toast and the list's empty view.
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
import cn.evrito.formhabits.bean.JoinedHabitDetails;
import cn.evrito.formhabits.habit.activity.HabitDetailsActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.world.feed.FeedAdapter;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class JoinedHabitDetailFragNew extends BaseFragment {

    CacheManager cache;
    String cachedJson;
    Activity activity;
    private ListView listView;
    private FeedAdapter feedAdapter;
    HabitInfo habit;
    /**
     * Copied from the cached details in loadCachedDetails; refreshFeedList reads details directly
     * instead.
     */
    ArrayList<FeedInfoRes> feeds;
    /**
     * Last parsed details. refreshFeedList dereferences it, so it must be non-null before that
     * call.
     */
    JoinedHabitDetails details;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            activity = getActivity();
            cache = CacheManager.getInstance(getActivity());
            habit = (HabitInfo) getArguments().get("habit");
            // A null habit falls to the else branch and tracks the hot event, but
            // loadCachedDetails still needs a non-null habit.
            if (habit != null && habit.isJoin()) {
                AnalyticsEvents.trackHabitInfo5(getActivity());
            } else {
                AnalyticsEvents.trackSortIfoHot3(getActivity());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView();
        loadCachedDetails();
    }

    private void initListView() {
        if (obtainInflater() != null) {
            View view = setContentLayout(R.layout.fragment_list_view);
            listView = (ListView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);

            View topSpaceView = new View(activity);
            int topHeight = getResources().getDimensionPixelOffset(
                    R.dimen.x21);
            topSpaceView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, topHeight));
            topSpaceView.setBackgroundResource(R.color.common_title_transparent);
            listView.addHeaderView(topSpaceView);

            View bottomSpaceView = new View(activity);
            int bottomHeight = getResources().getDimensionPixelOffset(R.dimen.common_title_bar_height);
            bottomSpaceView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, bottomHeight));
            bottomSpaceView.setBackgroundResource(R.color.common_title_transparent);
            listView.addFooterView(bottomSpaceView);

            feedAdapter = new FeedAdapter(activity);
            listView.setAdapter(feedAdapter);
            // The pending view is set only inside HabitDetailsActivity.
            if(getActivity()!=null && getActivity() instanceof HabitDetailsActivity){
                feedAdapter.setPendingView(((HabitDetailsActivity) getActivity()).joinBottomView);
            }
        }
    }

    public void refreshFeedList(){
        // Builds the list lazily when missing, only if isVisible() is true.
        if(feedAdapter == null || listView == null){
            if(isVisible()){
                initListView();
            }
        }
        // Checked again after the lazy build, which leaves both null when the fragment is hidden
        // or no inflater exists.
        if (feedAdapter != null && listView != null) {
            feedAdapter.setFeeds(details.getFeedlist());
            feedAdapter.notifyDataSetChanged();
        }
    }



    public void fetchFeeds() {
        // No request is made without a habit and its id.
        if(habit!=null && habit.getHabitId()!=null){
            HabitApi.getInstance(activity).getMyHabitFeed(new JoinedDetailCallback(this),AppPrefs.getUid(
                    activity),habit.getHabitId());
        }
    }

    void showDetailsOrWait(String msg) {
        // The toast needs details, a feed list and at least one feed; otherwise setListEmptyView
        // is called with 4.
        if (details != null && details.getFeedlist()!=null && details.getFeedlist().size() > 0) {
            showToast(msg);
        } else {
            setListEmptyView(listView,4);
        }
    }

    /**
     * 先从缓存中加载习惯详情
     */
    public void loadCachedDetails(){
        // habit and cache must be non-null here; e.g. habit id 42 reads "getMyHabitFeed42".
        cachedJson = cache.getString("getMyHabitFeed"+habit.getHabitId());
        if (cachedJson == null) {
            fetchFeeds();
        } else {
            // The cached JSON must parse to non-null details, since getFeedlist is called on them
            // at once.
            details = JSON.parseObject(cachedJson,JoinedHabitDetails.class);
            feeds = details.getFeedlist();
            refreshFeedList();
            fetchFeeds();
        }
    }

    public void reloadFromCache(){
        if(habit!=null && cache!=null) {
            cachedJson = cache.getString("getMyHabitFeed" + habit.getHabitId());
            if (cachedJson != null) {
                // details is replaced before the emptiness check, so a cached entry with no feeds
                // still overwrites the previous details without redrawing.
                details = JSON.parseObject(cachedJson, JoinedHabitDetails.class);
                if(details != null && details.getFeedlist()!=null && details.getFeedlist().size() > 0){
                    // The empty view is hidden before the list is redrawn with the cached feeds.
                    hideEmptyView();
                    com.lidroid.xutils.util.LogUtils.e("+++++++++++refreshCahce"+cachedJson);
                    refreshFeedList();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Tracks the unjoined hot event on every resume, whatever the join state.
        AnalyticsEvents.trackSortIfoHot3(getActivity());
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

}
