/*
 * Handles the server reply to a habit edit sent from ModifyHabitActivity without an image upload.
 * Status 1000 broadcasts the new name under action "title", calls sendRefreshHabit and finishes.
 * Status 9999 shows the memo and clears user data. Any other status, and a body that parses to
 * null, shows a failure toast. Success and failure paths both end by hiding progress.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;

import cn.evrito.formhabits.bean.ResultBean;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.evrito.formhabits.util.CommonUtils;

/**修改习惯回调
 */
class ModifyHabitCallback extends RequestCallBack<String> {
    final ModifyHabitActivity activity;
    ModifyHabitCallback(ModifyHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d("SendStrHabit" + ">>" + "result" + ">>" + responseInfo.result);
        ResultBean ticketBean = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (ticketBean != null) {
            if (1000 == ticketBean.getResultStatus()) {
                Intent intent = new Intent();
                intent.setAction("title");
                // The name is read from the edit text when the reply arrives, so it is whatever
                // the field holds at that moment.
                intent.putExtra("habitName", activity.habitNameEdit.getText().toString());
                activity.sendBroadcast(intent);

                activity.sendRefreshHabit();
                activity.finish();
            } else if (ticketBean.getResultStatus() == 9999) {
                activity.showToast(ticketBean.getMemo());
                CommonUtils.clearUserData(activity);
            } else {
                activity.showToast("失败！");

            }
        } else {
            activity.showToast("失败！");
        }
        activity.hideProgress();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.showToast(s);
        activity.hideProgress();
    }
}
