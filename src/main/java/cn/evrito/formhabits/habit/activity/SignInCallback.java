/*
 * Handles the server reply to a sign-in request by writing the outcome into habitInfo's sign flag
 * and passing it back through setHabitInfo. Status 1000 sets the flag to "1" and refreshes
 * progress. Status 9999 shows the server memo and clears stored user data. Any other status, a
 * null parse or a network failure sets the flag to "0".
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SignInCallback extends RequestCallBack<String> {
    final JoinedHabitDetailsActivity activity;

    SignInCallback(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
        ResultBean rstResp = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (rstResp != null) {
            if (1000 == rstResp.getResultStatus()) {
                activity.habitInfo.setIsSign("1");
                activity.setHabitInfo(activity.habitInfo);
                activity.refreshProgress();
            } else if (rstResp != null && rstResp.getResultStatus() == 9999) {
                activity.showToast(rstResp.getMemo());
                CommonUtils.clearUserData(activity);
            } else {
                activity.habitInfo.setIsSign("0");
                activity.setHabitInfo(activity.habitInfo);
            }
        } else {
            activity.habitInfo.setIsSign("0");
            activity.setHabitInfo(activity.habitInfo);
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }

    /**
     * After a network failure the user sees a retry toast, and the flag is set to "0", so
     * SendFeedClickListener will not open the feed screen.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        activity.showToast("签到失败,请稍后重试");
        activity.habitInfo.setIsSign("0");
        activity.setHabitInfo(activity.habitInfo);
    }
}
