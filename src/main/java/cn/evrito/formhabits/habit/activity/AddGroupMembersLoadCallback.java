/*
 * Loads the users the current user follows into AddGroupMembersActivity. On success it hides
 * emptyLayout and parses the body with fastjson into a ResultBean. Only a status-1000 reply with a
 * non-empty result is parsed further, into UserInfo objects stored in activity.followedUsers. Each
 * parsed user is reset to unselected, and a new AddGroupAdapter over that same list is bound to
 * listView, so the adapter and the select-all handling share one list. A transport failure changes
 * nothing.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.habit.adapter.AddGroupAdapter;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class AddGroupMembersLoadCallback extends RequestCallBack<String> {
    final AddGroupMembersActivity activity;

    AddGroupMembersLoadCallback(AddGroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // This runs before the body is parsed, so emptyLayout stays hidden whatever status comes
        // back.
        this.activity.emptyLayout.setVisibility(View.GONE);
        ResultBean bean = JSON.parseObject(responseInfo.result, ResultBean.class);
        LogUtils.d(new StringBuilder(String.valueOf("result>>"))
                .append(bean != null ? bean.getResult() : null).toString());
        // Any status other than 1000, or a body that fails to parse, leaves the list and adapter
        // untouched. Only status 9999 also toasts the server memo and clears stored user data.
        if (bean == null || 1000 != bean.getResultStatus()) {
            if (bean != null && bean.getResultStatus() == 9999) {
                this.activity.showToast(bean.getMemo());
                CommonUtils.clearUserData(this.activity);
            }
        } else if (!TextUtils.isEmpty(bean.getResult())) {
            this.activity.followedUsers = (ArrayList<UserInfo>) JSON
                    .parseArray(bean.getResult(), UserInfo.class);
            // Clears isSelect on every user so the list starts with nothing chosen.
            for (int i = 0; i < this.activity.followedUsers.size(); i++) {
                ((UserInfo) this.activity.followedUsers.get(i))
                        .setIsSelect(false);
            }
            if (this.activity.followedUsers.size() == 0
                    || this.activity.followedUsers == null) {
                // An empty list shows the empty view of type 1 and returns before an adapter is
                // built, so activity.adapter keeps its earlier value.
                this.activity.setEmptyView(this.activity.listView, 1);
                return;
            }
            // A fresh adapter is built on each successful load and holds the same list object as
            // followedUsers.
            this.activity.adapter = new AddGroupAdapter(this.activity,
                    this.activity.followedUsers);
            this.activity.listView.setAdapter(this.activity.adapter);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
