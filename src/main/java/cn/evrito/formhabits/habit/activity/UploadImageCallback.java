/*
 * Handles the server reply to a token request from the build-habit screen. On status 1000 the
 * result string is saved with AppPrefs.setQnToken. Any other status or an unparseable body shows a
 * server-error toast, and a transport failure shows an upload-failed toast. No progress indicator
 * is changed here.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

/** 上传图片 */
class UploadImageCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final BuildHabitActivity activity;

    UploadImageCallback(BuildHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
        ResultBean result = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (result != null) {
            if (1000 == result.getResultStatus()) {
                // Overwrites any token saved before.
                AppPrefs.setQnToken(activity, result.getResult());
            } else {
                activity.showToast("服务器异常,请稍后重试!");
            }
        } else {
            activity.showToast("服务器异常,请稍后重试!");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.showToast("上传文件失败!");
    }
}
