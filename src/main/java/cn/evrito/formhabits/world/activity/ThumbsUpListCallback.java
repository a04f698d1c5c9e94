/*
 * Fills ThumbsUpActivity with the users who liked a feed. A 1000 reply with a non-empty user array
 * sets up the views and hands the list to the adapter. An empty array, any other status or a
 * network failure instead shows an empty view, and one of three retry listeners reruns
 * loadThumbsUp when that view is tapped. Status 9999 clears stored user data.
 */
package cn.evrito.formhabits.world.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;

import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class ThumbsUpListCallback extends RequestCallBack<String> {

	final ThumbsUpActivity activity;

	ThumbsUpListCallback(ThumbsUpActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
		ResultBean rb = JSON.parseObject(responseInfo.result, ResultBean.class);
		if (rb != null && 1000 == rb.getResultStatus()) {
			ArrayList<UserInfo> uiList = (ArrayList<UserInfo>) JSON.parseArray(rb.getResult(), UserInfo.class);
			// A null result and a result with zero users both lead to the empty view rather than
			// an empty list.
			if (uiList != null && uiList.size() > 0) {
				activity.initViews();
				activity.adapter.setUsers(uiList);
				activity.adapter.notifyDataSetChanged();
			} else
				activity.addEmptyView("暂无数据,点击刷新", new RetryOnEmptyListener(this));
		} else if (rb != null && rb.getResultStatus() == 9999) {
			activity.showToast(rb.getMemo());
			CommonUtils.clearUserData(activity);
		} else
			activity.addEmptyView("加载失败,点击刷新", new RetryOnFailureListener(this));
		activity.hideProgress();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideProgress();
		activity.addEmptyView("服务器异常,点击刷新", new RetryOnServerErrorListener(this));
	}
}
