/*
 * Handles the reply to posting a feed entry from SendFeedActivity. Status 1000 broadcasts
 * refreshes of the habit feed, the mine page and its cache. Status 9999 toasts the server memo and
 * clears user data. Any other status, a body that fails to parse, or a transport failure shows a
 * toast and calls updateLocalFeed.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SendFeedPostCallback extends RequestCallBack<String> {
    final SendFeedActivity activity;

    SendFeedPostCallback(SendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String result) {
        // On a transport failure, the toast text is the failure message passed in by the HTTP
        // library.
        this.activity.showToast(result);
        this.activity.updateLocalFeed();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(new StringBuilder(String.valueOf("result>>")).append(responseInfo.result).toString());
        ResultBean bean = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (bean != null) {
            if (1000 == bean.getResultStatus()) {
                this.activity.sendRefreshMyHabitFeed();
                this.activity.sendRefreshMine(false);
                // Here sendRefreshMine(false) runs before sendRefreshMineCache, which is the reverse
                // of the order in the upload success task.
                this.activity.sendRefreshMineCache();
            } else if (bean.getResultStatus() == 9999) {
                this.activity.showToast(bean.getMemo());
                CommonUtils.clearUserData(this.activity);
            } else {
                // The failure paths call updateLocalFeed; the 9999 path does not.
                this.activity.showToast("失败！");
                this.activity.updateLocalFeed();
            }
        } else {
            this.activity.showToast("失败！");
            this.activity.updateLocalFeed();
        }
    }
}
