/*
 * Handles the server reply to deleting one comment from a FeedDetailImageActivity feed. A parsed
 * reply always has its memo shown; status 1000 removes the comment at commentIndex from the local
 * list and refreshes the comments, while 9999 clears stored user data. Both the success and
 * failure paths end by posting a task through AsyncRun that hides the progress.
 */
package cn.evrito.formhabits.world.activity;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.ResultBean;

import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.qiniu.android.utils.AsyncRun;

class DeleteCommentCallback extends RequestCallBack<String> {

	final FeedDetailImageActivity activity;
	final FeedInfoRes feedInfo;
	final int commentIndex;

	DeleteCommentCallback(FeedDetailImageActivity activity, FeedInfoRes feedInfo, int commentIndex) {
		super();
		this.activity = activity;
		this.feedInfo = feedInfo;
		this.commentIndex = commentIndex;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
		ResultBean rb = JSON.parseObject(responseInfo.result, ResultBean.class);
		if (rb != null) {
			activity.showToast(rb.getMemo());
			if (1000 == rb.getResultStatus()) {
				// The null and size checks skip the removal when the index is past the end, for
				// example index 3 with 3 comments, yet refreshComments still runs.
				if (feedInfo != null && feedInfo.getFeedCommentList() != null && feedInfo.getFeedCommentList().size() > commentIndex) {
					feedInfo.getFeedCommentList().remove(commentIndex);
				}
				activity.refreshComments();
			} else if (rb.getResultStatus() == 9999) {
				activity.showToast(rb.getMemo());
				CommonUtils.clearUserData(activity);
			}
		}
		AsyncRun.run(new CommentDeleteDismissTask(this));
	}

	@Override
	public void onFailure(HttpException ex, String error) {
		activity.showToast(error);
		AsyncRun.run(new CommentDeleteFailDismissTask(this));
	}

}
