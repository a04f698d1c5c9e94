/*
 * Wraps the QQ, WeChat and Weibo clients that an activity uses for sharing and Weibo login. The
 * constructor creates all three and restores saved QQ and Weibo credentials from AppPrefs. QQ
 * sharing logs in first when the session is invalid. Weibo posts go out as HTTP form requests with
 * the stored token. WeChat sends a webpage message with a compressed thumbnail. The activity must
 * forward onActivityResult and onNewIntent here so that login and Weibo share results reach their
 * handlers.
 */
package cn.evrito.formhabits.socialaccount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sina.weibo.sdk.WeiboSDK;
import com.sina.weibo.sdk.api.BaseResponse;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.IWeiboHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.ImageLoader2;

public class SocialShareManager implements IWeiboHandler.Response {
    public static final String TAG = SocialShareManager.class.getSimpleName();
    /**
     * Static, so only the handler of the most recent weiboLogin receives activity results.
     */
    private static SsoHandler ssoHandler;

    Activity activity;

    /**
     * Scene selectors for shareToWeChat: 0 posts to the timeline, and any other value goes to a
     * chat session.
     */
    public final int modeWeChatTimeline = 0, modeWeChatSession = 1;
    // QQ SDK
    static Tencent tencent;
    private Weibo weibo;
    /**
     * Package-visible so WeiboAuthCallback can replace it after login; the Weibo post methods read
     * its token.
     */
    Oauth2AccessToken accessToken;
    // WeChat SDK
    private IWXAPI wxApi;
    // Weibo SDK
    private IWeiboAPI weiboApi;
    /**
     * Compared in onAuthActivityResult; no request is started with this code here.
     */
    private int requestCode = 10;

    /**
     * All three clients are bound to this activity, which must outlive any pending login or share.
     */
    public SocialShareManager(Activity act) {
        activity = act;
        initQqSdk();
        initWeChat();
        initWeibo();
    }

    private void initQqSdk(){
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        tencent.setOpenId(AppPrefs.getQqOpenId(activity));
        // The stored expiry is an absolute millisecond time, but the SDK takes remaining seconds
        // as a string. For example, an expiry 3,600,000 ms ahead becomes "3600", and a past expiry
        // gives a negative number.
        tencent.setAccessToken(AppPrefs.getQqAccessToken(activity), ((AppPrefs.getQqExpiresIn(activity) - System.currentTimeMillis()) / 1000l) + "");
    }

    private void initWeChat() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 初始化新浪微博。
     */
    private void initWeibo() {
        // The token from AccessTokenKeeper gets its expiry and token overwritten from AppPrefs and
        // is then written back. Both stores end up holding the AppPrefs values.
        accessToken = AccessTokenKeeper.readAccessToken(activity);
        accessToken.setExpiresTime(AppPrefs.getWeiboExpiresTime(activity));
        accessToken.setToken(AppPrefs.getWeiboToken(activity));
        AccessTokenKeeper.keepAccessToken(activity, accessToken);
        weibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://app.example", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        weiboApi = WeiboSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        // Processes any Weibo response carried by the intent that launched the activity; later
        // ones arrive through onNewIntent.
        weiboApi.responseListener(activity.getIntent(), this);
    }

     // 微博会话是否有效。
     
    public boolean isWeiboSessionValid() {
        // Valid only when the in-memory token is present, valid and non-null, and AppPrefs also
        // holds a positive expiry and a non-empty token. One login can therefore be rejected when
        // the two stores disagree.
        return accessToken != null && accessToken.isSessionValid() && accessToken.getToken() != null && AppPrefs.getWeiboExpiresTime(activity) > 0 && !TextUtils.isEmpty(AppPrefs.getWeiboToken(activity));
    }


    /**
     * After authorization, WeiboAuthCallback calls callback.onAuthSuccess only if the session is
     * valid. The activity's result must be passed to onAuthActivityResult for the flow to finish.
     */
    public void weiboLogin(final AuthSuccessCallback callback) {
        ssoHandler = new SsoHandler(activity, weibo);
        ssoHandler.authorize(new WeiboAuthCallback(this,callback));
    }


     //QQ分享接口
     
    public void shareToQq(Activity activity, String targetUrl, String shareTitle, String imgUrl, String shareSummary, String shareSite, String playFile) {
        Bundle params = new Bundle();
        // 标题
        params.putString("title", shareTitle);
        // 需要分享图片地址
        if(!TextUtils.isEmpty(imgUrl) && !imgUrl.equals("null"))
        params.putString("imageUrl", imgUrl);

        // The same "null" check applies to the target URL, which falls back to a fixed default
        // rather than being omitted.
        if(!TextUtils.isEmpty(targetUrl) && !targetUrl.equals("null")){
            params.putString("targetUrl", targetUrl);
        }else{
            params.putString("targetUrl", "http://www.newer.hk");
        }

        // 正文
        params.putString("summary", shareSummary);
        // 应用名称
        params.putString("site", shareSite);

        IUiListener listener = new QqShareListener(this);

        // With a valid session, the share goes out at once. Otherwise the saved credentials are
        // reapplied and a login is started, and QqLoginListener shares the same params after that
        // login completes.
        if(tencent.isSessionValid()){//true:已登陆   false:未登陆
            tencent.shareToQQ(activity, params, listener);
        }else{
            //QQ 登陆auth
            tencent.setOpenId(AppPrefs.getQqOpenId(activity));
            tencent.setAccessToken(AppPrefs.getQqAccessToken(activity), ((AppPrefs.getQqExpiresIn(activity) - System.currentTimeMillis()) / 1000l) + "");
            String scope = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";
            IUiListener switchListener = new QqLoginListener(this,activity,params,listener);
            tencent.login(activity, scope, switchListener);
        }
    }

     // 新浪微博分享.
     
    public void shareWeibo(String shareContent, String shareImgUrl, String longitude, String latitude, RequestCallBack<String> callBack) {
        // An empty image URL means a text-only post; anything else is uploaded together with the
        // image URL.
        if(!TextUtils.isEmpty(shareImgUrl)){
            uploadWeiboWithUrl(shareContent,shareImgUrl, longitude, latitude, callBack);
        }else{
            updateWeibo(shareContent, longitude, latitude, callBack);
        }
    }

     // 通过url上传文件
     
    public void uploadWeiboWithUrl(String shareContent,String shareImgUrl, String longitude, String latitude, RequestCallBack<String> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("source", "YOUR_WEIBO_APP_KEY"));
        params.add(new BasicNameValuePair("access_token", accessToken.getToken()));
        // An empty text is replaced with AppConfig.shareTitle. updateWeibo has no such fallback.
        if (TextUtils.isEmpty(shareContent)) {
            // 没有文案时使用默认分享标题
            shareContent = AppConfig.shareTitle;
        }

        params.add(new BasicNameValuePair("status", shareContent));
        params.add(new BasicNameValuePair("visible", "0"));
        params.add(new BasicNameValuePair("url", shareImgUrl));
        // Latitude and longitude are sent only when non-empty, so a post without location omits
        // both keys rather than sending blanks.
        if (!TextUtils.isEmpty(latitude)) {
            params.add(new BasicNameValuePair("lat", latitude));
        }
        if (!TextUtils.isEmpty(longitude)) {
            params.add(new BasicNameValuePair("long", longitude));
        }

        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter(params);
        httpUtils.send(HttpRequest.HttpMethod.POST, AppConfig.weiboUploadUrlTextUrl, requestParams, callBack);
    }

     // 发布纯文字微博.
     
    public void updateWeibo(String shareContent, String longitude, String latitude, RequestCallBack<String> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("source", "YOUR_WEIBO_APP_KEY"));
        params.add(new BasicNameValuePair("access_token", accessToken.getToken()));
        params.add(new BasicNameValuePair("status", shareContent));
        params.add(new BasicNameValuePair("visible", "0"));
        if (!TextUtils.isEmpty(latitude)) {
            params.add(new BasicNameValuePair("lat", latitude));
        }
        if (!TextUtils.isEmpty(longitude)) {
            params.add(new BasicNameValuePair("long", longitude));
        }

        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter(params);
        httpUtils.send(HttpRequest.HttpMethod.POST, AppConfig.weiboUpdateUrl, requestParams, callBack);
    }


     // handle login callback data.
     
    public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        if (tencent != null) {
            tencent.onActivityResult(requestCode, resultCode, data);
        }
        if(requestCode == this.requestCode){

        }
    }


     //处理微博返回的分享结果
     
    public void onNewIntent(Intent intent) {
        weiboApi.responseListener(intent, this);
    }

     // 响应微博发送的请求
     
    @Override
    public void onResponse(BaseResponse baseResp) {
        // Code 0 shows the success toast, 1 shows the cancellation toast, and 2 shows the SDK's
        // own errMsg; any other code shows nothing.
        switch (baseResp.errCode) {
            case 0:
                Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(activity, baseResp.errMsg, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }


     //分享到微信
     //scene 分享的位置（微信朋友圈或微信好友）
     //shareTitle 分享的标题
     //shareType 未使用，目前只分享网页
     //shareContent 分享的内容
     //shareImgUrl 缩略图的url
     //shareUrl 分享主页的url
     
    public boolean shareToWeChat(int scene, String shareTitle, String shareType, String shareContent, String shareImgUrl, String shareUrl) {
        return shareWebpageToWeChat(scene, shareTitle, shareContent, shareImgUrl, shareUrl);
    }

     //分享网页到微信
     //scene 分享的位置（微信朋友圈或微信好友）
     
    private boolean shareWebpageToWeChat(int scene, String shareTitle, String shareContent, String imgUrl, String shareUrl) {
        boolean result = false;
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;

            // The description is set only when it adds something beyond the title.
            if(!shareContent.equals(shareTitle))
                msg.description = shareContent;

            if (!TextUtils.isEmpty(imgUrl)) {
                Bitmap bmp = ImageLoader2.getInstance(activity).loadBitmap(imgUrl);
                // A bitmap the loader returns already recycled cannot be drawn, so the image is
                // downloaded and decoded again from the URL.
                if (bmp.isRecycled()) {
                    //重新获取
                    InputStream in = new URL(imgUrl).openStream();
                    try {
                        bmp = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                }
                Bitmap thumbBmp = null;

                if (bmp != null && !bmp.isRecycled()) {
                    // The thumbnail is 200 px wide and keeps the aspect ratio with integer math;
                    // for example, 800×600 becomes 200×150.
                    thumbBmp = Bitmap.createScaledBitmap(bmp, 200, bmp.getHeight() * 200 / bmp.getWidth(), true);
                }

                if (thumbBmp != null) {
                    // The scaled copy is recycled after compression; the source bitmap from the
                    // loader is not.
                    msg.thumbData = compressBitmap(thumbBmp, true);
                }
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Produces "webpage" followed by the current time in milliseconds, so requests made in
            // different milliseconds get different ids.
            req.transaction = buildTransactionId("webpage");
            req.message = msg;

            if (scene == modeWeChatTimeline) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                // For the timeline, the content text replaces the title set earlier.
                msg.title = shareContent;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }

            result = wxApi.sendReq(req);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        com.lidroid.xutils.util.LogUtils.d(">>>>>WeiXin_Result" + result);
        return result;
    }

     // 压缩图片.
     //Bitmap source :要压缩的Bitmap位图.
     //boolean recycle :是否要回收
     // return 压缩后的数组
     
    private static byte[] compressBitmap(Bitmap source, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        do {
            // 清空chcheStrem
            output.reset();
            // 图片压缩
            source.compress(Bitmap.CompressFormat.JPEG, quality, output);
            com.lidroid.xutils.util.LogUtils.d(output.toByteArray().length + "");
            quality -= 3;
            // <32k大小
        } while (output.toByteArray().length / 1024 > 32);
        byte[] bytes = output.toByteArray();
        try {
            if (recycle)
                source.recycle();
            output.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bytes;
    }


     // 生成带时间戳的事务标识.
     
    private String buildTransactionId(String type) {
        // A null type gives just the millisecond timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
