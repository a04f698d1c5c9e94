/*
 * Applies a fetched feed-detail reply to FeedDetailImageActivity. On status 1000 it stores the
 * parsed FeedInfoRes on the activity. updateView then compares the raw JSON with cachedFeedJson
 * and, only when they differ, writes the JSON to cacheManager under a key built from the feed id
 * and rebinds the views. Status 9999 clears stored user data.
 */
package cn.evrito.formhabits.world.activity;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.ResultBean;

import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Loads feed details; refresh makes hideProgress(true) run after both success and failure.
 */
class FeedDetailLoadCallback extends RequestCallBack<String> {

	final FeedDetailImageActivity activity;
	final boolean refresh;

	FeedDetailLoadCallback(FeedDetailImageActivity activity, boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
		ResultBean rb = JSON.parseObject(responseInfo.result, ResultBean.class);
		if (rb != null) {
			if (1000 == rb.getResultStatus()) {
				// feedInfo has to be assigned before updateView runs, because the cache key reads
				// activity.feedInfo.getFeedId().
				activity.feedInfo = JSON.parseObject(rb.getResult(), FeedInfoRes.class);
				updateView(rb.getResult());
			} else if (rb.getResultStatus() == 9999) {
				activity.showToast(rb.getMemo());
				CommonUtils.clearUserData(activity);
			}
		}
		if (refresh) {
			activity.hideProgress(true);
		}
	}

	@Override
	public void onFailure(HttpException e, String s) {
		com.lidroid.xutils.util.LogUtils.d("onFailure>>" + s);
		if (refresh) {
			activity.hideProgress(true);
		}
	}

	// Caches and rebinds only when the response differs from the cached one
	private void updateView(String json) {
		if (json.equals(activity.cachedFeedJson))
			return;
		// The key is the fixed prefix plus the feed id, so a feed id of 42 gives the key
		// getFeedDetails42.
		activity.cacheManager.put("getFeedDetails" + activity.feedInfo.getFeedId(), json);
		activity.bindViews();
	}
}
