/*
 * Loads the group's members into membersListView. Both outcomes first hide activity.emptyLayout.
 * On success the body must parse to a ResultBean with status 1000 and a JSON array result; that
 * array then replaces activity.members and is bound through a new AddGroupAdapter. This adapter is
 * kept in activity.memberAdapter, which GroupRenameConfirmListener later reads selections from.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.habit.adapter.AddGroupAdapter;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class GroupMembersCallback extends RequestCallBack<String> {
    final GroupDetailActivity activity;

    GroupMembersCallback(GroupDetailActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The layout is hidden before parsing, so it disappears even when the reply is rejected
        // below.
        activity.emptyLayout.setVisibility(View.GONE);
        com.lidroid.xutils.util.LogUtils.e("result>>getGroupMembers" + responseInfo.result);
        ResultBean resultBean = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (resultBean != null) {
            if (1000 == resultBean.getResultStatus()) {
                if (!TextUtils.isEmpty(resultBean.getResult())) {
                    // Any other status, or a result that is not an array, leaves members and
                    // memberAdapter unchanged.
                    if (resultBean.getResult().startsWith("[")) {
                        activity.members = (ArrayList<UserInfo>) JSON.parseArray(resultBean.getResult(), UserInfo.class);

                        activity.memberAdapter = new AddGroupAdapter(activity, activity.members);
                        activity.membersListView.setAdapter(activity.memberAdapter);
                        activity.memberAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.emptyLayout.setVisibility(View.GONE);
    }
}
