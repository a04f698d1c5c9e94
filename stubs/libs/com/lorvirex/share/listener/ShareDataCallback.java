// Stand-in for the lorvirex ShareDataCallback: receives the share result and toast texts.
package com.lorvirex.share.listener;

import com.lorvirex.share.domain.ShareData;

public abstract class ShareDataCallback {

    public abstract void onShareResult(ShareData shareData);

    public abstract void showToast(String text);
}
