/*
 * Handles the reply to RecommendAdapter.unfollowUser the same way FollowCallback2 handles a
 * follow. Status 1000 marks the user as not followed and sets followChanged, and status 9999 shows
 * the memo and calls CommonUtils.clearUserData. Other statuses and HTTP failures are only logged.
 */
package cn.evrito.formhabits.mine.adapter;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

class UnfollowCallback2 extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final RecommendAdapter adapter;
	final UserInfo user;

	UnfollowCallback2(RecommendAdapter recommendAdapter, UserInfo user) {
		this.adapter = recommendAdapter;
		this.user = user;
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> resp) {
		com.lidroid.xutils.util.LogUtils.d("result_code>>" + resp.result);
		ResultBean result = JSON.parseObject(resp.result, ResultBean.class);
		if (result != null && 1000 == result.getResultStatus()) {
			user.setIsFollow(false);
			// Set on unfollow too, so a successful change in either direction counts.
			adapter.followChanged = true;
		} else if (result != null && result.getResultStatus() == 9999) {
			adapter.showToast(result.getMemo());
			CommonUtils.clearUserData(adapter.activity7);
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		com.lidroid.xutils.util.LogUtils.d("result_failure>>" + msg);
	}
}
