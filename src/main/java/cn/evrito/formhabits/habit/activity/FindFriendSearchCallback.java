/*
 * Shows user search results in searchListView. A status of 1000 with a JSON array result becomes
 * activity.searchResults, which is bound through a new FansListAdapter stored in
 * activity.friendAdapter. Every successful reply ends with updateListView(searchListView),
 * whatever its status. A failed request changes nothing.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.habit.adapter.FansListAdapter;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class FindFriendSearchCallback extends RequestCallBack<String> {
    final FindFriendActivity activity;

    FindFriendSearchCallback(FindFriendActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultBean resultBean = JSON.parseObject(responseInfo.result, ResultBean.class);
        com.lidroid.xutils.util.LogUtils.d("result>>searchFriend" + responseInfo.result);
        if (resultBean != null && 1000 == resultBean.getResultStatus()) {
            // A blank or non-array result skips rebinding, so the previous adapter and results
            // stay in place.
            if (!TextUtils.isEmpty(resultBean.getResult())) {
                if (resultBean.getResult().startsWith("[")) {
                    activity.searchResults = (ArrayList<UserInfo>) JSON.parseArray(resultBean.getResult(), UserInfo.class);
                    // The headerView is removed only when at least one user is returned, so an
                    // empty array keeps the header above an empty list.
                    if (activity.searchResults.size() != 0) {
                        activity.searchListView.removeHeaderView(activity.headerView);
                    }
                    activity.friendAdapter = new FansListAdapter(activity, activity.searchResults);
                    activity.searchListView.setAdapter(activity.friendAdapter);
                    activity.friendAdapter.notifyDataSetChanged();
                }
            }
            activity.updateListView(activity.searchListView);
        } else {
            activity.updateListView(activity.searchListView);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
