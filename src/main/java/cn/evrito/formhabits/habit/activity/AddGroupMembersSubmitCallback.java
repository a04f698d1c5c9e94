/*
 * Handles the reply to submitting the chosen group members. A failure only logs the message. Any
 * reply that arrives logs the body, sets result code 100 on AddGroupMembersActivity and finishes
 * it; the response status is not inspected here.
 */
package cn.evrito.formhabits.habit.activity;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AddGroupMembersSubmitCallback extends RequestCallBack<String> {
    final AddGroupMembersActivity activity;

    AddGroupMembersSubmitCallback(AddGroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.e(new StringBuilder(String.valueOf("result>>")).append(msg).toString());
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.e(new StringBuilder(String.valueOf("result>>")).append(responseInfo.result).toString());
        // The result is set before finish() so the launching activity receives code 100.
        this.activity.setResult(100);
        this.activity.finish();
    }
}
