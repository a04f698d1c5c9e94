/*
 * Handles the server reply to joining AllHabitActivity.habitInfo. On status 1000 it marks the
 * habit as joined in memory, removes the guide view, opens the habit's statistics screen and
 * broadcasts a refresh. It then adds the habit and its id to the front of the joined-habit lists
 * kept in AppPrefs. Status 9999 toasts the server memo and clears user data. Other statuses, a
 * body that fails to parse, and transport failures only hide progress. Every branch ends with
 * hideProgress(false).
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class AllHabitJoinCallback extends RequestCallBack<String> {
    final AllHabitActivity activity;

    AllHabitJoinCallback(AllHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.activity.hideProgress(false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultBean bean = JSON.parseObject(responseInfo.result, ResultBean.class);
        LogUtils.d(new StringBuilder(String.valueOf("result>>")).append(bean != null ? bean.getResult() : null).toString());
        if (bean == null) {
            this.activity.hideProgress(false);
        } else if (1000 == bean.getResultStatus()) {
            this.activity.showToast("ヽ( ^∀^)ﾉ已加入，开始记录吧！");
            // The sign flag "0" and a 7-day target are set on the shared habitInfo before it is
            // passed to the statistics screen. The later setters run only after that screen has
            // been started.
            this.activity.habitInfo.setIsSign("0");
            this.activity.habitInfo.setUhTargetdays(7);
            this.activity.rootLayout.removeView(this.activity.guideView);
            this.activity.startActivityWithExtra(JoinedHabitStatisticsActivity.class, "habit", this.activity.habitInfo, -1);
            this.activity.sendRefreshHabit();
            ArrayList<HabitInfo> habitList = AppPrefs.getJoinedHabits(this.activity);
            ArrayList<String> habitIdList = AppPrefs.getJoinedHabitIds(this.activity);
            // AppPrefs can return null when nothing is stored yet, so empty lists are used instead
            // and the first join still saves.
            if (habitList == null) {
                habitList = new ArrayList();
            }
            if (habitIdList == null) {
                habitIdList = new ArrayList();
            }
            this.activity.habitInfo.setLatestRecordTime("尚未记录");
            this.activity.habitInfo.setHabitTotalNum(0);
            this.activity.habitInfo.setJoin(true);
            // Index 0 puts the newest join first in both lists, which keeps the habit list and the
            // id list in the same order.
            habitList.add(0, this.activity.habitInfo);
            habitIdList.add(0, this.activity.habitInfo.getHabitId());
            // Both lists are written back as JSON strings and replace the stored values.
            AppPrefs.setJoinedHabit(this.activity, JSON.toJSONString(habitList));
            AppPrefs.setJoinedHabitId(this.activity, JSON.toJSONString(habitIdList));
            this.activity.hideProgress(false);
        } else {
            if (bean.getResultStatus() == 9999) {
                this.activity.showToast(bean.getMemo());
                CommonUtils.clearUserData(this.activity);
            }
            this.activity.hideProgress(false);
        }
    }
}
