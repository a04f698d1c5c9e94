/*
 * Handles the reply to a fans-list request made for FansActivity, following the same envelope,
 * cache and spinner steps as the follows callback. The cache key is "getFans" plus fansType.
 * Unlike that callback, the cache write and showList run before the empty-list check, so an empty
 * list is drawn first and then covered by the empty view. Both outcomes end by stopping the
 * refresh spinner when the layout exists.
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

class FansListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
	final FansActivity activity;
	/**
	 * Suffix of the cache key, so each fans type keeps separate cached JSON.
	 */
	final String fansType;

	FansListCallback(FansActivity activity, String fansType) {
		this.activity = activity;
		this.fansType = fansType;
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo1) {
		activity.emptyLayout.setVisibility(View.GONE);
		ResultBean result1 = JSON.parseObject(responseInfo1.result, ResultBean.class);

		com.lidroid.xutils.util.LogUtils.d("result>>>" + (result1 != null ? result1.getResult() : null));
		if (result1 != null && 1000 == result1.getResultStatus()) {
			if (!TextUtils.isEmpty(result1.getResult())) {
				activity.users = (ArrayList<UserInfo>) JSON.parseArray(result1.getResult(), UserInfo.class);

				// Identical JSON to the cache means the list already shows this data, so nothing
				// is rewritten or redrawn.
				if (!result1.getResult().equals(activity.cachedJson)) {
					activity.cache.put("getFans" + fansType, result1.getResult());
					activity.showList();
				}
				// Runs after any redraw, so the empty view is applied to whatever list showList
				// left.
				if (activity.users == null || activity.users.size() == 0) {
					activity.setEmptyView(activity.listView, 2);
				}
			}
		} else if (result1 != null && result1.getResultStatus() == 9999) {
			activity.showToast(result1.getMemo());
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
