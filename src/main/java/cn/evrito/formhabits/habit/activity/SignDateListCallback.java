/*
 * Handles the reply to the monthly sign date request: a changed JSON result is cached under the
 * habit's uhId and signMonth, parsed into SignDate objects and marked on the month picker.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.SignDate;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class SignDateListCallback extends RequestCallBack<String> {
    final JoinedHabitStatisticsActivity activity;

    SignDateListCallback(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> resp) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + resp.result);
        ResultBean re = JSON.parseObject(resp.result, ResultBean.class);
        if (re != null && 1000 == re.getResultStatus()) {
            // Text equal to jsonSignDates means nothing changed, so the cache write and the picker
            // update are both skipped.
            if (!re.getResult().equals(activity.jsonSignDates)) {
                activity.cache.put("getUserHabitSignList" + activity.habitInfo.getUhId() + activity.signMonth, re.getResult());
                activity.signDates = (ArrayList<SignDate>) JSON.parseArray(re.getResult(), SignDate.class);
                activity.monthPicker.setSelectedDate(activity.signDates);
            }
        } else if (re != null && re.getResultStatus() == 9999) {
            // Status 9999 shows the server memo and clears stored user data.
            activity.showToast(re.getMemo());
            CommonUtils.clearUserData(activity);
        }
    }

    @Override
    public void onFailure(HttpException msg, String error) {
        com.lidroid.xutils.util.LogUtils.d(">>>Failure" + error);
        // On failure null is passed to setSelectedDate instead of the earlier signDates list.
        activity.monthPicker.setSelectedDate(null);
    }

}
