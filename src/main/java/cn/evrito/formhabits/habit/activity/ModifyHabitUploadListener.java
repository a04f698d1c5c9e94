/*
 * Receives upload events for a habit edit in ModifyHabitActivity and hands each final outcome to a
 * runnable posted with AsyncRun, which does the activity's UI work. An OK upload with a JSON body
 * is parsed into a ResultBean for ModifyHabitResultRunnable. Status codes -5 and -4 post
 * NoOpRunnable and call reloadHabit. Other outcomes post UploadFailedRunnable, and a null
 * ResponseInfo posts NetworkErrorRunnable.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.ResultBean;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.utils.AsyncRun;

import org.json.JSONObject;

import cn.evrito.jianmailibrary.upload.UploadCallback;

class ModifyHabitUploadListener implements UploadCallback {
    final ModifyHabitActivity activity;
    ModifyHabitUploadListener(ModifyHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(String key, double percent) {
        LogUtils.d("result>> Resposeinfo="+key);
    }

    @Override
    public void onComplete(final String no, ResponseInfo info, JSONObject jo) {
        LogUtils.d("result>> Resposeinfo="+info);
        if (info != null) {
            if (info.isOK() && jo != null) {
                final ResultBean ticketBean = JSON.parseObject(jo.toString(), ResultBean.class);
                AsyncRun.run(new ModifyHabitResultRunnable(this, ticketBean));
            } else if (info.statusCode == -5 || info.statusCode == -4) {
                AsyncRun.run(new NoOpRunnable(this));
                // reloadHabit is called here directly, not from inside a posted runnable.
                activity.reloadHabit();

            } else {//上传失败!
                AsyncRun.run(new UploadFailedRunnable(this));
            }
        } else {
            AsyncRun.run(new NetworkErrorRunnable(this));
        }
    }

    @Override
    public boolean isCancelled() {
        //重置按钮状态
        AsyncRun.run(new ResetButtonRunnable(this));
        // Every poll posts a ResetButtonRunnable, and returning false means the upload is never
        // reported as cancelled.
        return false;
    }
}
