/*
 * Click listener that reloads the activity's url, decoded with Uri.decode, into its webView.
 * Nothing happens when the webView is null or the url is empty.
 */
package cn.evrito.formhabits.base;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    RetryLoadClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.webView != null && !TextUtils.isEmpty(this.activity.url)) {
            this.activity.webView.loadUrl(Uri.decode(this.activity.url));
        }

    }
}
