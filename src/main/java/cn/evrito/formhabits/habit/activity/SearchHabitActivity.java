/*
 * Search screen for habits. The title bar holds the keyword field with submit and clear listeners,
 * a tag view shows recommended habits, and a list with a footer "build habit" entry shows results.
 * Recommendations are drawn first from the CacheManager entry "recHabit" and then requested from
 * HabitApi. searchHabits shows a progress dialog and sends the keyword query, and each request's
 * reply goes to a callback class built with this activity.
 */
package cn.evrito.formhabits.habit.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.RecHabitInfo;
import cn.evrito.formhabits.habit.adapter.SearchHabitAdapter;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.view.TagView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class SearchHabitActivity extends BaseActivity {
    /**
     * Containers for search results and recommended habits; recHabitList is replaced by the parsed
     * cache when one exists.
     */
    ArrayList<HabitInfo> searchResults = new ArrayList<HabitInfo>();
    ArrayList<RecHabitInfo> recHabitList = new ArrayList<RecHabitInfo>();


    SearchHabitAdapter habitAdapter;

    EditText searchEdit;
    TagView tagView;
    LinearLayout searchTagLayout;
    ListView resultListView;

    String keyword;
    private TextView buildHabitText;
    private CacheManager cacheStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_search_habit);

        AnalyticsEvents.trackSearch1(this);
        setTitleEdit("搜索", new SearchHabitSubmitClickListener(this), new SearchHabitClearClickListener(this));

        // 本地化存储 推荐
        cacheStore = CacheManager.getInstance(this);

        // The footer is inflated with no parent so it can be added to the list below; its text
        // view takes the build-habit click.
        View view = LayoutInflater.from(this).inflate(R.layout.view_search_listfooter, null, false);
        buildHabitText = (TextView) view.findViewById(R.id.tv_build_habit);
        buildHabitText.setOnClickListener(new SearchHabitBuildClickListener(this));

        searchTagLayout = (LinearLayout) findViewById(R.id.ll_search_tag);
        TextView replaceButton = (TextView) findViewById(R.id.tv_search_replace);
        replaceButton.setOnClickListener(new SearchHabitMoreClickListener(this));
        searchEdit = (EditText) findViewById(R.id.tv_title_center);

        resultListView = (ListView) findViewById(R.id.search_listview);
        resultListView.addFooterView(view);

        tagView = (TagView) findViewById(R.id.tag_group);
        tagView.setOnTagClickListener(new SearchHabitTagClickListener(this));

        // 标签控件就绪后再加载缓存
        loadCachedRecHabits();

        // 网络请求查询推荐习惯
        loadRecHabits("0");



        // The title bar background is made transparent after all views are set up.
        getTitleView().setBackgroundResource(R.color.common_title_transparent);
    }

    /**
     * [主要功能]:加载本地缓存数据 <br/>
     */
    public void loadCachedRecHabits(){
        // Both branches request fresh recommendations, so together with the call in onCreate two
        // recHabit requests go out on each creation; a cached JSON array is parsed into
        // RecHabitInfo and shown at once.
        String recHabitCache = cacheStore.get("recHabit");
        if(recHabitCache==null){
            loadRecHabits("0");
        }else{
            recHabitList = (ArrayList<RecHabitInfo>) JSON.parseArray(recHabitCache, RecHabitInfo.class);
            tagView.setTagList(recHabitList);
            loadRecHabits("0");
        }
    }

    /**
     * [主要功能]:加载推荐信息 <br/>
     */
    public void loadRecHabits(String popularFlag){
        // popularFlag is passed through as given, along with the stored user id; every caller
        // shown passes "0".
        HabitApi.getInstance(this).recHabit(new SearchHabitRecCallback(this), popularFlag, AppPrefs.getUid(this));
    }

    /**
     * [主要功能]:查询Habit <br/>
     */
    public void searchHabits(String keyword){
        // The progress dialog opens before the request is sent; SearchHabitSearchCallback receives
        // the reply.
        showProgress("正在搜索", true);
        HabitApi.getInstance(this).searchHabit(new SearchHabitSearchCallback(this), keyword);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The search-exit analytics event is sent after the base class teardown.
        AnalyticsEvents.trackSearch3(this);
    }
}
