/*
 * Shows the list of users who liked a feed. onCreate reads the feed from the "feed_info" extra and
 * closes with a toast if it is missing; otherwise it starts the list request, whose reply
 * ThumbsUpListCallback handles. On destroy, if the adapter reports a follow change, the world feed
 * and the user's own page are told to refresh.
 */
package cn.evrito.formhabits.world.activity;

import android.os.Bundle;
import android.widget.ListView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.mine.adapter.FansAdapter;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;

import com.umeng.analytics.MobclickAgent;

/**
 * @description: 点赞列表
 **/
public class ThumbsUpActivity extends BaseActivity {

    private FeedInfoRes feedInfo;
    FansAdapter adapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showToast("点赞列表");
        feedInfo = (FeedInfoRes) getIntent().getSerializableExtra("feed_info");
        if (feedInfo == null) {
            showToast("数据异常，请稍后重试！");
            finish();
        } else {
            loadThumbsUp();
        }
    }

    final void initViews() {
        setMainBody(R.layout.activity_thumbs_up);
        final ListView listView = (ListView) findViewById(R.id.lv_thumbs_up);
        // The header is added before setAdapter, because older Android versions throw when a
        // header is added after the adapter is set.
        listView.addHeaderView(getInflater().inflate(R.layout.view_space, null));
        adapter = new FansAdapter(this,null);
        listView.setAdapter(adapter);
    }

    final void loadThumbsUp() {
        showProgress("正在加载", true);
        // The request carries the signed-in uid and the feed id, and the progress shown just
        // before it is left for the callback to handle.
        HabitApi.getInstance(this).getThumbsUpList(new ThumbsUpListCallback(this), AppPrefs.getUid(this), feedInfo.getFeedId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent records each visit to this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // adapter stays null until initViews runs, so it is checked before asking about follow
        // changes.
        if (adapter != null && adapter.isFollowChanged()) {
            com.lidroid.xutils.util.LogUtils.d(">>refresh world");
            sendAction(AppConfig.actionRefreshWorld);
            sendRefreshMine(false);
        }
    }
}
