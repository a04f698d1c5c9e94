/*
 * Receives the reply to the feed delete that ShareCompletionListener sends, reaching the
 * FeedDetailActivity through owner.owner. Besides the 1000 and 9999 branches, any other status or
 * an unparsable reply shows a failure toast, and a network failure shows an error toast. Every
 * path ends by hiding the progress that ShareCompletionListener showed before the request.
 */
package cn.evrito.formhabits.world.activity;

import android.widget.Toast;

import cn.evrito.formhabits.bean.ResultBean;

import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DeleteFeedCallback2 extends RequestCallBack<String> {

	final ShareCompletionListener owner;

	DeleteFeedCallback2(ShareCompletionListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		ResultBean rb = JSON.parseObject(responseInfo.result, ResultBean.class);
		com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
		// Only status 1000 finishes the screen and calls sendRefreshMine(false); 9999 clears the
		// stored user data.
		if (rb != null && 1000 == rb.getResultStatus()) {
			owner.owner.activity.finish();
			Toast.makeText(owner.owner.activity, "删除成功", Toast.LENGTH_SHORT).show();
			owner.owner.activity.sendRefreshMine(false);
		} else if (rb != null && rb.getResultStatus() == 9999) {
			owner.owner.activity.showToast(rb.getMemo());
			CommonUtils.clearUserData(owner.owner.activity);
		} else
			Toast.makeText(owner.owner.activity, "删除失败", Toast.LENGTH_SHORT).show();
		// In the success case this runs after finish(), so the progress is still dismissed while
		// the screen is closing.
		owner.owner.activity.hideProgress();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(owner.owner.activity, "删除出错", Toast.LENGTH_SHORT).show();
		owner.owner.activity.hideProgress();
	}

}
