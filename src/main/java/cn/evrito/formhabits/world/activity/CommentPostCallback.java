/*
 * Handles the server reply after a new comment is posted from the feed detail screen. On status
 * 1000 it copies the server-assigned id onto the local FeedComment and broadcasts a world refresh
 * for a signed-in user. Status 9999 clears stored user data. A network failure only logs and hides
 * the soft keyboard.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.KeyboardUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class CommentPostCallback extends RequestCallBack<String> {
    final FeedComment comment;
    final FeedDetailActivity activity;
    CommentPostCallback(FeedDetailActivity activity,FeedComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        LogUtils.d("result>>" + response.result);
        ResultBean result = JSON.parseObject(response.result, ResultBean.class);
        if (result != null) {
            if (1000 == result.getResultStatus()) {
                // The result field is itself a JSON string, so it is parsed a second time, and
                // only its fcId is taken from it.
                FeedComment createdFeedComment = JSON.parseObject(result.getResult(), FeedComment.class);
                comment.setFcId(createdFeedComment.getFcId());
                String uid = AppPrefs.getUid(activity);
                // A null or empty uid skips both refresh broadcasts.
                if (!TextUtils.isEmpty(uid)) {
                    activity.sendAction(AppConfig.actionRefreshWorld);
                    // The uid is compared with the feed publisher's id, not the commenter's, so a
                    // comment on someone else's feed sends only the world refresh.
                    if (uid.equals(activity.feedInfo.getPublisherBO().getUserId())) {
                        activity.sendRefreshMine(false);
                    }
                }
            } else if (result != null && result.getResultStatus() == 9999) {
                CommonUtils.clearUserData(activity);
            } else if (2014 == result.getResultStatus()) {
            } else if (2020 == result.getResultStatus()) {
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.d("onFailure>>" + s);
        // This reads activity.commentEdit, so that field must already be set when a request fails.
        KeyboardUtils.hideKeyboard(activity.commentEdit, activity);
    }
}
