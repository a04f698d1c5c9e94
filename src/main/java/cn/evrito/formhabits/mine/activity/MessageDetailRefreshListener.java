/*
 * Refresh listener for the message list: pull-down does nothing, and pull-up requests the page
 * after the last loaded message.
 */
package cn.evrito.formhabits.mine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class MessageDetailRefreshListener implements OnRefreshListener2<ListView> {
	final MessageDetailActivity activity;

	MessageDetailRefreshListener(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With no messages there is no cursor, so the spinner is stopped and no request is sent.
		if (activity.messages.size() <= 0) {
			activity.messageList.onRefreshComplete();
		} else {
			// The last message's fpId becomes a string cursor; fpId 57 gives "57", sent with false
			// so the callback appends.
			String lastId = activity.messages.get(activity.messages.size() - 1).getFpId() + "";
			activity.loadMessages(lastId, false);
		}
	}
}
