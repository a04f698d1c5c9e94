/*
 * Handles the server reply to posting a comment on the image feed page. A reply with status 1000
 * carries the saved comment, and its id is copied into the local comment object. Then, if a user
 * is signed in, the world feed is told to refresh, and the user's own page is also told when they
 * published the feed. Status 9999 clears the stored user data. A network failure only logs and
 * hides the keyboard.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.KeyboardUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CommentSubmitCallback extends RequestCallBack<String> {
        final FeedDetailImageActivity activity;
        final FeedComment comment;

        CommentSubmitCallback(FeedDetailImageActivity activity, FeedComment feedComment) {
            super();
            this.activity = activity;
            comment = feedComment;
        }

        @Override
        public void onSuccess(ResponseInfo<String> it) {
            com.lidroid.xutils.util.LogUtils.d("result>>" + it.result);
            final ResultBean res = JSON.parseObject(it.result, ResultBean.class);
            if (res != null && 1000 == res.getResultStatus()) {
                // The comment built locally before sending has no server id yet; copying fcId here
                // ties the local object to the saved record.
                final FeedComment feedComment = JSON.parseObject(res.getResult(), FeedComment.class);
                comment.setFcId(feedComment.getFcId());
                final String uid = AppPrefs.getUid(activity);
                if (!TextUtils.isEmpty(uid)) {
                    activity.sendAction(AppConfig.actionRefreshWorld);
                    // Example: uid "42" with publisher "42" sends both broadcasts, while publisher
                    // "7" sends only the world refresh.
                    if (uid.equals(activity.feedInfo.getPublisherBO().getUserId())){
                        activity.sendRefreshMine(false);
                    }


                }
            } else if(res != null && res.getResultStatus() == 9999){
                CommonUtils.clearUserData(activity);
            } else if (res != null && 2014 == res.getResultStatus()) {

            } else if (res != null && 2020 == res.getResultStatus()) {

            }
        }

        @Override
        public void onFailure(HttpException error, String resultMsg) {
            com.lidroid.xutils.util.LogUtils.d("onFailure>>" + resultMsg);
            // The keyboard is closed even on failure, so the input doesn't stay open over the
            // page.
            KeyboardUtils.hideKeyboard(activity.commentEditText, activity);
        }
    }
