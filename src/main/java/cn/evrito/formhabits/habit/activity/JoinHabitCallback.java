/*
 * Handles the reply to joining a habit from HabitDetailsActivity. On status 1000 it updates
 * habitInfo, prepends it and its id to the joined lists kept in AppPrefs, opens
 * JoinedHabitStatisticsActivity and finishes. On 9999 it shows the server memo and clears user
 * data through CommonUtils. Every successful callback ends with hideProgress(), and a failed
 * request hides progress with a network-error toast.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class JoinHabitCallback extends RequestCallBack<String> {
    final HabitDetailsActivity activity;

    JoinHabitCallback(HabitDetailsActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultBean resultBean = JSON.parseObject(responseInfo.result, ResultBean.class);
        com.lidroid.xutils.util.LogUtils.d("result>>" + (resultBean != null ? resultBean.getResult() : null));
        if (resultBean != null) {
            if (1000 == resultBean.getResultStatus()) {
                activity.showToast("ヽ( ^∀^)ﾉ已加入，开始记录吧！");
                activity.joinBottomView.setVisibility(View.GONE);
                // A new membership starts with 7 target days, and the result text is used as the
                // new uhId.
                activity.habitInfo.setUhTargetdays(7);
                activity.habitInfo.setUhId(resultBean.getResult());
                activity.sendRefreshHabit();
                ArrayList habits = AppPrefs.getJoinedHabits(activity);
                ArrayList<String> ids = AppPrefs.getJoinedHabitIds(activity);
                // When nothing is stored yet, the lists start empty, so the first joined habit can
                // still be saved.
                if (habits == null) {
                    habits = new ArrayList<>();
                }
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                //添加后将新的习惯保存到本地
                activity.habitInfo.setLatestRecordTime("尚未记录");
                activity.habitInfo.setHabitTotalNum(0);
                activity.habitInfo.setJoin(true);//加过
                // Both lists get the new entry at index 0, which keeps habits and ids aligned with
                // the newest join first.
                habits.add(0, activity.habitInfo);
                ids.add(0, activity.habitInfo.getHabitId());
                AppPrefs.setJoinedHabit(activity, JSON.toJSONString(habits));
                AppPrefs.setJoinedHabitId(activity, JSON.toJSONString(ids));
                Intent intent = new Intent(activity, JoinedHabitStatisticsActivity.class);
                intent.putExtra("habit", activity.habitInfo);
                intent.putExtra("joined", "1");
                activity.startActivity(intent);
                activity.finish();
            } else if (resultBean.getResultStatus() == 9999) {
                activity.showToast(resultBean.getMemo());
                CommonUtils.clearUserData(activity);
            }
        }
        // This also runs after finish() above, and a null parse result skips straight to it.
        activity.hideProgress();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.hideProgress();
        activity.showToast("加入失败，请检查网络后重试");
    }
}
