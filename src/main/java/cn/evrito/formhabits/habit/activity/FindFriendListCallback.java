/*
 * Fills the activity's recFirstListView from a server reply. The body is parsed into a ResultBean,
 * and the list is used only when the status is 1000 and the result text is a JSON array. That
 * array becomes UserInfo objects, is stored in activity.recFriends and is shown through a fresh
 * RecommendAdapter, which is not kept on the activity.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.adapter.RecommendAdapter;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class FindFriendListCallback extends RequestCallBack<String> {
    final FindFriendActivity activity;

    FindFriendListCallback(FindFriendActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
        ResultBean resultBean = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (resultBean != null && 1000 ==
                resultBean.getResultStatus()) {
            // The startsWith check stops parseArray from running on an object or message string.
            // Any other result leaves the previous list and adapter in place.
            if (!TextUtils.isEmpty(resultBean.getResult())
                    && resultBean.getResult().startsWith("[")) {
                activity.recFriends = (ArrayList<UserInfo>) JSON.parseArray(resultBean.getResult(), UserInfo.class);
                RecommendAdapter adapter = new RecommendAdapter(activity, activity.recFriends);
                activity.recFirstListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
