/*
 * Activity that shows a web page from the "show_url" intent extra. A missing or non-http(s)
 * address gives an empty view with a retry listener; otherwise setupWebView loads the page and a
 * 30-second LoadTimeoutTimer starts. The title comes from three fixed addresses, then from the
 * "title" extra, then falls back to "New". Back presses go through the page history before closing
 * the activity, and resume and pause are reported to Umeng analytics.
 */
package cn.evrito.formhabits.base;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;

import cn.evrito.formhabits.R;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = WebViewActivity.class.getSimpleName();
    String url = "";
    private String title;
    CountDownTimer timer;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("show_url");
        // An empty or non-http(s) address never reaches the WebView.
        if (TextUtils.isEmpty(url) || !isWebUrl(url)) {
            addEmptyView("没有可显示的页面", new RetryLoadClickListener(this));
        } else {
            setupWebView();
            // Ticks every 1000 ms over a 30000 ms span.
            timer = new LoadTimeoutTimer(this, 30000L, 1000L);
            timer.start();
        }

    }

    public void setupWebView() {
        setMainBody(R.layout.webview_layout);
        // Exact string matches only, so any other form of these addresses falls through to the
        // "title" extra.
        if (url.equals("http://www.app.example/aboutus.html")) {
            setTitleWithBack("关于我们");
        } else if (url.equals("http://www.app.example/QA.html")) {
            setTitleWithBack("常见问题");
        } else if (url.equals("http://www.app.example/userrule.html")) {
            setTitleWithBack("用户协议");
        } else {
            title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                setTitleWithBack(title);
            } else {
                setTitleWithBack("New");
            }
        }
        webView = (WebView) findViewById(R.id.webview_baihe);
        // The custom client handles page navigation for this WebView.
        webView.setWebViewClient(new DecodingWebViewClient(this));
        WebSettings webSettings = webView.getSettings();
        // File access, app cache and password saving are turned off, while JavaScript is turned
        // on.
        webSettings.setAllowFileAccess(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        // The decoded form is loaded, which is the same form isWebUrl checked.
        webView.loadUrl(Uri.decode(url));
    }

    private static boolean isWebUrl(String url) {
        // Decodes before parsing, so a percent-encoded address is judged by the scheme it will
        // actually load with.
        String scheme = Uri.parse(Uri.decode(url)).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onBackPressed() {
        // webView is null when the address was rejected, in which case back closes the activity
        // right away.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
