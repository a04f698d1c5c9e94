/*
 * Handles the reply to a group modification. Any successful reply, whatever its body, hides
 * progress, sets result code 100 and finishes GroupDetailActivity. A failure logs the error text
 * and hides progress but leaves the screen open.
 */
package cn.evrito.formhabits.habit.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ModifyGroupCallback extends RequestCallBack<String> {
    final GroupDetailActivity activity;

    ModifyGroupCallback(GroupDetailActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.e("result>> modifyGroup" + responseInfo.result);
        activity.hideProgress();
        activity.setResult(100);
        activity.finish();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        com.lidroid.xutils.util.LogUtils.e("result>> modifyGroup" + s);
        activity.hideProgress();
    }
}
