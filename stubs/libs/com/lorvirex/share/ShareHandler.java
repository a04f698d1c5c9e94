// Stand-in for the lorvirex ShareHandler: a finished share is reported to the listener as a success
// on its platform.
package com.lorvirex.share;

import android.app.Activity;

import com.lorvirex.share.domain.BMPlatform;
import com.lorvirex.share.domain.ShareData;
import com.lorvirex.share.listener.ShareListener;

public class ShareHandler {

    static void access$3800(ShareHandler handler, Activity activity, BMPlatform platform, ShareListener listener, ShareData data) {
        if (listener != null) {
            listener.onComplete(BMPlatform.getPlatformName(platform));
        }
    }
}
