/*
 * Shows the habits of one category in a grid, with the category index taken from the "index"
 * argument. Cached JSON under a per-index key is drawn first, and a request through HabitApi with
 * a CategoryCallback follows in every case. A "category" broadcast, received through a
 * CategoryReceiver registered in onCreate and unregistered in onDestroy, repeats that load.
 * Tapping an item opens JoinedHabitStatisticsActivity for joined habits and HabitDetailsActivity
 * otherwise.
 */
package cn.evrito.formhabits.habit.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.base.BaseFragment;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.activity.HabitDetailsActivity;
import cn.evrito.formhabits.habit.activity.JoinedHabitStatisticsActivity;
import cn.evrito.formhabits.habit.adapter.HabitItemListener;
import cn.evrito.formhabits.habit.adapter.HabitListAdapter;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.view.HeaderGridView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class CategoryFragment extends BaseFragment implements HabitItemListener {

    /**
     * Habits handed to the adapter and indexed by onItemClick.
     */
    ArrayList<HabitInfo> habits;
    String cachedJson;
    /**
     * Set only when getActivity() is non-null in onCreate; loadCachedHabits reads it without a
     * check.
     */
    CacheManager cache;


    private     HeaderGridView gridView;
    private     HabitListAdapter adapter;
    private BroadcastReceiver categoryReceiver;
    ArrayList<HabitInfo> habitList = new ArrayList<HabitInfo>();
    /**
     * Category index from the arguments, defaulting to 0. It is also the suffix of the cache key
     * and the category id sent with the request.
     */
    int categoryIndex = 0 ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments; a missing "index" entry gives 0.
        categoryIndex = getArguments().getInt("index",0);
        FragmentActivity activity = getActivity();
        if(activity != null){
            cache = CacheManager.getInstance(activity);

            // Index 10 maps to the first sort-list event, and indexes 1 to 5 map to the second to
            // sixth. Any other index, including the default 0, tracks nothing.
            switch (categoryIndex){
                case 1:
                    AnalyticsEvents.trackSortListClick2(activity);
                    break;
                case 2:
                    AnalyticsEvents.trackSortListClick3(activity);
                    break;
                case 3:
                    AnalyticsEvents.trackSortListClick4(activity);
                    break;
                case 4:
                    AnalyticsEvents.trackSortListClick5(activity);
                    break;
                case 5:
                    AnalyticsEvents.trackSortListClick6(activity);
                    break;
                case 10:
                    AnalyticsEvents.trackSortListClick1(activity);
                    break;
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("category");
        categoryReceiver = new CategoryReceiver(this);
        // Must stay paired with unregisterReceiver in onDestroy(); unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        getActivity().registerReceiver(categoryReceiver, filter);
    }

    /**
     * 先显示缓存，再重新请求
     */
    public void loadCachedHabits() {
        // The key is the request name plus the index, e.g. index 3 reads "getOneCategoryHabit3".
        cachedJson = cache.getString("getOneCategoryHabit"+categoryIndex);
        if (cachedJson == null) {
            fetchHabits();
        } else {
            // A cache hit draws the cached list at once; both branches still call fetchHabits.
            habits = (ArrayList) JSON.parseArray(cachedJson,HabitInfo.class);
            refreshAdapter();
            fetchHabits();
        }
    }



    public void refreshAdapter(){
        if(getActivity()!=null){
            // A new adapter is built on every call; nothing happens while getActivity() is null.
            adapter = new HabitListAdapter(getActivity(), 1);
            adapter.updateHabits(habits);
            gridView.setAdapter(adapter);
            adapter.setItemListener(this);
        }
    }



    private void initHeaderView(){
        setContentLayout(R.layout.fragment_all_habits);
        // setContentLayout must run first so that getView() holds the grid.
        gridView = (HeaderGridView) getView().findViewById(R.id.gv_all_habits);
        // A transparent header of x42 height is added before refreshAdapter attaches the adapter.
        View topSpaceView = new View(getActivity());
        int topHeight = getResources().getDimensionPixelOffset(
                R.dimen.x42);
        topSpaceView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, topHeight));
        topSpaceView
                .setBackgroundResource(R.color.common_title_transparent);
        gridView.addHeaderView(topSpaceView);
        refreshAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHeaderView();
        loadCachedHabits();
    }

    /**
     * 获取该类别的习惯
     */
    public void fetchHabits() {
        // The uid and the category index are both sent as strings; the reply goes to a new
        // CategoryCallback.
        HabitApi.getInstance(getActivity()).getOneCategoryHabit(new CategoryCallback(this), String.valueOf(AppPrefs.getUid(getActivity())), String.valueOf(categoryIndex));
    }

    @Override
    public void onItemClick(int position) {
        // habits must be non-null and position within its size, or get throws.
        HabitInfo info = habits.get(position);
        com.lidroid.xutils.util.LogUtils.e("------------"+info.getUhTargetdays());
        if(info.getJoin()) {
            openActivityWithExtra(JoinedHabitStatisticsActivity.class, "habit", info, -1);
        } else {
            openActivityWithExtra(HabitDetailsActivity.class, "habit", info, -1);
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; getActivity() must still be non-null at
        // this point.
        getActivity().unregisterReceiver(categoryReceiver);
    }
}
