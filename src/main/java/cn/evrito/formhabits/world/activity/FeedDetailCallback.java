/*
 * Handles the reply when the feed detail is loaded. On status 1000 it replaces the activity's
 * feedInfo with the parsed feed, caches the raw JSON and rebuilds the views. Status 9999 toasts
 * the memo and clears stored user data. For a refresh, the progress indicator is hidden on either
 * outcome by a task handed to AsyncRun.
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
import com.qiniu.android.utils.AsyncRun;

class FeedDetailCallback extends RequestCallBack<String> {
    final boolean refresh;
    final FeedDetailActivity activity;
    FeedDetailCallback(FeedDetailActivity activity,boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        LogUtils.d("result>>" + response.result);
        ResultBean result = JSON.parseObject(response.result, ResultBean.class);
        if (result != null) {
            if (1000 == result.getResultStatus()) {
                // feedInfo is replaced before the comparison, so it is updated even when the
                // content turns out to be unchanged.
                activity. feedInfo = JSON.parseObject(result.getResult(), FeedInfoRes.class);
                // 内容变化时才缓存并重新绑定视图
                if (!result.getResult().equals(activity.cachedFeedJson)) {
                    // The key is built from the newly parsed feed's id, for example
                    // "getFeedDetails" followed by that id.
                    activity.cache.put("getFeedDetails" + activity.feedInfo.getFeedId(), result.getResult());
                    activity.initViews();
                }
            } else if (result.getResultStatus() == 9999) {
                activity.showToast(result.getMemo());
                CommonUtils.clearUserData(activity);
            }
        }
        // This runs after every parsed status, including a null result, so a refresh always ends
        // its spinner here.
        if (refresh) {
            AsyncRun.run(new SuccessDismissTask(this));
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.d("onFailure>>" + s);
        if (refresh) {
            AsyncRun.run(new FailureDismissTask(this));
        }
    }
}
