/*
 * Handles the reply to the recommended-follows request for AddFriendsActivity. A JSON array result
 * is stored on the activity as users, and the list is redrawn and cached under "getRecFollows"
 * only when it differs from recFollowsJson. A success reply without an array shows the invite
 * message. Other statuses and failures change nothing on screen.
 */
package cn.evrito.formhabits.mine.activity;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class RecommendFollowsCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final AddFriendsActivity activity;

	RecommendFollowsCallback(AddFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
		ResultBean result = JSON.parseObject(responseInfo.result, ResultBean.class);
		if (result != null && 1000 == result.getResultStatus()) {
			// Only a result starting with "[" is parsed; an empty or non-array result such as "{}"
			// shows the invite message instead.
			if (!TextUtils.isEmpty(result.getResult()) && result.getResult().startsWith("[")) {
				activity.users = (ArrayList<UserInfo>) JSON.parseArray(result.getResult(), UserInfo.class);

				// Matching recFollowsJson means the list already shows this data, so the cache
				// write and redraw are skipped.
				if (!result.getResult().equals(activity.recFollowsJson)) {
					activity.cache.put("getRecFollows", result.getResult());
					activity.refreshList();
				}
			} else {
				activity.showEmptyMessage("暂时没有推荐用户,快去邀请小伙伴吧!");
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

}
