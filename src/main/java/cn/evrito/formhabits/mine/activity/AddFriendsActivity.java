/*
 * Shows recommended users to follow, under a header of four share buttons and above a footer that
 * starts as a loading view. Cached JSON under the key "getRecFollows" fills the list at once when
 * present, and a request through RecommendFollowsCallback is sent either way. refreshList pushes
 * users into the adapter and then either drops the footer or swaps it for an empty-state view.
 * Follow changes recorded by the adapter are reported through sendRefreshMine and sendAction when
 * the screen is destroyed.
 */
package cn.evrito.formhabits.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.adapter.RecommendAdapter;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.HabitApi;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AddFriendsActivity extends BaseActivity implements View.OnClickListener {

    ArrayList<UserInfo> users;
    private RecommendAdapter adapter;
    private ListView listView;

    CacheManager cache;
    String recFollowsJson;

    private String fromWhereKey = "FROM_WHERE";
    /**
     * The footer attached right now, either the loading view from setupList or the empty view from
     * showEmptyMessage; it is tracked so removeFooterView detaches exactly that view.
     */
    private View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsEvents.trackFindFriend1(this);
        setMainBody(R.layout.activity_addfriends);
        setTitleWithSearch("搜索好友", new FindFriendAltClickListener(this), "搜索", new FindFriendClickListener(this));

        cache = CacheManager.getInstance(this);
        // findViews must run before loadRecFollows, because refreshList reads listView and
        // footerView and relies on the adapter built in setupList.
        findViews();
        loadRecFollows();

        shareContent = AppConfig.shareContent;
        shareTitle = AppConfig.inviteMessage;
        sharePicUrl = AppConfig.appIconUrl;
        shareTargetUrl = "http://www.share-site.example/app/";
    }

    public void loadRecFollows() {
        recFollowsJson = cache.readCache("getRecFollows");
        // Without a cache only the request runs; with one, the parsed rows appear first so the
        // screen need not wait for the network, and the request still follows.
        if (recFollowsJson == null) {
            fetchRecFollows();
        } else {
            users = (ArrayList<UserInfo>) JSON.parseArray(recFollowsJson, UserInfo.class);
            refreshList();
            fetchRecFollows();
        }
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.setUsers(users);
            adapter.notifyDataSetChanged();
            // getPosition returns the index of the row most recently bound in
            // RecommendAdapter.getView, so the list is placed at that row again; if row 9 was the
            // last one bound, the selection goes to 9.
            listView.setSelection(adapter.getPosition());
        }

        // When users is null or empty, showEmptyMessage fails the same size check and takes its
        // footer branch; its toast branch is never reached from here.
        if (users != null && users.size() > 0) {
            listView.removeFooterView(footerView);
        } else {
            showEmptyMessage("暂时没有推荐用户,快去邀请小伙伴吧!");
        }
    }

    private void addShareHeader() {
        View view = getInflater().inflate(R.layout.view_addfriend_headview, null);
        ImageView iv_wechat = (ImageView) view.findViewById(R.id.iv_wechat);
        iv_wechat.setOnClickListener(this);
        iv_wechat.setImageResource(R.mipmap.btn_all_wechat);
        ImageView iv_time_line = (ImageView) view.findViewById(R.id.iv_time_line);
        iv_time_line.setImageResource(R.mipmap.btn_all_pengyouquan);
        iv_time_line.setOnClickListener(this);
        ImageView iv_weibo = (ImageView) view.findViewById(R.id.iv_weibo);
        iv_weibo.setImageResource(R.mipmap.btn_all_weibo);
        iv_weibo.setOnClickListener(this);
        ImageView iv_qq = (ImageView) view.findViewById(R.id.iv_qq);
        iv_qq.setImageResource(R.mipmap.btn_all_qq);
        iv_qq.setOnClickListener(this);
        listView.addHeaderView(view);
    }

    private void setupList() {
        footerView = getInflater().inflate(R.layout.view_loading, null);
        // Added before setAdapter for the same reason as the header; this loading view is later
        // removed by refreshList or replaced by showEmptyMessage.
        listView.addFooterView(footerView);
        // users is still null here because loadRecFollows runs after findViews, so the adapter
        // starts with its own empty list.
        adapter = new RecommendAdapter(this, users);

        listView.setAdapter(adapter);
    }

    private void findViews() {
        listView = (ListView) findViewById(R.id.addfriends_listView);

        // The header must be in place before setupList calls setAdapter, since older Android
        // versions reject addHeaderView once an adapter is set.
        addShareHeader();
        setupList();
    }

    final void fetchRecFollows() {
        HabitApi habitApi = HabitApi.getInstance(this);
        com.lidroid.xutils.http.callback.RequestCallBack<String> recFollowsCall = new RecommendFollowsCallback(this);
        String uid = AppPrefs.getUid(this);
        UserInfo userInfo = AppPrefs.getUserInfo(this);
        // Requires AppPrefs.getUserInfo to return a stored user, since its password is read
        // directly and sent with the uid.
        habitApi.getRecFollows(recFollowsCall, uid, userInfo.getUserPwd());
    }

    final void showEmptyMessage(String msg11) {
        if (users != null && users.size() > 0) {
            showToast(msg11);
        } else {
            // The old footer is removed first so repeated calls replace footers instead of
            // stacking them; footerView then points at the new empty view, which may be null if
            // createEmptyView returns none.
            listView.removeFooterView(footerView);
            View.OnClickListener listener = new AddFriendsInviteClickListener(this);
            footerView = createEmptyView(msg11, listener);
            if (footerView != null && listView != null) {
                listView.addFooterView(footerView);
            }
        }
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

    @Override
    public void onClick(View v) {
        // Only the four header images register this activity as listener, so each case pairs one
        // analytics event with one inherited share or login action.
        switch (v.getId()) {
            case R.id.iv_wechat:
                AnalyticsEvents.trackFindFriend2(this);
                startSocialBind();
                break;
            case R.id.iv_time_line:
                AnalyticsEvents.trackFindFriend3(this);
                startSocialLogin();
                break;
            case R.id.iv_weibo:
                AnalyticsEvents.trackFindFriend4(this);
                shareWithShareActivity();
                break;
            case R.id.iv_qq:
                AnalyticsEvents.trackFindFriend5(this);
                shareToQq();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Share results go to shareManager first. A result carrying
        // RecommendAdapter.REQUEST_CODE also triggers a refetch.
        shareManager.onAuthActivityResult(requestCode, resultCode, data);

        com.lidroid.xutils.util.LogUtils.d(">>>> requestCode=" + requestCode + " resultCode=" + resultCode);
        // Any resultCode triggers the refetch, including a cancelled result.
        if (requestCode == RecommendAdapter.REQUEST_CODE) {
            //刷新列表
            com.lidroid.xutils.util.LogUtils.d(">>>>refresh");
            fetchRecFollows();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        shareManager.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsEvents.trackFindFriend7(this);
        // followChanged is set by FollowCallback2 or UnfollowCallback2 after a status-1000 reply;
        // here sendRefreshMine(false) runs before sendAction, the reverse of AttentionActivity and
        // FansActivity.
        if (adapter != null && adapter.isFollowChanged()) {
            com.lidroid.xutils.util.LogUtils.d(">>refresh world");
            sendRefreshMine(false);
            String action_refresh_world = AppConfig.actionRefreshWorld;
            sendAction(action_refresh_world);
        }
    }
}
