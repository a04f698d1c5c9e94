/*
 * Parses the reply as a ResultBean and branches on its status. Status 1000 fills the habit list,
 * 9999 shows the memo and clears the stored user data, and any other status leaves the screen as
 * it is. The rows are a plain text adapter over the habit names. A network failure only logs and
 * shows the empty layout.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.TodayHabitInfo;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the joined-habits reply for TodayHabitActivity: the head view, one row per habit and the
 * bottom view, or the empty layout when there is no habit.
 */
class HabitListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final TodayHabitActivity activity;

    HabitListCallback(TodayHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        ResultBean result = JSON.parseObject(response.result, ResultBean.class);
        com.lidroid.xutils.util.LogUtils.d("result>>" + response.result);
        if (result != null && 1000 == result.getResultStatus()) {
            List<TodayHabitInfo> habits = new ArrayList<TodayHabitInfo>();
            // The result is parsed as an array only when it is non-empty and starts with "["; an
            // empty string or an object leaves the empty list, so the empty layout shows.
            if (!TextUtils.isEmpty(result.getResult()) && result.getResult().startsWith("[")) {
                habits = JSON.parseArray(result.getResult(), TodayHabitInfo.class);
            }
            List<String> names = new ArrayList<String>();
            for (TodayHabitInfo habit : habits) {
                names.add(habit.getHabitName());
            }
            // Head and bottom views go in before the adapter, once per reply.
            if (activity.habitListView.getHeaderViewsCount() == 0) {
                // Because the header count is checked, the head and bottom views stay attached
                // after the first reply and later replies only swap the adapter.
                activity.habitListView.addHeaderView(activity.headView);
                activity.habitListView.addFooterView(activity.bottomView);
            }
            activity.habitListView.setAdapter(new ArrayAdapter<String>(activity,
                    android.R.layout.simple_list_item_1, names));
            // For example, a result of "[]" gives zero names, so the empty layout becomes VISIBLE
            // over the still-attached head and bottom views.
            activity.emptyLayout.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (result != null && result.getResultStatus() == 9999) {
            activity.showToast(result.getMemo());
            // This branch leaves the list and the empty layout untouched.
            CommonUtils.clearUserData(activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        com.lidroid.xutils.util.LogUtils.d("result_failure>>" + message);
        // The list keeps whatever adapter it had before; only the empty layout is shown over it.
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }
}
