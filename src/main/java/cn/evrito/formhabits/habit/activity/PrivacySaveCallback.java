/*
 * Handles the reply to saving privacy settings from PrivacySettingActivity. The body is only
 * logged, so any HTTP success returns the privacy value as the "privacy" extra, then refreshes
 * habits and finishes. The result code is 2 when type is "HabitSettingActivity" and 7 for any
 * other type, including null. A failure shows a server-error toast and keeps the screen open.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PrivacySaveCallback extends RequestCallBack<String> {
    final PrivacySettingActivity activity;
    final String privacy;
    PrivacySaveCallback(PrivacySettingActivity activity, String privacy) {
        this.activity = activity;
        this.privacy = privacy;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        LogUtils.e("result>>" + "privacy" + stringResponseInfo.result);
        Intent intent=new Intent();;
        intent.putExtra("privacy",privacy);
        if ("HabitSettingActivity".equals(activity.type))
            activity.setResult(2,intent);
        else
            activity.setResult(7,intent);

        activity.sendRefreshHabit();
        activity.finish();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.showToast("服务器异常请稍后重试");
    }
}
