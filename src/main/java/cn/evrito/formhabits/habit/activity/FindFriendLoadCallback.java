/*
 * Loads the recommended-friend list into recFriendListView and then moves on to the search step. A
 * status-1000 reply with an array result replaces activity.recFriends, gets a new RecommendAdapter
 * kept in activity.recAdapter, and is passed to updateListView. Every successful reply then calls
 * searchFriends() and hideProgress(); a failed request only hides progress.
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

class FindFriendLoadCallback extends RequestCallBack<String> {
    final FindFriendActivity activity;

    FindFriendLoadCallback(FindFriendActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
        ResultBean resultBean = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (resultBean != null && 1000 ==
                resultBean.getResultStatus()) {
            if (!TextUtils.isEmpty(resultBean.getResult())
                    && resultBean.getResult().startsWith("[")) {
                activity.recFriends = (ArrayList<UserInfo>) JSON.parseArray(resultBean.getResult(), UserInfo.class);
                if (activity.recFriends.size() == 0 || activity.recFriends == null) {
                    // An empty array still installs the adapter below, so the list is cleared
                    // after this toast is shown.
                    activity.showToast("没有搜索到改好友，换个名字试试吧");
                }
                activity.recAdapter = new RecommendAdapter(activity, activity.recFriends);
                activity.recFriendListView.setAdapter(activity.recAdapter);
                activity.recAdapter.notifyDataSetChanged();
                activity.updateListView(activity.recFriendListView);
            }
        }
        // This runs even when the status is not 1000 or the result is not an array, so the search
        // follows any successful reply.
        activity.searchFriends();
        activity.hideProgress();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.hideProgress();
    }
}
