/*
 * Handles the server reply to a habit-delete request by parsing the JSON body into a ResultBean
 * and branching on its status code. Every branch first hides the progress dialog the caller showed
 * before sending, then shows a toast. Status 9999 also clears the stored user data through
 * CommonUtils.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DeleteHabitCallback extends RequestCallBack<String> {
    final JoinedHabitDetailsActivity activity;

    DeleteHabitCallback(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A null result from this parse goes to the final else branch, the same as an unknown
        // status code.
        ResultBean rstResp = JSON.parseObject(responseInfo.result, ResultBean.class);

        com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
        // Status 1000 is success. The screen is closed only here.
        if (rstResp != null && rstResp.getResultStatus() == 1000) {
            activity.hideProgress();
            activity.showToast("删除成功");
            activity.finish();
        } else if (rstResp != null && rstResp.getResultStatus() == 9999) {
            activity.hideProgress();
            activity.showToast(rstResp.getMemo());
            CommonUtils.clearUserData(activity);
        } else {
            activity.hideProgress();
            activity.showToast("删除失败");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A network failure hides the progress dialog and toasts. The screen stays open.
        activity.hideProgress();
        activity.showToast("删除失败");
    }
}
