/*
 * Fills the user list in AddGroupActivity from a server reply. On success it hides the empty
 * layout and parses the ResultBean envelope with fastjson. For status 1000 with a non-empty
 * result, the result string becomes UserInfo objects in selectedUsers, which are bound through a
 * new AddGroupAdapter, or the empty view is shown if none came back. Status 9999 shows the server
 * memo and clears stored user data through CommonUtils. The callback writes straight into the
 * activity's selectedUsers and adapter fields.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

import cn.evrito.formhabits.habit.adapter.AddGroupAdapter;
import cn.evrito.formhabits.util.CommonUtils;

class AddGroupUsersCallback extends RequestCallBack<String> {
    final AddGroupActivity activity;
    AddGroupUsersCallback(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        activity.emptyLayout.setVisibility(View.GONE);
        ResultBean ticketBean = JSON.parseObject(stringResponseInfo.result, ResultBean.class);
        LogUtils.d("result" + ">>" + (ticketBean != null ? ticketBean.getResult() : null));
        // Any other status, a body that parses to null, or an empty result string leaves the list
        // and adapter as they were.
        if (ticketBean != null && (1000 == ticketBean.getResultStatus())) {
            if (!TextUtils.isEmpty(ticketBean.getResult())) {
                activity.selectedUsers = (ArrayList) JSON.parseArray(ticketBean.getResult(), UserInfo.class);
                for (int i = 0; i < activity.selectedUsers.size(); i++) {
                    // Every user starts unselected whatever the server sent, so the new adapter
                    // opens with no rows checked.
                    activity.selectedUsers.get(i).setIsSelect(false);
                }
                if (activity.selectedUsers.size() != 0 && activity.selectedUsers != null) {
                    activity.adapter = new AddGroupAdapter(activity, activity.selectedUsers);
                    activity.attentionListView.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.setEmptyView(activity.attentionListView, 1);
                }
            }
        } else if (ticketBean != null && ticketBean.getResultStatus() == 9999) {
            activity.showToast(ticketBean.getMemo());
            CommonUtils.clearUserData(activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
