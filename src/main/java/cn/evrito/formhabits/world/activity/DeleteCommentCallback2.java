/*
 * Handles the server reply to a comment deletion. On status 1000 it removes the entry at the
 * stored index from the feed's comment list and redraws the comments. Status 9999 clears stored
 * user data.
 */
package cn.evrito.formhabits.world.activity;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class DeleteCommentCallback2 extends RequestCallBack<String> {
    final FeedInfoRes feedInfo ;
    final int position;
    final  FeedDetailActivity activity;

    DeleteCommentCallback2(FeedDetailActivity activity, FeedInfoRes feedInfo,int position) {
        this.activity = activity;
        this.feedInfo = feedInfo;
        this.position = position;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        LogUtils.d("result>>" + response.result);
        ResultBean result = JSON.parseObject(response.result, ResultBean.class);
        if (result != null) {
            // The memo is toasted for every parsed reply, whatever its status.
            activity.showToast(result.getMemo());
            if (1000 == result.getResultStatus()) {
                // The index was captured when the delete was requested. For example, position 3
                // with a three-entry list skips the removal, but the comments are still redrawn.
                if ((feedInfo != null) && (feedInfo.getFeedCommentList() != null) && (feedInfo.getFeedCommentList().size() > position)) {
                    feedInfo.getFeedCommentList().remove(position);
                }
                activity.refreshComments();
            } else if (result.getResultStatus()==9999) {
                activity.showToast(result.getMemo());
                CommonUtils.clearUserData(activity);
            }
        }
        // Runs even when parsing yields null, so the progress indicator is hidden after every
        // reply that reaches this method.
        activity.hideProgress();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.showToast(s);
        activity.hideProgress();
    }
}
