/*
 * Receives the result of an image upload made with the Qiniu SDK for SendFeedActivity and hands
 * the follow-up to AsyncRun tasks. A null info runs the network-error task. A non-OK info or a
 * null response runs the credential task for status codes -5 and -4, and the upload-failed task
 * for any other code. On success it deletes the local file at activity.path and passes the parsed
 * ResultBean to the success task. Progress reports are ignored, and isCancelled always answers
 * false.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.FileUtils;
import cn.evrito.jianmailibrary.upload.UploadCallback;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.utils.AsyncRun;

import org.json.JSONObject;

class SendFeedUploadCallback implements UploadCallback {
    final SendFeedActivity activity;

    SendFeedUploadCallback(SendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info != null) {
            LogUtils.d(new StringBuilder(String.valueOf("result>> Resposeinfo=")).append(info.toString()).toString());
            if (!info.isOK() || response == null) {
                if (info.statusCode == -5 || info.statusCode == -4) {
                    AsyncRun.run(new SendFeedRequestingTask(this));
                } else {
                    AsyncRun.run(new SendFeedUploadFailedTask(this));
                }
            } else {
                // The local file is deleted only after a successful upload, so a failed upload
                // leaves it in place.
                FileUtils.deleteFile(this.activity.path);
                LogUtils.d(new StringBuilder(String.valueOf("result>> ResponseJson")).append(response.toString()).toString());
                AsyncRun.run(new SendFeedUploadSuccessTask(this, JSON.parseObject(response.toString(), ResultBean.class)));
            }
        } else {
            AsyncRun.run(new SendFeedNetworkErrorTask(this));
        }
    }

    @Override
    public void progress(String key, double percent) {
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
