package cn.evrito.formhabits.socialaccount;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Relays the share request's outcome to the activity's handler: a failed request shows failure,
 * and only a plain substring test on the body picks the message of an answer.
 */
class ShareRequestCallback extends RequestCallBack<String> {
    final ShareActivity activity;

    ShareRequestCallback(ShareActivity paramShareActivity) {
        this.activity = paramShareActivity;
    }

    public void onFailure(HttpException paramHttpException, String paramString) {
        this.activity.handler.sendEmptyMessage(this.activity.failWhat);
    }

    public void onSuccess(ResponseInfo<String> paramResponseInfo) {
        // Weibo answers a posted status with its "id", which counts as success. The body is not
        // parsed: only the quoted key "id" takes this branch, not "id" inside another word.
        if (paramResponseInfo.result.contains("\"id\"")) {
            this.activity.handler.sendEmptyMessage(this.activity.okWhat);
            return;
        }
        this.activity.handler.sendEmptyMessage(this.activity.failWhat);
    }
}
