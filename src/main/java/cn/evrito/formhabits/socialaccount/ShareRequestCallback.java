package cn.evrito.formhabits.socialaccount;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Relays the share request's outcome to the activity's handler. Only a plain substring test on the
 * body picks the message.
 */
class ShareRequestCallback extends RequestCallBack<String> {
    final ShareActivity activity;

    ShareRequestCallback(ShareActivity paramShareActivity) {
        this.activity = paramShareActivity;
    }

    public void onFailure(HttpException paramHttpException, String paramString) {
        this.activity.handler.sendEmptyMessage(this.activity.okWhat);
    }

    public void onSuccess(ResponseInfo<String> paramResponseInfo) {
        // The body is not parsed. Any occurrence of "id", even inside another word or value, takes
        // this branch.
        if (paramResponseInfo.result.contains("id")) {
            this.activity.handler.sendEmptyMessage(this.activity.failWhat);
            return;
        }
        this.activity.handler.sendEmptyMessage(this.activity.okWhat);
    }
}
