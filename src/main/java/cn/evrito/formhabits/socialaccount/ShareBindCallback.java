/*
 * Turns the HTTP result of the Weibo post started by ShareBindAction into one of two messages on
 * the share activity's handler. It sends okWhat when the body contains the quoted key "id", and
 * failWhat for any other body or a failed request.
 */
package cn.evrito.formhabits.socialaccount;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ShareBindCallback extends RequestCallBack<String> {
    final ShareBindAction outer;

    ShareBindCallback(ShareBindAction paramShareBindAction) {
        this.outer = paramShareBindAction;
    }

    /**
     * paramString is not read, so every failure sends the same message.
     */
    public void onFailure(HttpException paramHttpException, String paramString) {
        this.outer.activity.handler.sendEmptyMessage(this.outer.activity.failWhat);
    }

    public void onSuccess(ResponseInfo<String> paramResponseInfo) {
        // Only a substring test decides success: the quoted key "id", not "id" inside another word.
        if (paramResponseInfo.result.contains("\"id\"")) {
            this.outer.activity.handler.sendEmptyMessage(this.outer.activity.okWhat);
            return;
        }
        this.outer.activity.handler.sendEmptyMessage(this.outer.activity.failWhat);
    }
}
