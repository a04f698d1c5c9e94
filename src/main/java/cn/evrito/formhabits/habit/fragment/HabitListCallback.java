/*
 * Handles the reply that lists the user's joined habits for HabitFrag. Under status 1000, a JSON
 * array result that differs from the cached copy is written to the data cache and parsed into the
 * habit list, which is then shown. The list is also saved to preferences, both whole and as a list
 * of habit ids. An unchanged result does nothing. Status 9999 shows the memo and clears user data,
 * and a failed request is only logged.
 */
package cn.evrito.formhabits.habit.fragment;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class HabitListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final HabitFrag fragment;

    HabitListCallback(HabitFrag  frag) { this.fragment = frag; }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        ResultBean result = JSON.parseObject(response.result,
                ResultBean.class);
        com.lidroid.xutils.util.LogUtils.d("result>>" + response.result);
        if (result != null && 1000 == result.getResultStatus()) {
            if (!TextUtils.isEmpty(result.getResult())
                    && result.getResult().startsWith("[")) {
                // Comparing with the cached JSON skips reparsing and redrawing when the server
                // returns the same list; the two strings must match exactly for the skip to
                // happen.
                if (!result.getResult().equals(this.fragment.cachedHabits)) {
                    // With no data cache, nothing is stored, parsed or shown, even for a new list.
                    if(this.fragment.dataCache != null) {
                        this.fragment.dataCache.put("getMyHabits", result.getResult());
                        this.fragment.habitList = (ArrayList) JSON.parseArray(result.getResult(), HabitInfo.class);
                        this.fragment.refreshHabitView();
                        // Joined habit ids are saved as a JSON array, e.g. habits 3 and 7 give
                        // ["3","7"].
                        ArrayList<String> habitIds = new ArrayList<String>();
                        for(HabitInfo habit : this.fragment.habitList) {
                            habitIds.add(habit.getHabitId());
                        }
                        AppPrefs.setJoinedHabitId(this.fragment.activity, JSON.toJSONString(habitIds));
                        AppPrefs.setJoinedHabit(this.fragment.activity,result.getResult());
                    }
                }
            }
        } else if (result != null && result.getResultStatus() == 9999) {
            this.fragment.showToast(result.getMemo());
            CommonUtils.clearUserData(this.fragment.activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        com.lidroid.xutils.util.LogUtils.d("result_failure>>" + message);
    }

}
