/*
 * Handles the reply to a followed-users request made for AttentionActivity. It parses the reply
 * envelope and stores the user list on the activity. New JSON is written to the activity cache
 * under a key built from followType, and the list is redrawn only when that JSON differs from what
 * was cached. Success and failure both end by stopping the pull-to-refresh spinner when the layout
 * exists.
 */
package cn.evrito.formhabits.mine.activity;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class AttentionFollowsCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final AttentionActivity activity;
	/**
	 * Suffix of the cache key "getFollows", so each follow type keeps its own cached JSON.
	 */
	final String followType;

	AttentionFollowsCallback(AttentionActivity activity, String followType) {
		this.activity = activity;
		this.followType = followType;
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo1) {
		activity.emptyLayout.setVisibility(View.GONE);
		ResultBean result = JSON.parseObject(responseInfo1.result, ResultBean.class);
		com.lidroid.xutils.util.LogUtils.d("result>>" + (result != null ? result.getResult() : null));
		if (result != null && 1000 == result.getResultStatus()) {
			if (!TextUtils.isEmpty(result.getResult())) {
				activity.users = (ArrayList<UserInfo>) JSON.parseArray(result.getResult(), UserInfo.class);
				// An empty array still reaches the cache check below, so an empty reply that
				// differs from the cache is both stored and shown.
				if (activity.users == null || activity.users.size() == 0) {
					activity.setEmptyView(activity.listView, 1);
				}

				// Matching cachedJson skips the cache write and redraw when the server returns
				// exactly what is already on screen.
				if (!result.getResult().equals(activity.cachedJson)) {
					activity.cache.put("getFollows" + followType, result.getResult());
					activity.showList();
				}
			}
		} else if (result != null && result.getResultStatus() == 9999) {
			activity.showToast(result.getMemo());
			CommonUtils.clearUserData(activity);
		}
		if (activity.refreshLayout != null) {
			activity.refreshLayout.finishRefreshing();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (activity.refreshLayout != null) {
			activity.refreshLayout.finishRefreshing();
		}
	}
}
