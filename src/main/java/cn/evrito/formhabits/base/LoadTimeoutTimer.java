/*
 * Countdown used as a page-load timeout for WebViewActivity. Ticks do nothing. On finish it
 * cancels the activity's timer, clears the field, and shows an empty view with a retry listener.
 */
package cn.evrito.formhabits.base;

import android.os.CountDownTimer;

class LoadTimeoutTimer extends CountDownTimer {
    final WebViewActivity activity;

    LoadTimeoutTimer(WebViewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        this.activity.timer.cancel();
        this.activity.timer = null;
        // The retry listener receives this timer so it can reach the activity's webView and url
        // later.
        this.activity.addEmptyView("联网超时，未获取到相关页面", new TimeoutRetryClickListener(this));
    }
}
