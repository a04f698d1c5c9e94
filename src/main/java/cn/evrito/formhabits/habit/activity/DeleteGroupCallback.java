/*
 * Handles the reply to a group-delete request. Both outcomes log the reply and hide the progress
 * indicator. Only success sets result 100 and reloads the group list; failure leaves the list as
 * it was.
 */
package cn.evrito.formhabits.habit.activity;

import com.lidroid.xutils.exception.HttpException;

/** 删除分组结果回调 */
class DeleteGroupCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final EditGroupActivity activity;

    DeleteGroupCallback(EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.e("result>>delete" + responseInfo.result);
        activity.hideProgress();
        // Result 100 is set here as well as by the close button, so the caller gets the code after
        // any successful delete.
        activity.setResult(100);
        activity.loadGroups();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        com.lidroid.xutils.util.LogUtils.e("result>>delete" + msg);
        activity.hideProgress();
    }
}
