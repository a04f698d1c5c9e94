/*
 * Handles each message-page reply for MessageDetailActivity. A non-empty result is parsed into
 * messages and added to the activity's full list. The refresh flag then picks the path: true
 * installs a new adapter over this page, false appends the page to the existing adapter and keeps
 * the scroll position. Both success and failure hide the progress dialog and end the pull-up
 * refresh.
 */
package cn.evrito.formhabits.mine.activity;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.PushMessage;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.mine.adapter.MessageAdapter;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class MessageListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final MessageDetailActivity activity;
	final Boolean refreshFlag;

	MessageListCallback(MessageDetailActivity activity, Boolean refreshFlag) {
		this.activity = activity;
		this.refreshFlag = refreshFlag;
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		ResultBean result = JSON.parseObject(responseInfo.result, ResultBean.class);
		com.lidroid.xutils.util.LogUtils.d("result>>getMessages" + AppPrefs.getUid(activity) + responseInfo.result);

		if (result != null && 1000 == result.getResultStatus()) {
			if (!TextUtils.isEmpty(result.getResult())) {
				ArrayList<PushMessage> messages = (ArrayList<PushMessage>) JSON.parseArray(result.getResult(), PushMessage.class);
				// The full list grows on every page; the pull-up listener reads its last element
				// as the next cursor.
				activity.messages.addAll(messages);
				if (refreshFlag) {
					activity.loadMode = 1;
					// The new adapter starts from this page only, while activity.messages also
					// holds any earlier pages.
					activity.messageAdapter = new MessageAdapter(activity, messages);
					activity.messageList.setAdapter(activity.messageAdapter);
					// Checked after addAll, so the empty view appears only when nothing at all has
					// been loaded.
					if (activity.messages.size() <= 0) {
						activity.setEmptyView(activity.listView, 5);
					}
				} else {
					activity.loadMode = 0;
					// Assumes a first page already created messageAdapter, since paging is only
					// reachable after one.
					activity.messageAdapter.addMessages(messages);
					activity.messageAdapter.notifyDataSetChanged();
					// 保持原有位置不变
					activity.listView.setSelection(activity.messages.size() - messages.size() - 1);
				}
			} else {
				// An empty result string, on a first load or on paging, only shows this toast and
				// leaves the list as it is.
				activity.showToast("没有新的消息");
			}
		} else if (result != null && result.getResultStatus() == 9999) {
			activity.showToast(result.getMemo());
			CommonUtils.clearUserData(activity);
		}
		activity.hideProgress(true);
		// onRefreshComplete runs on this path and in the failure handler.
		activity.messageList.onRefreshComplete();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.showToast(msg);
		activity.hideProgress(true);
		activity.messageList.onRefreshComplete();
	}

}
