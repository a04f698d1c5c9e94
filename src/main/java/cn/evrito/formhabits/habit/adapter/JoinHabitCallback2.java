/*
 * Handles the server reply to a join request sent by HabitListAdapter.joinHabit. On status 1000 it
 * sets the habit's initial local state and broadcasts a habit refresh. It then prepends the habit
 * and its id to the joined lists kept in AppPrefs, opens JoinedHabitStatisticsActivity and
 * finishes the current activity. Status 9999 shows the server memo and clears stored user data.
 * Other statuses and HTTP failures only hide the loading indicator.
 */
package cn.evrito.formhabits.habit.adapter;

import android.content.Intent;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.habit.activity.JoinedHabitStatisticsActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class JoinHabitCallback2 extends RequestCallBack<String> {

    final HabitListAdapter owner;
    final HabitInfo habit;

    JoinHabitCallback2(HabitListAdapter owner, HabitInfo habitInfo) {
        this.owner = owner;
        this.habit = habitInfo;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        // Loading is hidden before parsing, so it is dismissed even if the body fails to parse.
        owner.hideLoading();

        ResultBean resultBean = JSON.parseObject(result.result, ResultBean.class);//转换为对象
        LogUtils.d("result>>joinedHabit" + result.result);
        if (resultBean != null) {
            if (1000 == resultBean.getResultStatus()) {//加入习惯
                owner.showToast("ヽ( ^∀^)ﾉ已加入，开始记录吧！");
                this.habit.setIsSign("0");
                this.habit.setUhTargetdays(7);
                String uhId = resultBean.getResult();
                this.habit.setUhId(uhId);
                owner.sendHabitChangedBroadcast();

                ArrayList<HabitInfo> joinHabits = AppPrefs.getJoinedHabits(owner.activity3);
                ArrayList<String> joinHabitIds = AppPrefs.getJoinedHabitIds(owner.activity3);
                // Preferences may hold no list yet, so empty lists are created before inserting.
                if (joinHabits == null) {
                    joinHabits = new ArrayList<HabitInfo>();
                }
                if (joinHabitIds == null) {
                    joinHabitIds = new ArrayList<String>();
                }
                this.habit.setLatestRecordTime("尚未记录");
                this.habit.setHabitTotalNum(0);
                this.habit.setJoin(true);
                // Inserting at index 0 in both lists keeps them parallel, so a habit and its id
                // share an index. HabitListAdapter.getView relies on this when it swaps in stored
                // copies.
                joinHabits.add(0, this.habit);
                joinHabitIds.add(0, this.habit.getHabitId());
                // Both lists are saved as JSON strings under separate preference writes.
                AppPrefs.setJoinedHabit(owner.activity3, JSON.toJSONString(joinHabits));
                AppPrefs.setJoinedHabitId(owner.activity3, JSON.toJSONString(joinHabitIds));
                Intent intent = new Intent(owner.activity3, JoinedHabitStatisticsActivity.class);
                intent.putExtra("habit", this.habit);
                intent.putExtra("joined", "1");
                owner.activity3.startActivity(intent);
                // The current activity is finished after the statistics screen is started, so
                // going back does not return to it.
                owner.activity3.finish();

            } else if (resultBean.getResultStatus() == 9999) {
                owner.showToast(resultBean.getMemo());
                CommonUtils.clearUserData(owner.activity3);
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        owner.hideLoading();
    }
}
