/*
 * Shows the results of a habit search on SearchHabitActivity. A status-1000 reply whose result
 * starts with "[" is parsed into HabitInfo objects. These replace searchResults, and a new
 * SearchHabitAdapter over them is set on resultListView. Status 9999 toasts the server memo and
 * clears user data. Every outcome, including a transport failure, ends with hideProgress(true).
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.habit.adapter.SearchHabitAdapter;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class SearchHabitSearchCallback extends RequestCallBack<String> {
    final SearchHabitActivity activity;

    SearchHabitSearchCallback(SearchHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.activity.hideProgress(true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultBean bean = JSON.parseObject(responseInfo.result, ResultBean.class);
        LogUtils.d(new StringBuilder(String.valueOf("result>>searchHabit")).append(responseInfo.result).toString());
        if (bean != null && 1000 == bean.getResultStatus()) {
            // An empty or non-array result leaves the earlier results on screen instead of
            // clearing them.
            if (!(TextUtils.isEmpty(bean.getResult()) || !bean.getResult().startsWith("["))) {
                ArrayList<HabitInfo> tempList = (ArrayList)JSON.parseArray(bean.getResult(), HabitInfo.class);
                // A null parse result keeps the previous list and adapter.
                if (tempList != null) {
                    this.activity.searchResults = tempList;
                    this.activity.habitAdapter = new SearchHabitAdapter(this.activity.searchResults, this.activity);
                    this.activity.resultListView.setAdapter(this.activity.habitAdapter);
                }
            }
        } else if (bean != null && bean.getResultStatus() == 9999) {
            this.activity.showToast(bean.getMemo());
            CommonUtils.clearUserData(this.activity);
        }
        this.activity.hideProgress(true);
    }
}
