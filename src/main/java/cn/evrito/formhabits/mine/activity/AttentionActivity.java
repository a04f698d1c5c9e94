/*
 * Lists the users followed by the account whose id arrives in the intent extra "uid". Cached JSON
 * under "getFollows" plus that id is shown first when present, and a request through
 * AttentionFollowsCallback is sent either way; pull-to-refresh goes to AttentionRefreshListener.
 * Each showList call builds a fresh FansAdapter, and onDestroy reads the follow-change flag of
 * whichever adapter is current.
 */
package cn.evrito.formhabits.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

public class AttentionActivity extends BaseActivity implements android.widget.AdapterView.OnItemLongClickListener {

    ArrayList<UserInfo> users;
    private FansAdapter adapter;
    ListView listView;
    CacheManager cache;
    String cachedJson;
    CircleRefreshLayout refreshLayout;
    RelativeLayout emptyLayout;
    /**
     * Passed as the refresh argument on every fetchFollows call in this class.
     */
    boolean loadFromNet = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_attention);
        setTitleWithBack("关注列表");

        cache = CacheManager.getInstance(this);
        findViews();
        loadFollows();
    }

    public void loadFollows() {

        // Java string concatenation turns a missing extra into "null", so the key becomes
        // "getFollowsnull"; with uid "42" it is "getFollows42".
        cachedJson = cache.readCache("getFollows" + getIntent().getStringExtra("uid"));

        // A cache hit renders the stored list at once and still queries the network; a miss only
        // queries.
        if (cachedJson == null) {
            fetchFollows(loadFromNet);
        } else {
            users = (ArrayList<UserInfo>) JSON.parseArray(cachedJson, UserInfo.class);
            showList();
            fetchFollows(loadFromNet);
        }
    }

    public void showList() {
        // A new adapter replaces the old one on each call, so whatever follow-change state the
        // previous adapter held is no longer seen by onDestroy.
        adapter = new FansAdapter(this, users);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void findViews() {
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        listView = (ListView) findViewById(R.id.lv_follows);
        refreshLayout = (CircleRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new AttentionRefreshListener(this));
    }

    void fetchFollows(boolean refresh) {
        Intent intent = this.getIntent();
        String uid = intent.getStringExtra("uid");
        HabitApi habitApi = HabitApi.getInstance(this);
        // uid is read from the intent on each call, so every refresh targets the account the
        // screen was opened for.
        com.lidroid.xutils.http.callback.RequestCallBack<String> callback = new AttentionFollowsCallback(this, uid);
        habitApi.getFollows(callback, uid, "");
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, final View view, int paramInt, long paramLong) {
        return false;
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
     * Broadcasts the refresh action only if the current adapter reports a follow change. Here the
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
        // As in AddFriendsActivity, any result carrying RecommendAdapter.REQUEST_CODE refetches,
        // whatever the resultCode.
        if (requestCode == RecommendAdapter.REQUEST_CODE) {
            //刷新列表
            com.lidroid.xutils.util.LogUtils.d(">>>>refresh");
            fetchFollows(loadFromNet);
        }
    }

}
