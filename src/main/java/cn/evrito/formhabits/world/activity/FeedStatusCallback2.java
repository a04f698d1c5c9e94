/*
 * Handles the server reply to a thumbs-up change on the feed detail screen. Status 1000 or 999
 * broadcasts a world refresh, plus a refresh of the user's own list when the current user
 * published the feed. Status 9999 toasts the memo and clears stored user data. Any other status,
 * an unparsed reply or a network failure calls toggleThumbsUp again on the stored feed.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class FeedStatusCallback2 extends RequestCallBack<String> {
    final FeedInfoRes feedInfo;
    final  FeedDetailActivity activity;
    FeedStatusCallback2(FeedDetailActivity activity,FeedInfoRes feedInfo) {
        this.activity = activity;
        this.feedInfo = feedInfo;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        LogUtils.d("result>>" + response.result);
        ResultBean result = JSON.parseObject(response.result, ResultBean.class);
        if (result != null && 1000 == result.getResultStatus()) {
            String uid = AppPrefs.getUid(activity);
            if (!TextUtils.isEmpty(uid)) {
                activity.sendAction(AppConfig.actionRefreshWorld);
                // This reads activity.feedInfo, not the feedInfo held by this callback, so it uses
                // whatever feed the screen holds when the reply arrives.
                if (uid.equals(activity.feedInfo.getPublisherBO().getUserId())) {
                    activity.sendRefreshMine(false);
                }
            }
        } else if (result != null && 999 == result.getResultStatus()) {
            String uid = AppPrefs.getUid(activity);
            if (!TextUtils.isEmpty(uid)) {
                activity.sendAction(AppConfig.actionRefreshWorld);
                if (uid.equals(activity.feedInfo.getPublisherBO().getUserId())) {
                    activity.sendRefreshMine(false);
                }
            }
        } else if (result != null&&result.getResultStatus()==9999) {
            activity.showToast(result.getMemo());
            CommonUtils.clearUserData(activity);
        } else { // 点赞失败
            activity.toggleThumbsUp(feedInfo);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.showToast(s);
        LogUtils.d("result>>" + s);
        // A network failure toasts the HTTP message and then takes the same toggle path as a
        // rejected status.
        activity.toggleThumbsUp(feedInfo);
    }
}
