package cn.evrito.formhabits.base;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.util.LogUtils;

/**
 * The page callbacks hand Uri.decode(url) to the default WebViewClient handlers instead of the raw
 * url.
 */
class DecodingWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    DecodingWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.d("onPageStarted>>" + url);
        super.onPageStarted(view, Uri.decode(url), favicon);
    }

    public void onPageFinished(WebView view, String url) {
        // Decodes the url before the superclass sees it, then stops the load timeout.
        super.onPageFinished(view, Uri.decode(url));
        // Page arrived in time, so the timeout timer is no longer needed.
        if (this.activity.timer != null) {
            this.activity.timer.cancel();
            this.activity.timer = null;
        }

    }

    public void onLoadResource(WebView view, String url) {
        LogUtils.d("onLoadResource>>" + url);
        super.onLoadResource(view, Uri.decode(url));
    }

    /**
     * Loads the url in the activity's own webView, then reports the load as handled.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.activity.webView.loadUrl(url);
        LogUtils.d("shouldOverrideUrlLoading>>" + url);
        return true;
    }
}
