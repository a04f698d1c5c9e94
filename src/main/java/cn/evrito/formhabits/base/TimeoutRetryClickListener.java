/*
 * Retry listener built by LoadTimeoutTimer. It reaches the WebViewActivity through the timer and
 * reloads that activity's decoded url, but skips the reload when the webView is null or the url is
 * empty.
 */
package cn.evrito.formhabits.base;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class TimeoutRetryClickListener implements View.OnClickListener {
    final LoadTimeoutTimer timer;

    TimeoutRetryClickListener(LoadTimeoutTimer timer) {
        this.timer = timer;
    }

    public void onClick(View v) {
        if (this.timer.activity.webView != null && !TextUtils.isEmpty(this.timer.activity.url)) {
            this.timer.activity.webView.loadUrl(Uri.decode(this.timer.activity.url));
        }

    }
}
