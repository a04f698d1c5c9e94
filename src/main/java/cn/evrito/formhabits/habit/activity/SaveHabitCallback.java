/*
 * Handles the server reply to saving a new habit from the build-habit screen. Any habitId in the
 * reply is copied onto the habit first, so the settings screen opened on status 1000 gets the
 * server's id. Status 9999 shows the server memo and clears stored user data, 2025 reports that
 * the habit already exists, and any other status or an unparseable body shows a generic failure.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

/** 扔到服务器 */
class SaveHabitCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final BuildHabitActivity activity;

    final HabitInfo habit;

    SaveHabitCallback(BuildHabitActivity activity, HabitInfo habit) {
        this.activity = activity;
        this.habit = habit;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.d("SendStrHabit>>" + "result>>" + responseInfo.result);
        ResultBean result = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (result != null) {
            // Copied even when the status is not 1000.
            if (result.getHabitId() != null) {
                habit.setHabitId(result.getHabitId());
            }
            if (1000 == result.getResultStatus()) {

                // PICK_IMAGE_REQUEST_CODE is reused here as the result code handed back to the
                // caller.
                activity.setResult(BuildHabitActivity.PICK_IMAGE_REQUEST_CODE);
                activity.sendRefreshHabit();
                activity.startActivityWithExtra(HabitSettingActivity.class, "select_habit", habit, -1);
                activity.finish();
            } else if (result.getResultStatus() == 9999) {
                activity.showToast(result.getMemo());
                CommonUtils.clearUserData(activity);
            } else if (result.getResultStatus() == 2025) {
                activity.showToast("该习惯已经存在,请重写编辑");
            } else {
                activity.showToast("失败！");
            }
        } else {
            activity.showToast("失败！");
        }
        // Runs after every branch, including the one that already called finish(); onFailure also
        // hides the indicator.
        activity.hideProgress();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.showToast(msg);
        activity.hideProgress();
    }
}
