/*
 * Runs a Sina Weibo share from inside a host Activity, driven by its ActivityDelegate lifecycle
 * calls. Callers fill the static shareData and listener first. onCreate then reads the platform
 * extra, registers with the Weibo SDK and sends the request, or shows a toast and finishes when
 * Weibo is unavailable. The reply arrives through onNewIntent, and onResponse maps it to the
 * listener before the host finishes.
 */
package com.lorvirex.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.lorvirex.common.base.ActivityDelegate;
import com.lorvirex.common.util.ConfigManager;
import com.lorvirex.common.util.LogUtils;
import com.lorvirex.common.util.UiUtils;
import com.lorvirex.share.ShareError;
import com.lorvirex.share.domain.BMPlatform;
import com.lorvirex.share.domain.ShareData;
import com.lorvirex.share.domain.WeiboShareRequest;
import com.lorvirex.share.listener.ShareListener;

public class ShareWeiboActivity implements IWeiboHandler.Response, ActivityDelegate
{
    private Activity mActivity;
    /**
     * These are static so the launching code can pass the data and listener without the Intent.
     * doShare reads them once, and onDestroy resets both to null.
     */
    public static ShareData shareData;
    public static ShareListener listener;
    private BMPlatform platform;
    private IWeiboShareAPI iWeiboShareAPI;
    
    public ShareWeiboActivity(final Activity activity) {
        super();
        this.mActivity = activity;
    }
    
    @Override
    public void onRestart() {
        // Coming back after being stopped closes the share screen, and no listener call is made on
        // this path.
        UiUtils.dismissProgress();
        this.mActivity.finish();
    }
    
    @Override
    public void onBackPressed() {
    }
    
    @Override
    public void onPause() {
    }
    
    @Override
    public void onResume() {
    }
    
    @Override
    public void onDestroy() {
        UiUtils.dismissProgress();
        ShareWeiboActivity.shareData = null;
        ShareWeiboActivity.listener = null;
    }
    
    @Override
    public void onCreate() {
        this.mActivity.requestWindowFeature(1);
        this.doShare();
    }
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }
    
    protected void doShare() {
        // This expects the launching Intent to have extras. Without them, getExtras() returns null
        // and this line throws a NullPointerException.
        this.platform = (BMPlatform)this.mActivity.getIntent().getExtras().get("platform");
        final String sinaWeiboAppId = ConfigManager.getInstance().getWeiboAppKey();
        this.iWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this.mActivity, sinaWeiboAppId);
        this.iWeiboShareAPI.registerApp();
        if (this.iWeiboShareAPI.isWeiboAppInstalled()) {
            new WeiboShareRequest(this.mActivity, ShareWeiboActivity.shareData).send();
        }
        else {
            Toast.makeText(this.mActivity, "\u672a\u5b89\u88c5\u65b0\u6d6a\u5fae\u535a\u6216\u5fae\u535a\u7248\u672c\u8fc7\u4f4e\u3002\u3002\u3002", Toast.LENGTH_SHORT).show();
            LogUtils.d("There is no Weibo or the version is too low");
            this.mActivity.finish();
        }
    }
    
    @Override
    public void onNewIntent(final Intent intent) {
        this.mActivity.setIntent(intent);
        // Responses are handled only when doShare stored PLATFORM_SINAWEIBO; for any other
        // platform the new intent is just kept.
        if (this.platform == BMPlatform.PLATFORM_SINAWEIBO) {
            this.iWeiboShareAPI.handleWeiboResponse(intent, this);
        }
    }
    
    public void onResponse(final BaseResponse baseResp) {
        // Error codes other than 0, 1 and 2 skip every listener call but still finish the host.
        switch (baseResp.errCode) {
            case 0: {
                if (ShareWeiboActivity.listener != null) {
                    new ShareError().setMessage(baseResp.errMsg);
                    ShareWeiboActivity.listener.onComplete(BMPlatform.getPlatformName(BMPlatform.PLATFORM_SINAWEIBO));
                    break;
                }
                break;
            }
            case 1: {
                if (ShareWeiboActivity.listener != null) {
                    ShareWeiboActivity.listener.onCancel();
                    break;
                }
                break;
            }
            case 2: {
                // This exact message re-registers the app instead of reporting an error, so the
                // listener hears nothing on that path.
                if ("auth faild!!!!".equals(baseResp.errMsg)) {
                    this.iWeiboShareAPI.registerApp();
                    break;
                }
                if (ShareWeiboActivity.listener != null) {
                    final ShareError result = new ShareError();
                    result.setMessage(baseResp.errMsg);
                    ShareWeiboActivity.listener.onError(result);
                    break;
                }
                break;
            }
        }
        this.mActivity.finish();
    }
}
