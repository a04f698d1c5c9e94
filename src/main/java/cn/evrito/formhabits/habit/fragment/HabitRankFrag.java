/*
 * Shows the user ranking of one habit, taken from the "habit" argument. Cached JSON keyed by the
 * habit id is drawn first when present. fetchRank then always asks HabitApi for fresh data, with
 * the reply going to a RankCallback. refreshAdapter switches between an empty view with a retry
 * action and the ranked list, and page start and end are reported to MobclickAgent in onResume and
 * onPause.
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
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.habit.adapter.UserRankAdapter;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.HabitApi;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 习惯排行榜
 */
public class HabitRankFrag extends BaseFragment {

    CacheManager cache;
    String cachedJson;
    /**
     * Activity captured in onCreate. The list views and API calls use it, so it stays null if
     * onCreate found no activity.
     */
    Activity activity;
    private ListView listView;
    private UserRankAdapter rankAdapter;
    ArrayList<UserInfo> users ;
    HabitInfo habit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity()!= null){
            activity = getActivity();
            cache = CacheManager.getInstance(getActivity());
            // The "habit" argument must be a non-null HabitInfo, because isJoin and the cache key
            // dereference it.
            habit = (HabitInfo) getArguments().get("habit");
            // Joined habits track the habit-info event; all others track the unjoined rank event.
            if(habit.isJoin()){
                AnalyticsEvents.trackHabitInfo6(getActivity());
            }else{
                AnalyticsEvents.trackSortIfoRank3(getActivity());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView();
        loadCachedRank();
    }

    public void loadCachedRank(){
        // E.g. habit id 42 reads the key "getHabitRank42"; a hit draws the cached users before the
        // request goes out.
        cachedJson = cache.getString("getHabitRank"+habit.getHabitId());
        if (cachedJson == null) {
            fetchRank();
        } else {
            users = (ArrayList<UserInfo>) JSON.parseArray(cachedJson, UserInfo.class);
            refreshAdapter();
            fetchRank();
        }
    }

    private void initListView(){
        // With no inflater nothing is built, and listView and rankAdapter stay null; the data
        // branch of refreshAdapter needs rankAdapter.
        if(obtainInflater()!=null) {
            View view = setContentLayout(R.layout.fragment_list_view_rank);
            listView = (ListView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);

            // Transparent spacers pad the list: x42 high at the top and title-bar height at the
            // bottom.
            View topSpaceView = new View(activity);
            int topHeight = getResources().getDimensionPixelOffset(
                    R.dimen.x42);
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

            rankAdapter = new UserRankAdapter(activity);
            listView.setAdapter(rankAdapter);
        }
    }


    public void refreshAdapter(){
        // Null and empty lists are treated alike: the empty view is shown, and a click on it calls
        // fetchRank again.
        if(users == null || users.size() <= 0){
            showEmptyView(6, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchRank();
                }
            });
        }else{
            rankAdapter.setData(users);
            rankAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取习惯排行榜单
     */
    final void fetchRank() {
        // The uid from AppPrefs and the habit id select the ranking; the reply goes to a new
        // RankCallback.
        HabitApi.getInstance(activity).getHabitRank(new RankCallback(this), AppPrefs.getUid(
                activity), habit.getHabitId());

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume always tracks the unjoined rank event, whatever the join state.
        AnalyticsEvents.trackSortIfoRank3(getActivity());
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page that onResume started, under the same simple class name.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
