/*
 * Handles the reply to a build-group request from AddGroupActivity. Both outcomes hide progress
 * and dismiss socialHelper. The body is only logged, never parsed, so any HTTP success sets result
 * code 100 and finishes the activity, while a failure keeps it open.
 */
package cn.evrito.formhabits.habit.activity;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BuildGroupCallback extends RequestCallBack<String> {
    final AddGroupActivity activity;
    BuildGroupCallback(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        LogUtils.e("result>>" + "buildGroup" + " success" + stringResponseInfo.result);
        activity.hideProgress();
        activity.socialHelper.dismiss();
        activity.setResult(100);
        activity.finish();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.e("result>>" + "buildGroup" + " failure" + s);
        activity.hideProgress();
        activity.socialHelper.dismiss();
    }
}
