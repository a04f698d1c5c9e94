/*
 * Fills the recommended-habit tags on SearchHabitActivity from the server. Only a status-1000
 * reply whose result is a non-empty string beginning with "[" is parsed, as a list of
 * RecHabitInfo. That list replaces activity.recHabitList and is handed to tagView. Any other
 * reply, or a transport failure, keeps the previous list and tags.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.RecHabitInfo;
import cn.evrito.formhabits.bean.ResultBean;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class SearchHabitRecCallback extends RequestCallBack<String> {
    final SearchHabitActivity activity;

    SearchHabitRecCallback(SearchHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.e(new StringBuilder(String.valueOf("result>> recHabit")).append(responseInfo.result).toString());
        ResultBean bean = JSON.parseObject(responseInfo.result, ResultBean.class);
        // The "[" check means parseArray runs only on a result that begins like a JSON array.
        if (!(bean == null || 1000 != bean.getResultStatus() || TextUtils.isEmpty(bean.getResult()) || !bean.getResult().startsWith("["))) {
            this.activity.recHabitList = (ArrayList)JSON.parseArray(bean.getResult(), RecHabitInfo.class);
            this.activity.tagView.setTagList(this.activity.recHabitList);
        }
    }
}
