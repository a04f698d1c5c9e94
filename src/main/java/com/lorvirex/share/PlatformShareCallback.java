/*
 * Routes a finished share-data load back into the share flow. When the data callback delivers a
 * ShareData, the progress indicator is dismissed, and the ShareHandler is given the activity,
 * platform and listener captured at construction together with that data. Plain text messages
 * appear as short toasts on the same activity.
 */
package com.lorvirex.share;

import android.app.Activity;
import android.widget.Toast;

import com.lorvirex.common.util.UiUtils;
import com.lorvirex.share.domain.BMPlatform;
import com.lorvirex.share.domain.ShareData;
import com.lorvirex.share.listener.ShareDataCallback;
import com.lorvirex.share.listener.ShareListener;

class PlatformShareCallback extends ShareDataCallback
{
    final ShareHandler shareHandler;
    final  Activity activity;
    final  BMPlatform platform;
    final ShareListener listener;

    PlatformShareCallback(ShareHandler handler, final Activity activity, final BMPlatform platform, final ShareListener listener) {
        super();
        this.shareHandler = handler;
        this.activity = activity;
        this.platform = platform;
        this.listener = listener;
    }

    @Override
    public void onShareResult(final ShareData shareResult) {
        UiUtils.dismissProgress();
        // The static accessor receives the handler instance explicitly, so the call reaches the
        // handler's own share logic for this platform.
        ShareHandler.access$3800(this.shareHandler, this.activity, this.platform, this.listener, shareResult);
    }

    @Override
    public void showToast(final String text) {
        Toast.makeText(this.activity, text, Toast.LENGTH_SHORT).show();
    }
}
