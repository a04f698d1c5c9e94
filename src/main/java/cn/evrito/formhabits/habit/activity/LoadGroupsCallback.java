/*
 * Fills the edit-group list from the server's reply to a group query. The JSON body is parsed into
 * a ResultBean; only status 1000 with a result string starting with "[" is parsed as a list of
 * PrivacyGroup. That list replaces activity.groups and gets a fresh adapter. Every other case
 * (null body, another status, empty or non-array result, null or empty list, network failure)
 * shows empty view type 7.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.bean.PrivacyGroup;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.habit.adapter.PrivacyGroupEditAdapter;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

/** 获取当前隐私习惯分组 */
class LoadGroupsCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final EditGroupActivity activity;

    LoadGroupsCallback(EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        // Hidden on every reply that arrives, before its content is checked.
        activity.emptyLayout.setVisibility(View.GONE);
        com.lidroid.xutils.util.LogUtils.e("result>>getPrivacyGroup" + responseInfo.result);
        ResultBean result = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (result != null) {
            if (1000 == result.getResultStatus()) {
                // The leading "[" check keeps a non-array result, such as an object or a message,
                // away from parseArray.
                if (!TextUtils.isEmpty(result.getResult()) && result.getResult().startsWith("[")) {

                    // Replaces the list that row clicks index by position, so it must be set
                    // before the adapter below.
                    activity.groups = (ArrayList<PrivacyGroup>) JSON.parseArray(result
                            .getResult(), PrivacyGroup.class);

                    if (activity.groups != null) {
                        // Also when empty, so a deleted last group leaves the list.
                        PrivacyGroupEditAdapter adapter = new PrivacyGroupEditAdapter(
                                activity, activity.groups);
                        activity.groupListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    // Covers both a failed parse (null) and an empty array "[]".
                    if (activity.groups == null || activity.groups.size() == 0) {
                        activity.setEmptyView(activity.groupListView, 7);
                    }
                } else {
                    activity.setEmptyView(activity.groupListView, 7);
                }
            } else {
                activity.setEmptyView(activity.groupListView, 7);
            }
        } else {
            activity.setEmptyView(activity.groupListView, 7);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        com.lidroid.xutils.util.LogUtils.e("result>>getPrivacyGroup" + msg);
        activity.setEmptyView(activity.groupListView, 7);
    }

}
