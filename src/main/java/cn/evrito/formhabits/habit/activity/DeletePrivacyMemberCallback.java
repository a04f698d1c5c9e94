/*
 * Handles the reply to a request logged under the deletePrivacyMember tag: on success it logs the
 * raw response body at error level and changes no UI state, and a failure triggers no action.
 */
package cn.evrito.formhabits.habit.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DeletePrivacyMemberCallback extends RequestCallBack<String> {
    final GroupDetailActivity activity;

    DeletePrivacyMemberCallback(GroupDetailActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.e("result>>deletePrivacyMember" + responseInfo.result);
    }

    @Override
    public void onFailure(HttpException e, String s) {
    }
}
