/*
 * Handles the server reply to a join request. The body is parsed as a ResultBean. Status 1000
 * means joined: a refresh broadcast goes out, the habit is reset to fresh counters and stored at
 * the front of the cached joined lists, and the statistics screen replaces the current activity.
 * Status 9999 shows the server memo and clears user data, other statuses do nothing, and a network
 * failure shows a retry toast.
 */
package cn.evrito.formhabits.habit.adapter;

import android.content.Intent;
import android.widget.Toast;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.habit.activity.JoinedHabitStatisticsActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class JoinHabitCallback extends RequestCallBack<String> {
    final SearchHabitAdapter adapter;
    final HabitInfo habit;

    JoinHabitCallback(SearchHabitAdapter adapter, HabitInfo habitInfo) {
        this.adapter = adapter;
        this.habit = habitInfo;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        ResultBean resultBean = JSON.parseObject(result.result,
                ResultBean.class);
        com.lidroid.xutils.util.LogUtils.d("result>>" + (resultBean != null ? resultBean.getResult() : null));
        if (resultBean != null) {
            if (1000 == resultBean.getResultStatus()) {
                Toast.makeText(adapter.activity, "ヽ( ^∀^)ﾉ已加入，开始记录吧！", Toast.LENGTH_SHORT).show();
                adapter.sendRefreshBroadcast();
                // 存入sharepreference
                ArrayList<HabitInfo> joinedHabits = AppPrefs.
                        getJoinedHabits(adapter.activity);
                ArrayList<String> joinedHabitsId = AppPrefs.
                        getJoinedHabitIds(adapter.activity);
                // Either stored list may come back null; an empty list is used so the inserts
                // below work.
                if (joinedHabits == null) {
                    joinedHabits = new ArrayList<>();
                }
                if (joinedHabitsId == null) {
                    joinedHabitsId = new ArrayList<>();
                }
                // Fresh counters for a newly joined habit: no record yet, zero days so far and a
                // seven-day target.
                habit.setLatestRecordTime("尚未记录");
                habit.setHabitTotalNum(0);
                habit.setUhTotaldays(0);
                habit.setUhTargetdays(7);
                habit.setJoin(true);
                // Both lists get the new entry at index 0, so the newest join comes first in each.
                joinedHabits.add(0, habit);
                joinedHabitsId.add(0, habit.getHabitId());

                // Both lists are written back as JSON strings, replacing the stored values.
                AppPrefs.setJoinedHabit(adapter.activity,
                        JSON.toJSONString(joinedHabits));
                AppPrefs.setJoinedHabitId(adapter.activity,
                        JSON.toJSONString(joinedHabitsId));
                Intent intent = new Intent(adapter.activity
                        , JoinedHabitStatisticsActivity.class);
                intent.putExtra("habit", habit);
                intent.putExtra("joined", "1");
                adapter.activity.startActivity(intent);
                // The calling activity is finished, so pressing back does not return to the list
                // where the join started.
                adapter.activity.finish();

            } else if (resultBean.getResultStatus() == 9999) {
                Toast.makeText(adapter.activity, resultBean.getMemo(),
                        Toast.LENGTH_SHORT).show();
                CommonUtils.clearUserData(adapter.activity);
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(adapter.activity, "加入失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
