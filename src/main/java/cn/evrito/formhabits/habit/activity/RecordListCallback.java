/*
 * Handles the reply to the habit record list request: a changed JSON result is cached, parsed into
 * RecordData objects and passed to parseRecords.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.RecordData;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class RecordListCallback extends RequestCallBack<String> {
    final JoinedHabitStatisticsActivity activity;

    RecordListCallback(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> resp) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + resp.result);
        ResultBean re = JSON.parseObject(resp.result, ResultBean.class);
        if (re != null && 1000 == re.getResultStatus()) {
            // Comparing the raw JSON with jsonRecords skips the cache write and re-parse when the
            // server returns the same text; the cache key joins the habit's uhId and weekDate.
            if (!re.getResult().equals(activity.jsonRecords)) {
                activity.cache.put("getUserHabitRecordList" + activity.habitInfo.getUhId() + activity.weekDate, re.getResult());
                activity.records = (ArrayList<RecordData>) JSON.parseArray(re.getResult(), RecordData.class);
                activity.parseRecords();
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
        // On a network failure parseRecords still runs, working on whatever records the activity
        // already holds.
        activity.parseRecords();
    }

}
