/*
 * Turns the upload result of a new habit into UI work on BuildHabitActivity. Each outcome is
 * wrapped in a small Runnable and handed to AsyncRun.run. A parsed ResultBean goes to
 * HabitCreateResultTask, status -5 or -4 goes to UploadRetryTask, other failures go to
 * UploadFailedTask, and a null response goes to NetworkFailureRunnable. Progress reports are
 * ignored.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.utils.AsyncRun;

import org.json.JSONObject;

import cn.evrito.jianmailibrary.upload.UploadCallback;

class HabitCreateCallback implements UploadCallback {
    final BuildHabitActivity activity;
    final HabitInfo habit;

    HabitCreateCallback(BuildHabitActivity activity, HabitInfo habit) {
        this.activity = activity;
        this.habit = habit;
    }

    @Override
    public void onUploadComplete(String key, ResponseInfo respInfo,
                                 JSONObject jsonObject) {
        if (respInfo != null) {
            com.lidroid.xutils.util.LogUtils.d("result>> Resposeinfo=" + respInfo.toString());
            // Parsing needs both an OK status and a JSON body. An OK response with no body ends in
            // UploadFailedTask, since its status is neither -5 nor -4.
            if(respInfo.isOK() && jsonObject != null) {
                com.lidroid.xutils.util.LogUtils.d("result>> ResponseJson" + jsonObject.toString());
                ResultBean result = JSON.parseObject(jsonObject
                        .toString(), ResultBean.class);
                AsyncRun.run(new HabitCreateResultTask(this, result));
            }else if (respInfo.statusCode == -5 || respInfo.statusCode == -4) {
                AsyncRun.run(new UploadRetryTask(this));
            } else {
                AsyncRun.run(new UploadFailedTask(this));
            }
            // Posted after whichever branch ran, so progress is hidden for every non-null
            // response; on success HabitCreateResultTask hides it as well.
            AsyncRun.run(new HideProgressTask(this));
        } else {
            AsyncRun.run(new NetworkFailureRunnable(this));
        }
    }

    @Override
    public void onUploadProgress(String key, double percent) {
    }

    @Override
    public boolean onCancelled() {
        AsyncRun.run(new HideProgressRunnable(this));
        return false;
    }
}
