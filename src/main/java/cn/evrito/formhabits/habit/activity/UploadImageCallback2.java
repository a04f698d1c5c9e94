/*
 * Handles the reply to the upload token request on the habit edit screen: on status 1000 the
 * result is stored as the token in AppPrefs, and any other reply shows a server error toast.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UploadImageCallback2 extends RequestCallBack<String> {
    final ModifyHabitActivity activity;

    UploadImageCallback2(ModifyHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        // The response carries an upload token, so its body is not logged
        com.lidroid.xutils.util.LogUtils.d("result>>received");
        ResultBean re;
        // Malformed JSON is caught and treated like a null reply, so it ends in the same server
        // error toast.
        try {
            re = JSON.parseObject(arg0.result, ResultBean.class);
        } catch (JSONException e) {
            re = null;
        }
        if (re != null) {
            if (1000 == re.getResultStatus()) {
                AppPrefs.setQnToken(activity, re.getResult());
            } else {
                activity.showToast("服务器异常,请稍后重试!");
            }

        } else {
            activity.showToast("服务器异常,请稍后重试!");
        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        // Only the failure path hides the progress indicator, and it does so before showing the
        // upload-failed toast.
        activity.hideProgress();
        activity.showToast("上传文件失败!");
    }
}
