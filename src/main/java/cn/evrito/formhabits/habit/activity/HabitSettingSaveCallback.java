/*
 * Handles the reply to saving a habit's target days from HabitDaysActivity. Status 1000 confirms
 * to the user, refreshes listeners, returns the new day count to the caller and closes the screen.
 * Status 9999 shows the server memo and then a retry message. Other statuses just hide progress,
 * and a network failure hides progress and shows an error toast.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;

import cn.evrito.formhabits.bean.ResultBean;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class HabitSettingSaveCallback extends RequestCallBack<String> {
    final HabitDaysActivity activity;

    HabitSettingSaveCallback(HabitDaysActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
        ResultBean resultBean = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (resultBean != null) {
            if (1000 == resultBean.getResultStatus()) {
                activity.showToast("设置成功");
                activity.hideProgress();
                Intent intent = new Intent();
                // The "read" broadcast carries the new targetDays. The "getMyHabitFeed" + habitId
                // entry is removed from habitHelper so it no longer holds the old value.
                intent.setAction("read");
                intent.putExtra("targetDays", activity.selectedDays);
                activity.habitHelper.remove("getMyHabitFeed" + activity.habitId);
                activity.sendBroadcast(intent);
                activity.sendRefreshHabit();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("insistDays", activity.selectedDays);
                // The result code is 5 when type is "HabitSettingActivity" and 6 otherwise, and
                // both carry insistDays. HabitSettingDaysListener launches this screen with that
                // type and request code 5.
                if ("HabitSettingActivity".equals(activity.type)) {
                    activity.setResult(5, resultIntent);
                } else {
                    activity.setResult(6, resultIntent);
                }
                activity.finish();
            } else if (resultBean.getResultStatus() == 9999) {
                activity.hideProgress();
                activity.showToast(resultBean.getMemo());
                activity.showToast("设置失败，请重新输入");
            } else {
                activity.hideProgress();
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.hideProgress();
        activity.showToast("服务器异常请稍后重试");
    }
}
