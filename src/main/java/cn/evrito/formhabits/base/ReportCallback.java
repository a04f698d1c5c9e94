/*
 * Response callback for a report request made with xUtils HTTP. On success it parses the body with
 * fastjson into a ResultBean and shows a toast chosen by its status. On failure it shows an error
 * toast.
 */
package cn.evrito.formhabits.base;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Handles the response parsed from response.result; every branch ends by dismissing the activity's
 * loading dialog.
 */
class ReportCallback extends RequestCallBack<String> {
    final BaseActivity activity;

    ReportCallback(BaseActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ResultBean bean = JSON.parseObject(response.result, ResultBean.class);
        LogUtils.d("result>>" + response.result);
        // Status 1000, any status other than 9999, and a null bean all show the same thanks toast.
        // Only 9999 shows the server memo and clears the stored user data.
        if (bean != null && 1000 == bean.getResultStatus()) {
            this.activity.showToast("举报已经收到，感谢您的反馈！");
        } else if (bean != null && (bean.getResultStatus() == 9999)) {
            this.activity.showToast(bean.getMemo());
            CommonUtils.clearUserData(this.activity);
        } else {
            this.activity.showToast("举报已经收到，感谢您的反馈！");
        }

        // Runs after every branch.
        this.activity.hideProgress();
    }

    /**
     * A transport failure shows a fixed error toast and ignores the error details.
     */
    @Override
    public void onFailure(HttpException error, String message) {
        this.activity.showToast("举报出错");
        this.activity.hideProgress();
    }
}
