/*
 * Shows the user's push messages in a list that pages older items in on pull-up, while
 * MessageListCallback fills the list and adapter. On creation it starts the first load and clears
 * the push notification. It also zeroes the stored unread count and sends an unread refresh. If
 * the intent carries a feed, that feed's detail opens for result over the list. On destroy, when
 * the adapter reports a follow, it broadcasts refreshes for the world and mine screens.
 */
package cn.evrito.formhabits.mine.activity;

import android.os.Bundle;
import android.widget.ListView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.PushMessage;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.adapter.MessageAdapter;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.world.activity.FeedDetailActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;

public class MessageDetailActivity extends BaseActivity {
	PullToRefreshListView messageList;
	MessageAdapter messageAdapter;
	ListView listView;
	/**
	 * All messages loaded so far across pages; the pull-up listener uses its last item's fpId as
	 * the paging cursor.
	 */
	ArrayList<PushMessage> messages = new ArrayList<PushMessage>();
	/**
	 * 0 makes the next load show a progress dialog; the callback sets 1 after a first-page load
	 * and 0 after a later page.
	 */
	int loadMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleWithListener("消息", new MessageDetailBackListener(this));
		setMainBody(R.layout.activity_message_detail);
		messageList = (PullToRefreshListView) this.findViewById(R.id.lv_message);
		// Only pull-up is enabled, so refreshing here loads older pages rather than reloading from
		// the top.
		messageList.setMode(Mode.PULL_UP_TO_REFRESH);
		listView = messageList.getRefreshableView();
		registerForContextMenu(listView);
		messageList.setOnRefreshListener(new MessageDetailRefreshListener(this));
		// A null lastId with flag true requests the first page and makes the callback build a
		// fresh adapter.
		loadMessages(null, true);

		// 取消消息栏
		MiPushClient.clearNotification(this);

		// 将信息中的未读消息置为0
		UserInfo userInfo = AppPrefs.getUserInfo(this);
		userInfo.setUnreadMsgNum(0);
		AppPrefs.saveUserInfo(this, userInfo);
		sendRefreshUnReadMsg(false);

		// A tapped push about a comment or a like names its feed, which opens over the messages.
		if (getIntent().hasExtra("feed_detail")) {
			// Request code 20001 is the same code UserInfoActivity checks in its onActivityResult.
			startActivityWithExtra(FeedDetailActivity.class, "feed_detail", getIntent().getSerializableExtra("feed_detail"), 20001);
		}
	}

	public void loadMessages(String lastId, Boolean flag) {
		if (loadMode == 0) {
			showProgress("正在加载", true);
		}
		// Asynchronous; flag travels to MessageListCallback, where true replaces the adapter and
		// false appends to it.
		HabitApi.getInstance(MessageDetailActivity.this).getPushMessage(new MessageListCallback(this, flag), AppPrefs.getUid(this), lastId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// messageAdapter stays null until a first page succeeds, hence the null check before
		// asking it.
		if (messageAdapter != null && messageAdapter.isFollowed()) {
			com.lidroid.xutils.util.LogUtils.d(">>refresh world");
			sendAction(AppConfig.actionRefreshWorld);
			sendRefreshMine(true);
		}
	}
}
