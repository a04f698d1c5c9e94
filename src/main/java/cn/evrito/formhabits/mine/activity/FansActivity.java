/*
 * Lists the fans of the account whose id arrives in the intent extra "uid", with the same
 * cache-then-network pattern as the follows screen. Cached JSON under "getFans" plus that id is
 * shown first when present, then FansListCallback handles a network request; pull-to-refresh goes
 * to FansRefreshListener. showList makes the list visible and rebuilds the FansAdapter on each
 * call, and onDestroy consults only the current adapter for follow changes.
 */
package cn.evrito.formhabits.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.adapter.FansAdapter;
import cn.evrito.formhabits.mine.adapter.RecommendAdapter;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.HabitApi;

import com.alibaba.fastjson.JSON;
import com.tuesda.walker.circlerefresh.CircleRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FansActivity extends BaseActivity {

    ArrayList<UserInfo> users;
    private FansAdapter adapter;
    ListView listView;
    CacheManager cache;
    String cachedJson;
    CircleRefreshLayout refreshLayout;
    RelativeLayout emptyLayout;
    boolean loadFromNet = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_fans);
        setTitleWithBack("粉丝列表");

        cache = CacheManager.getInstance(this);
        findViews();
        loadFans();
    }


    public void loadFans() {

        // A missing extra concatenates as "null", giving "getFansnull"; uid "7" gives "getFans7".
        cachedJson = cache.readCache("getFans" + getIntent().getStringExtra("uid"));

        // On a hit the stored rows show at once and the fetch still runs; on a miss only the fetch
        // runs.
        if (cachedJson == null) {
            fetchFans(loadFromNet);
        } else {
            users = (ArrayList<UserInfo>) JSON.parseArray(cachedJson, UserInfo.class);
            showList();
            fetchFans(loadFromNet);
        }
    }

    private void findViews() {
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        listView = (ListView) findViewById(R.id.fans_listView);
        refreshLayout = (CircleRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new FansRefreshListener(this));
    }


    public void showList() {
        // Set visible on each call, so a list hidden elsewhere reappears once rows are bound.
        listView.setVisibility(View.VISIBLE);
        // Replacing the adapter drops the previous one's follow-change state as far as onDestroy
        // is concerned.
        adapter = new FansAdapter(this, users);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The selection comes from the freshly created adapter's getPosition.
        listView.setSelection(adapter.getPosition());
    }

    void fetchFans(boolean refresh) {
        Intent intent = this.getIntent();
        String uid = intent.getStringExtra("uid");
        HabitApi habitApi = HabitApi.getInstance(this);
        // uid is re-read from the intent on each call, so every fetch targets the account the
        // screen opened with.
        com.lidroid.xutils.http.callback.RequestCallBack<String> callback = new FansListCallback(this, uid);
        habitApi.getFans(callback, uid, "");
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    /**
     * Broadcasts the refresh action only if the current adapter reports a follow change. The
     * broadcast is sent before sendRefreshMine(true).
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null && adapter.isFollowChanged()) {
            com.lidroid.xutils.util.LogUtils.d(">>refresh world");
            String action_refresh_world = AppConfig.actionRefreshWorld;
            sendAction(action_refresh_world);
            sendRefreshMine(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.lidroid.xutils.util.LogUtils.d(">>>> requestCode=" + requestCode + " resultCode=" + resultCode);
        // Any resultCode arriving with RecommendAdapter.REQUEST_CODE triggers a refetch.
        if (requestCode == RecommendAdapter.REQUEST_CODE) {
            //刷新列表
            com.lidroid.xutils.util.LogUtils.d(">>>>refresh");
            fetchFans(loadFromNet);
        }
    }


}
