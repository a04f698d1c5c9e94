/*
 * Handles the server reply to a thumbs-up change on the image feed page. Statuses 1000 and 999 are
 * both treated as accepted: with a user signed in, the world feed is told to refresh, and the
 * user's own page is also told when they published the feed. Status 9999 shows the server memo and
 * clears stored user data. Any other reply, and any network failure, calls toggleThumbsUp on the
 * feed again, repeating the call ImagePraiseClickListener makes right after sending.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FeedStatusCallback extends RequestCallBack<String> {

        final FeedDetailImageActivity activity;
        /**
         * This is the feed captured when the request was sent. Only the toggle uses it; the
         * publisher check reads activity.feedInfo instead.
         */
        final FeedInfoRes feedInfo;

        FeedStatusCallback(FeedDetailImageActivity activity, FeedInfoRes feed) {
            super();
            this.activity = activity;
            feedInfo = feed;
        }

        @Override
        public void onSuccess(ResponseInfo<String> it) {
            com.lidroid.xutils.util.LogUtils.d("result>>" + it.result);
            final ResultBean res = JSON.parseObject(it.result, ResultBean.class);
            if (res != null && 1000 == res.getResultStatus()) {
                final String uid = AppPrefs.getUid(activity);
                if (!TextUtils.isEmpty(uid)) {
                    activity.sendAction(AppConfig.actionRefreshWorld);
                    if (uid.equals(activity.feedInfo.getPublisherBO().getUserId())){
                        activity.sendRefreshMine(false);
                    }
                }
            } else if (res != null && 999 == res.getResultStatus()) {
                final String uid = AppPrefs.getUid(activity);
                if (!TextUtils.isEmpty(uid)) {
                    activity.sendAction(AppConfig.actionRefreshWorld);
                    if (uid.equals(activity.feedInfo.getPublisherBO().getUserId())){
                        activity.sendRefreshMine(false);
                    }
                }
            } else if(res != null && res.getResultStatus() == 9999){
                activity.showToast(res.getMemo());
                CommonUtils.clearUserData(activity);
            } else {
                // Example: a status such as 2014, or a null parse result, lands here and toggles
                // the captured feed once more.
                activity.toggleThumbsUp(feedInfo);
            }
        }

        @Override
        public void onFailure(HttpException httpException, String error) {
            activity.showToast(error);
            com.lidroid.xutils.util.LogUtils.d("result>>" + error);
            // The server's error text is shown as is, and then the feed is toggled just as for a
            // refused reply.
            activity.toggleThumbsUp(feedInfo);
        }
    }
