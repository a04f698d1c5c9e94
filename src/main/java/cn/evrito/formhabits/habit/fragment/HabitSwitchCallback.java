/*
 * Handles the reply to a habit request from HabitFrag. Status 1000 sends the login, reset-title
 * (with false) and feed-changed broadcasts. Status 9999 shows the server memo and clears user
 * data. Any other status, a null parse result or a failed request shows a toast and calls
 * updateFeedCache.
 */
package cn.evrito.formhabits.habit.fragment;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

class HabitSwitchCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final HabitFrag fragment;

    HabitSwitchCallback(HabitFrag  frag) { this.fragment = frag; }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + response.result);
        ResultBean result = JSON.parseObject(response.result,ResultBean.class);
        if (result != null) {
            if (1000 == result.getResultStatus()) {
                this.fragment.sendLoginBroadcast();
                this.fragment.sendResetTitleBroadcast(false);
                this.fragment.sendFeedChangedBroadcast();
            } else if (result.getResultStatus() == 9999) {
                this.fragment.showToast(result.getMemo());
                CommonUtils.clearUserData(this.fragment.getActivity());
            } else {
                this.fragment.showToast("失败！");
                this.fragment.updateFeedCache();
            }
        } else {
            this.fragment.showToast("失败！");
            this.fragment.updateFeedCache();
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        // Here the toast carries the library's failure message instead of the fixed text used
        // above.
        this.fragment.showToast(message);
        this.fragment.updateFeedCache();
    }
}
