/*
 * Wraps the QQ, Weixin and Weibo SDKs so that one Activity can authorize with each service and
 * share text, images, links and media to it. The constructor builds all three clients and loads
 * saved QQ and Weibo tokens from AppPrefs, where expiry is kept as an absolute time in
 * milliseconds. Each public share method checks the session first; the QQ and Weibo UI paths log
 * in when it is invalid and then repeat the share from the login callback. Login results arrive
 * through the host Activity, so it must forward onActivityResult to setActivityResult and
 * onNewIntent to onNewIntent. mTencent and mSsoHandler are static, so the most recently created
 * instance replaces them for every ShareUtil.
 */
package cn.evrito.formhabits.socialaccount;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.common.Constants;
import cn.evrito.formhabits.util.ImageLoader2;
import cn.evrito.formhabits.utils.PicAndBitmapUtils;
import cn.evrito.formhabits.util.AppPrefs;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.sina.weibo.sdk.WeiboSDK;
import com.sina.weibo.sdk.api.BaseResponse;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.IWeiboHandler;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MusicObject;
import com.sina.weibo.sdk.api.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.VoiceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.utils.Util;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.sso.SsoHandler;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Weibo Response interface so that results from the Weibo client's share screen
 * arrive in onResponse, which shows a toast.
 */
public class ShareUtil implements IWeiboHandler.Response {
	public static final String TAG = ShareUtil.class.getSimpleName();
	private IWXAPI mWeixinApi;
	private IWeiboAPI mWeiboApi;
	private Weibo mWeibo;
	private Oauth2AccessToken mAccessToken;
	private Activity mAcitvity;
	/**
	 * Static, so it is shared by every ShareUtil; the constructor's initQQ and qqAuth replace it.
	 */
	private static Tencent mTencent;
	/**
	 * Static handler set by weiBoAuth and read by setActivityResult, which needs the same object
	 * that started the SSO login to finish it.
	 */
	private static SsoHandler mSsoHandler;
	/**
	 * Compared with pWhere in the sendToWeixin methods; any other value, including WEIXIN_FRIEND,
	 * selects the one-to-one chat scene where one is set.
	 */
	public final int WEIXIN_TIMELINE = 0;
	public final int WEIXIN_FRIEND = 1;
	/**
	 * Request code passed by shareToFriend and shareToTimeLine to startActivityForResult and
	 * checked again in setActivityResult.
	 */
	private int WEIXIN_REQUEST_COUDE = 10;

	
	/**
	 * 重新授权完成回调
	 * */
	public interface OnReAuthFinishedListener {
		public void onReAuthFinished();
	}

	/**
	 * @param pActivity
	 */
	public ShareUtil(Activity pActivity) {
		// The Activity must be stored before the init calls, because each of them reads
		// preferences or the launching intent through it.
		mAcitvity = pActivity;
		initQQ();
		initWeixin();
		initWeibo();
	}
	
	
	/**
	 * 初始化QQ
	 */
	private void initQQ() {
		// The QQ app id is fixed here and again in qqAuth, so the two must stay the same.
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mAcitvity);
		mTencent.setOpenId(AppPrefs.getQqOpenId(mAcitvity));
		// The QQ SDK takes expiry as seconds remaining, but AppPrefs holds an absolute time in ms.
		// For example, a saved value of now + 7,200,000 ms becomes "7200". A value already in the
		// past gives a negative string.
		mTencent.setAccessToken(AppPrefs.getQqAccessToken(mAcitvity),
				"" + ((AppPrefs.getQqExpiresIn(mAcitvity) - System
						.currentTimeMillis()) / 1000));

	}
	
	/**
	 * 初始化微信
	 * */
	private void initWeixin() {
		mWeixinApi = WXAPIFactory.createWXAPI(mAcitvity, "YOUR_WEIXIN_APP_ID", true);
		mWeixinApi.registerApp("YOUR_WEIXIN_APP_ID");
	}
	
	/**
	 * 初始化微博
	 * */
	private void initWeibo() {
		// Reads the SDK's own stored token first so that the object exists before the values from
		// AppPrefs are written into it.
		mAccessToken = AccessTokenKeeper.readAccessToken(mAcitvity);
		// Overwrites the token kept by AccessTokenKeeper with the values in AppPrefs and saves it
		// back, so both stores agree. The expiry passed is the absolute ms value written by
		// AuthDialogListener.
		mAccessToken.setExpiresTime(AppPrefs.getWeiboExpiresTime(mAcitvity));
		mAccessToken.setToken(AppPrefs.getWeiboToken(mAcitvity));
		AccessTokenKeeper.keepAccessToken(mAcitvity, mAccessToken);
		// mWeibo holds the app key, redirect URL and scope list, and weiBoAuth uses it when it
		// builds the SsoHandler.
		mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://share.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		mWeiboApi = WeiboSDK.createWeiboAPI(mAcitvity, "YOUR_WEIBO_APP_KEY");
		// Registers against the Intent that launched the Activity, so a Weibo share result
		// delivered in that Intent reaches onResponse. Later Intents go through onNewIntent.
		mWeiboApi.responseListener(mAcitvity.getIntent(), this);
	}
	
	/**
	 * 分享是否有效
	 * @return true表示有效;false表示无效
	 * */
	public boolean isQQShareValid() {
		boolean _Result = false;
		// Valid only when the SDK session is valid and AppPrefs also holds a non-empty openid, a
		// non-empty token and a positive expiry, so clearing the preferences disables QQ
		// auto-sharing even if the SDK object still has a session.
		if (mTencent.isSessionValid()
				&& (mTencent.getOpenId() != null)
				&& (!TextUtils.isEmpty(AppPrefs
						.getQqOpenId(mAcitvity)))
				&& (!TextUtils.isEmpty(AppPrefs.getQqAccessToken(mAcitvity)))
				&& (AppPrefs.getQqExpiresIn(mAcitvity) > 0)) {
			_Result = true;
		} 
		
		return _Result;
	}
	
	/**
	 * 分享是否有效
	 * @return true表示有效;false表示无效
	 * */
	public boolean isWeiBoShareValid() {
		boolean _Result = false;
		// Mirrors isQQShareValid: both the in-memory token and the AppPrefs copy must be present.
		// The expiry check here only tests that the stored time is above zero, not that it is
		// still in the future.
		if(mAccessToken.isSessionValid() &&
				(null != mAccessToken.getToken())
				&& (AppPrefs.getWeiboExpiresTime(
						mAcitvity) > 0)
						&& (!TextUtils.isEmpty(AppPrefs
								.getWeiboToken(mAcitvity)))
				) {
			_Result = true;
		} 
		return _Result;
	}
	
	
	/**
	 * @param pReAuthListener
	 */
	public void weiBoAuth(OnReAuthFinishedListener pReAuthListener) {
		// Creates a new SsoHandler for each login and keeps it in the static field, so
		// setActivityResult can pass the result back to the handler that started it.
		mSsoHandler = new SsoHandler(mAcitvity, mWeibo);
		mSsoHandler.authorize(new AuthDialogListener(pReAuthListener));
	}
	
	/**
	 * @param pReAuthListener
	 */
	public void qqAuth(final OnReAuthFinishedListener pReAuthListener) {
		// Builds the instance from the application context only when none exists. The constructor
		// normally creates it already.
		if (mTencent == null) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mAcitvity.getApplicationContext());
		}
		mTencent.login(mAcitvity,
				"get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", new IUiListener(){

					@Override
					public void onError(UiError arg0) {
					}

					@Override
					public void onComplete(JSONObject response) {
						String openid = response.optString("openid");
						String access_token = response
								.optString("access_token");
						LogUtils.i("openid:" + openid);
						// expires_in arrives in seconds and is stored as an absolute ms time. For
						// example, 7776000 s becomes now + 7,776,000,000 ms, which initQQ later
						// turns back into remaining seconds.
						long expires_in = System.currentTimeMillis() + response.optLong("expires_in") * 1000;
						AppPrefs.setQqOpenId(
								mAcitvity, openid);
						AppPrefs.setQqAccessToken(
								mAcitvity,
								access_token);
						AppPrefs.setQqExpiresIn(
								mAcitvity, expires_in);
						// The listener runs only on success. onError and onCancel do nothing, so a
						// cancelled login never reaches a retry such as the one in addShare.
						pReAuthListener.onReAuthFinished();
					}

					@Override
					public void onCancel() {
					}});
	}
	
	/**
	 * 登录QQ的监听器
	 * */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(JSONObject response) {
			doLoginComplete(response);
		}
		@Override
		public void onCancel() {
		}
		@Override
		public void onError(UiError e) {
			doLoginError(e);
		}
		
		/**
		 * Saves the same three preference values as qqAuth's listener, but calls no follow-up
		 * listener. reAuth in BaseApiListener uses it.
		 */
		private void doLoginComplete(JSONObject response) {
			String openid = response.optString("openid");
			String access_token = response
					.optString("access_token");
			LogUtils.i("openid:" + openid);
			long expires_in = System.currentTimeMillis() + response.optLong("expires_in") * 1000;
			AppPrefs.setQqOpenId(
					mAcitvity, openid);
			AppPrefs.setQqAccessToken(
					mAcitvity,
					access_token);
			AppPrefs.setQqExpiresIn(
					mAcitvity, expires_in);
		}
		
		public void doLoginError(UiError e) {
			
		}
		
	}

	/**
	 * QQ分享转发
	 * */
	public void addTopic(String pRichType, String pRichValue, String pContent,
			String pLocation, String pLBS_x, String pLBS_y, String pThirdSource) {

		// When there is no valid session with an openid the call does nothing; unlike addShare, it
		// does not log in.
		if (mTencent.isSessionValid() && mTencent.getOpenId() != null) {
			Bundle params = new Bundle();
			params.putString("richtype", pRichType);
			params.putString("richval", pRichValue);
			params.putString("con", pContent);
			params.putString("lbs_nm", pLocation);
			params.putString("lbs_x", pLBS_x);
			params.putString("lbs_y", pLBS_y);
			params.putString("format", "json");
			params.putString("third_source", pThirdSource);
			mTencent.requestAsync("shuoshuo/add_topic", params, "POST",
					new BaseApiListener("shuoshuo/add_topic", false), null);
		}
	}
	
	/**
	 * QQ分享图文，未授权时先授权再分享
	 * */
	public void addShare(final String pTitle, final String pUrl, final String pComment,
			final String pSummary, final String pImages, final String pFormat, 
			final String pType, final String pPlayUrl, final String pSite, 
			final String pFromUrl, final String pNswb) {

		// Sends the share only when the SDK session is valid and has an openid. Otherwise it goes
		// through qqAuth and calls itself again with the same arguments once login completes.
		if (mTencent.isSessionValid() && mTencent.getOpenId() != null) {
			Bundle params = new Bundle();
			params.putString("title", pTitle);//feeds标题
			params.putString("url", pUrl);//分享所在网页资源的链接
			params.putString("comment", pComment);//用户评论内容，即分享理由
			params.putString("summary", pSummary);//所分享的网页资源的摘要内容
			params.putString("images", pImages);//分享图片的URL或者本地路径
			params.putString("format", pFormat);//json
			params.putString("type", pType);//分享内容的类型
			params.putString("playurl", pPlayUrl);//视频的主页地址（URL）
			params.putString("site", pSite);//用户分享的应用名字
			params.putString("fromurl", pFromUrl);//分享发起方的页面地址
			params.putString("nswb", pNswb);//“1”表示本次分享不回流到广播
			mTencent.requestAsync("share/add_share", params, "POST",
					new BaseApiListener("share/add_share", false), null);
		} else {
			// The retry repeats the session check, so it posts only if the login left mTencent
			// with a valid session.
			qqAuth(new OnReAuthFinishedListener() {

				@Override
				public void onReAuthFinished() {

					addShare(pTitle, pUrl, pComment, pSummary, pImages, pFormat, pType, pPlayUrl, pSite, pFromUrl, pNswb);
				}
			});
		}
	}
	
	/**
	 * 与QQ空间交互的监听器 
	 */
	private class BaseApiListener implements IRequestListener {
		/**
		 * Used only for logging. The request path given to requestAsync is passed separately.
		 */
		private String mScope;
		private Boolean mNeedReAuth = false;

		public BaseApiListener(String scope, boolean needReAuth) {
			super();
			mNeedReAuth = needReAuth;
			mScope = scope;
			LogUtils.i(mScope);
		}

		@Override
		public void onComplete(JSONObject response, Object state) {

			doCallApiComplete(response, state);
		}

		protected void doCallApiComplete(JSONObject response, Object state) {
			LogUtils.i("response = " + response.toString());
			/**
			 * 返回"ret":100030是TOKEN失效的代号。
			 * "ret":100030状态下，调用登录接口，重新授权。
			 * */
			try {
				// ret 100030 marks an expired token. reAuth runs only when the listener was built
				// with needReAuth true. A response without an int "ret" throws JSONException,
				// which is caught below and only printed.
				if ((response.getInt("ret") == 100030) && mNeedReAuth) {
					
					Runnable r = new Runnable() {

						public void run() {

							// 重新调用登录接口进行授权

							mTencent.reAuth(mAcitvity,
									"get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo",
									new BaseUiListener());
						}
					};
					// reAuth opens login UI, so it is posted to the Activity's UI thread rather
					// than run in this callback.
					mAcitvity.runOnUiThread(r);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onIOException(IOException e, Object state) {
		}

		@Override
		public void onMalformedURLException(MalformedURLException e,
				Object state) {
			
		}

		@Override
		public void onJSONException(JSONException e, Object state) {
		}

		@Override
		public void onConnectTimeoutException(ConnectTimeoutException arg0,
				Object arg1) {
			
		}

		@Override
		public void onSocketTimeoutException(SocketTimeoutException arg0,
				Object arg1) {
			
		}

		@Override
		public void onNetworkUnavailableException(
				NetworkUnavailableException e, Object state) {
			
		}

		@Override
		public void onHttpStatusException(HttpStatusException e, Object state) {
			
		}

		@Override
		public void onUnknowException(Exception e, Object state) {
		}

	}
	
	/**
	 * 发表带图片的腾讯微博
	 */
	public void addTopicT(String pFormat, String pContent, String pClientIp,
			String pLongitude, String pLatitude, Bitmap pPicBitmp,
			String pSyncflag, String pCompatibleflag) {

		// Does nothing when there is no valid session. In that case the bitmap is not recycled and
		// stays the caller's to manage.
		if (mTencent.isSessionValid() && mTencent.getOpenId() != null) {

			Bundle params = new Bundle();
			params.putString("format", "json");
			params.putString("content", pContent);
			params.putString("longitude", pLongitude);
			params.putString("latitude", pLatitude);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// JPEG quality 40 keeps the upload small. The bytes are copied into the Bundle before
			// the request is queued.
			pPicBitmp.compress(Bitmap.CompressFormat.JPEG, 40, baos);
			byte[] buff = baos.toByteArray();
			params.putByteArray("pic", buff);

			params.putString("syncflag", pSyncflag);
			params.putString("compatibleflag", pCompatibleflag);
			mTencent.requestAsync("t/add_pic_t", params, "POST",
					new BaseApiListener("t/add_pic_t", false), null);
			// Recycling is safe for the request because the image now lives in the byte array, but
			// the caller must not draw pPicBitmp again after a valid-session call.
			pPicBitmp.recycle();
		}
	}
	
	/**
	 * 通过QQ界面分享，只分享1张图片
	 * @param pContext
	 * @param pTargetUrl
	 * @param pTitle
	 * @param pImageUrl
	 * @param pSummary
	 * @param pAppSource
	 */
	public void shareToQQWithUI(final Activity pContext, String pTargetUrl, String pTitle, String pImageUrl, String pSummary, String pAppSource, String pBackWords) {
		final Bundle params = new Bundle();
		params.putString("title", pTitle);
		// Besides empty strings, the literal text "null" is treated as no image, so the image key
		// is left out of the Bundle entirely.
		if(!TextUtils.isEmpty(pImageUrl) && (!pImageUrl.equals("null"))) {
			params.putString("imageUrl", pImageUrl);
		}
		if((!TextUtils.isEmpty(pTargetUrl)) && (!pTargetUrl.equals("null"))) {
			params.putString("targetUrl", pTargetUrl);
		} else {
			// targetUrl is always set; an empty value or the text "null" falls back to the app's
			// fixed share page.
			params.putString("targetUrl", "http://share.example/app");
		}
		params.putString("summary", pSummary);
		params.putString("site", pAppSource);
		IUiListener _ShareQQIUiListener = new IUiListener() {
			
			@Override
			public void onError(UiError arg0) {
				LogUtils.i("onError>>"+arg0.toString());
			}
			
			@Override
			public void onComplete(JSONObject arg0) {
				LogUtils.i("onComplete>>"+arg0.toString());
			}
			
			@Override
			public void onCancel() {
				LogUtils.i("onCancel>>");
			}
		};
		// With a valid session the share UI opens at once. Otherwise the saved token is restored
		// and a login is started, and the share runs from the login callback.
		if(mTencent.isSessionValid()) {
			mTencent.shareToQQ(pContext, params, _ShareQQIUiListener);	
		} else {
			// Restores openid and token from AppPrefs, using the same ms-to-seconds conversion as
			// initQQ.
			mTencent.setOpenId(AppPrefs
					.getQqOpenId(pContext));
			mTencent.setAccessToken(AppPrefs
					.getQqAccessToken(pContext),
					"" + ((AppPrefs.getQqExpiresIn(pContext) - System
							.currentTimeMillis()) / 1000)
			);
			
			IUiListener _IUiListener = new IUiListener() {

				@Override
				public void onError(UiError arg0) {
										
				}

				@Override
				public void onComplete(JSONObject response) {

					String openid = response.optString("openid");
					String access_token = response
							.optString("access_token");
					LogUtils.i("openid:" + openid);
					long expires_in = System.currentTimeMillis() + response.optLong("expires_in") * 1000;
					AppPrefs.setQqOpenId(
							pContext, openid);
					AppPrefs.setQqAccessToken(
							pContext,
							access_token);
					AppPrefs.setQqExpiresIn(
							pContext, expires_in);
					// Uses the same params and listener as the direct path, so a share after login
					// behaves the same as one without it.
					mTencent.shareToQQ(pContext, params, _ShareQQIUiListener);
				}

				@Override
				public void onCancel() {
					
				}};			
				// login is always called in this branch, even right after the saved token has been
				// restored.
				mTencent.login(pContext,
						"get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", _IUiListener);
		}
	}
	
	/**
	 * 分享网页到微博，暂时支持分享一张图片,微博照样的方法，先授权，然后分享
	 * @param pType 1:代表纯文字；2：代表分享链接；3：代表音乐；4：代表视频;5:代表声音
	 * @param pDefaultText
	 * @param pActionUrl
	 * @param pDataUrl
	 */
	public void sendSinaWeiboWithUI(final String pType, final String pTitle, final String pText, final String pDescription, final Bitmap pBitmap, final String pDefaultText, final Bitmap pMediaPic, final String pActionUrl, final String pDataUrl) {
		// Checks only the in-memory token, not AppPrefs. An invalid token leads to weiBoAuth,
		// whose callback calls this method again with the same arguments.
		if(mAccessToken.isSessionValid()
				&& (null != mAccessToken.getToken())
				) {
			LogUtils.i("access_token 仍在有效期内,无需再次登录: \n有效期："
					+ mAccessToken.getExpiresTime()

			);
			shareToWeiBoWithUI(pType, pTitle, pText, pDescription, pBitmap, pDefaultText, pMediaPic, pActionUrl, pDataUrl);
		} else {
			LogUtils.i("微博token已经过期");
			weiBoAuth(new OnReAuthFinishedListener() {

				@Override
				public void onReAuthFinished() {
					// AuthDialogListener calls this only when the new token is valid, so the
					// repeated call takes the share branch.
					sendSinaWeiboWithUI(pType, pTitle, pText, pDescription, pBitmap, pDefaultText, pMediaPic, pActionUrl, pDataUrl);	
				}
			});
		}
		
	}
	
	private void shareToWeiBoWithUI(String pType, String pTitle, String pText, String pDescription, Bitmap pBitmap, String pDefaultText, Bitmap pMediaPic, String pActionUrl, String pDataUrl) {
		// Registers the app and the response listener again before each send, so onResponse
		// receives the result of this request.
		mWeiboApi.registerApp(); // 将应用注册到微博客户端
		// 接收微博客户端返回的数据，成功时回调 onResponse
		mWeiboApi.responseListener(mAcitvity.getIntent(), this);
		// 创建微博对象
		WeiboMultiMessage _WeiBoMessage = new WeiboMultiMessage();
		// 创建纯文字
		if (!TextUtils.isEmpty(pText)) {
			String _SubStr = pText;
			// Text of 1024 characters or more is cut to its first 1023. For example, 1500
			// characters become 1023 and exactly 1024 also become 1023, while 1023 characters are
			// kept whole.
			if(pText.length() >= 1024) {
				_SubStr = pText.substring(0, 1023);
			}
			_WeiBoMessage.textObject = getTextObj(_SubStr);
		}
		if(pBitmap != null) {
			// The main image is first reduced to at most PicAndBitmapUtils.TWO_MB before it is
			// wrapped in an ImageObject.
			_WeiBoMessage.imageObject = getImageObj(PicAndBitmapUtils.compressBmBySize(pBitmap, PicAndBitmapUtils.TWO_MB));
		}
		if(pMediaPic != null) {
			// Replaces the media picture with a 100×300 thumbnail, which the media objects below
			// use as their thumbnail image.
			pMediaPic = ThumbnailUtils.extractThumbnail(pMediaPic, 100, 300);
		}
		// pType selects the media object: "2" web page, "3" music, "4" video, "5" voice. Any other
		// value, such as "1", sends only the text and image. A null pType throws
		// NullPointerException here.
		if(pType.equals("2")){
			_WeiBoMessage.mediaObject = getWebpageObj(pTitle, pDescription, pDefaultText, pMediaPic, pActionUrl);
		} else if(pType.equals("4")) {
			_WeiBoMessage.mediaObject = getVideoObj(pTitle, pDescription, pDefaultText, pMediaPic, pActionUrl, pDataUrl);
		} else if(pType.equals("3")) {
			_WeiBoMessage.mediaObject = getMusicObj(pTitle, pDescription, pDefaultText, pMediaPic, pActionUrl, pDataUrl);
		} else if(pType.equals("5")) {
			_WeiBoMessage.mediaObject = getVoiceObj(pTitle, pDescription, pDefaultText, pMediaPic, pActionUrl, pDataUrl);
		}
		// 创建发送Message请求
		SendMultiMessageToWeiboRequest _Req = new SendMultiMessageToWeiboRequest();
		// The current time in ms serves as the transaction id for this request.
		_Req.transaction = String.valueOf(System.currentTimeMillis());

		_Req.multiMessage = _WeiBoMessage;

		// 发送请求消息到微博，唤起微博分享界面
		mWeiboApi.sendRequest(mAcitvity, _Req);
	}	
	
	/**
	 * 发送到新浪微博
	 * @param pText
	 * @param pPicUrl
	 * @param pJing 经度
	 * @param pWei 纬度
	 */
	public void shareToWeiBo(final String pText, final String pPicUrl, final String pJing, final String pWei, RequestCallBack<String> callBack) {
		// A non-empty picture URL selects the upload_url_text endpoint. Only the text-only path
		// sends the coordinates.
		if(!TextUtils.isEmpty(pPicUrl)) {
			sendSinaWeiboWithPicUrl(pText, pPicUrl, pJing, pWei, callBack);
		} else {
			sendSinaWeibo(pText, pJing, pWei, callBack);
		}
	}
	
	/**
	 * 带图片的微博
	 * @param pText
	 * @param pPicUrl
	 * @param pJing
	 * @param pWei
	 */
	public void sendSinaWeiboWithPicUrl(String pText, final String pPicUrl, final String pJing, final String pWei, RequestCallBack<String> callBack) {
		List<NameValuePair> _Params = new ArrayList<NameValuePair>();
		_Params.add(new BasicNameValuePair("source", "YOUR_WEIBO_APP_KEY"));
		_Params.add((new BasicNameValuePair("access_token", mAccessToken.getToken())));
		// An empty or null text is replaced by Constants.DEFAULT_SLOGON, because a status must
		// carry text.
		String s = TextUtils.isEmpty(pText)?Constants.DEFAULT_SLOGON : pText;
		_Params.add(new BasicNameValuePair("status", s));
		_Params.add(new BasicNameValuePair("visible", "0"));
		_Params.add(new BasicNameValuePair("url", pPicUrl));//微博的配图地址
		HttpUtils _Http = new HttpUtils();
		RequestParams _RParams = new RequestParams();
		_RParams.addBodyParameter(_Params);
		// The token comes straight from mAccessToken with no validity check, so callers should
		// check isWeiBoShareValid first, as autoShare does. The response or failure goes to the
		// caller's callBack.
		_Http.send(HttpRequest.HttpMethod.POST, "https://upload.api.weibo.com/2/statuses/upload_url_text.json", _RParams, callBack);
	}
	
	/**
	 * 发送纯文字微博
	 * @param pText
	 * @param pJing
	 * @param pWei
	 */
	public void sendSinaWeibo(String pText, final String pJing, final String pWei, RequestCallBack<String> callBack) {
			List<NameValuePair> _Params = new ArrayList<NameValuePair>();
			_Params.add(new BasicNameValuePair("source", "YOUR_WEIBO_APP_KEY"));
			_Params.add((new BasicNameValuePair("access_token", mAccessToken.getToken())));
			_Params.add(new BasicNameValuePair("status", pText));
			_Params.add(new BasicNameValuePair("visible", "0"));
			// The lat and long parameters are added only when non-empty, so blank coordinates are
			// left out of the request.
			if(!TextUtils.isEmpty(pWei)) {
				_Params.add(new BasicNameValuePair("lat", pWei));//纬度
			}
			if(!TextUtils.isEmpty(pJing)) {
				_Params.add(new BasicNameValuePair("long", pJing));//经度
			}
			HttpUtils _Http = new HttpUtils();
			RequestParams _RParams = new RequestParams();
			_RParams.addBodyParameter(_Params);
			_Http.send(HttpRequest.HttpMethod.POST, "https://api.weibo.com/2/statuses/update.json", _RParams, callBack);
	}
	
	/**
	 * 分享文字
	 * 
	 * @return
	 */
	private TextObject getTextObj(String pText) {
		TextObject textObject = new TextObject();
		textObject.text = pText;
		return textObject;
	}
	
	/**
	 * 分享图片
	 * 
	 * @return
	 */
	private ImageObject getImageObj(Bitmap pBitmap) {
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(pBitmap);
		return imageObject;
	}
	
	/**
	 * 分享网页
	 * 
	 * @return 网页消息对象
	 */
	private WebpageObject getWebpageObj(String pTitle, String pDescription, String pDefaultText, Bitmap pBitmap, String pActionUrl) {
		WebpageObject mediaObject = new WebpageObject();
		// Util.generateId gives each media object its own identify value.
		mediaObject.identify = Util.generateId();
		mediaObject.title = pTitle;
		mediaObject.description = pDescription;

		// Only the web page object guards against a missing thumbnail. The video, music and voice
		// builders call setThumbImage even with null.
		if(pBitmap != null) {
			mediaObject.setThumbImage(pBitmap);
		}

		mediaObject.actionUrl = pActionUrl;
		mediaObject.defaultText = pDefaultText;
		return mediaObject;
	}
    /**
     * 初始化Video数据。
     * 
     * @return 多媒体（视频）消息对象。
     */
    private VideoObject getVideoObj(String pTitle, String pDescription, String pDefaultText, Bitmap pBitmap, String pActionUrl, String pDataUrl) {
        VideoObject videoObject = new VideoObject();
        videoObject.identify = Util.generateId();
        videoObject.title = pTitle;
        videoObject.description = pDescription;
        videoObject.setThumbImage(pBitmap);
        videoObject.actionUrl = pActionUrl;
        videoObject.dataUrl = pDataUrl;
        videoObject.dataHdUrl = pDataUrl;
        // The video, music and voice builders all set a fixed duration of 10 and use pDataUrl for
        // both the normal and the HD data URL.
        videoObject.duration = 10;
        videoObject.defaultText = pDefaultText;
        return videoObject;
    }

    /**
     * 初始化Music数据。
     * 
     * @return 多媒体（音乐）消息对象。
     */
    private MusicObject getMusicObj(String pTitle, String pDescription, String pDefaultText, Bitmap pBitmap, String pActionUrl, String pDataUrl) {
        MusicObject musicObject = new MusicObject();
        musicObject.identify = Util.generateId();
        musicObject.title = pTitle;
        musicObject.description = pDescription;
        
        // 设置缩略图
         musicObject.setThumbImage(pBitmap);
        musicObject.actionUrl = pActionUrl;
        musicObject.dataUrl = pDataUrl;
        musicObject.dataHdUrl = pDataUrl;
        musicObject.duration = 10;
        musicObject.defaultText = pDefaultText;
        return musicObject;
    }

    /**
     * 初始化Voice数据。
     * 
     * @return 多媒体（声音）消息对象。
     */
    private VoiceObject getVoiceObj(String pTitle, String pDescription, String pDefaultText, Bitmap pBitmap, String pActionUrl, String pDataUrl) {
        VoiceObject voiceObject = new VoiceObject();
        voiceObject.identify = Util.generateId();
        voiceObject.title = pTitle;
        voiceObject.description = pDescription;
        
        // 设置缩略图
         voiceObject.setThumbImage(pBitmap);
        voiceObject.actionUrl = pActionUrl;
        voiceObject.dataUrl = pDataUrl;
        voiceObject.dataHdUrl = pDataUrl;
        voiceObject.duration = 10;
        voiceObject.defaultText = pDefaultText;
        return voiceObject;
    }

	private class AuthDialogListener implements WeiboAuthListener {
		private OnReAuthFinishedListener mAuthFinishedListener;

		public AuthDialogListener(OnReAuthFinishedListener pAuthFinishedListener) {
			mAuthFinishedListener = pAuthFinishedListener;
		}

		@Override
		public void onComplete(Bundle values) {
			// Reads the OAuth result from the Bundle. expires_in is a seconds count sent as a
			// string.
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			String uid = values.getString("uid");//uid：授权用户的UID。
			String userName = values.getString("userName");
			mAccessToken = new Oauth2AccessToken(token, expires_in);
			// A missing or non-numeric expires_in makes Long.parseLong throw
			// NumberFormatException. For example, "86400" becomes now + 86,400,000 ms.
			long expiresTime = System.currentTimeMillis() + Long.parseLong(expires_in) * 1000;
			// The token and expiry go into AppPrefs before the validity check, so they are written
			// even when the new session turns out invalid.
			AppPrefs.setWeiboExpiresTime(
					mAcitvity, expiresTime);
			AppPrefs.setWeiboToken(mAcitvity, token);
			if (mAccessToken.isSessionValid()) {
				AccessTokenKeeper.keepAccessToken(mAcitvity, mAccessToken);
				// The retry listener runs only when the session is valid, so a failed login ends
				// after the log line and does not repeat the share.
				mAuthFinishedListener.onReAuthFinished();
				LogUtils.i("认证成功!>>userName："+userName+ " uid" + uid);
			} else {
				LogUtils.i("认证失败!>>userName："+userName+ " uid" + uid);
			}

		}

		@Override
		public void onError(WeiboDialogError e) {
			LogUtils.i("Auth error : " + e.getMessage());
		}

		@Override
		public void onCancel() {
			LogUtils.i("Auth cancel");
		}

		@Override
		public void onWeiboException(WeiboException e) {
			LogUtils.i("Auth exception : " + e.getMessage());
		}
	}
	
	/**
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void setActivityResult(int requestCode, int resultCode, Intent data) {
		// Must be called from the host Activity's onActivityResult; without it neither the Weibo
		// SSO login nor the QQ login can complete. Null checks cover the case where that client
		// was never created.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		if (mTencent != null) {
			mTencent.onActivityResult(requestCode, resultCode, data);
		}
		
		if (requestCode == WEIXIN_REQUEST_COUDE) {
			
		}
	}
	
	/**
	 * Needed when the Activity is reused and the Weibo client's reply arrives as a new Intent
	 * rather than as the launching one.
	 */
	public void onNewIntent(Intent pIntent) {
		// 当 Activity 被重新初始化时，需要在这里接收微博客户端返回的数据
		mWeiboApi.responseListener(pIntent, this);
	}
	
	@Override
	public void onResponse(BaseResponse pBaseResponse) {
		// Codes 0, 1 and 2 mean success, cancel and failure. Failure shows the SDK's errMsg, and
		// any other code is ignored without a toast.
		switch (pBaseResponse.errCode) {

			case 0: // 成功
				Toast.makeText(mAcitvity, "分享成功", Toast.LENGTH_LONG).show();
				break;
			case 1: // 取消
				Toast.makeText(mAcitvity, "取消分享", Toast.LENGTH_LONG).show();
				break;
			case 2: // 失败
				Toast.makeText(mAcitvity,
						pBaseResponse.errMsg,
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
		}
	}

	public void shareToFriend(Bitmap pBitMap, String pContent) {		
		Intent intent= new Intent();   
		// Targets the Weixin app's image-share activity directly. If that app is not installed,
		// startActivityForResult throws ActivityNotFoundException.
		ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");   
		intent.setComponent(comp);   
		intent.setAction("android.intent.action.SEND");   
		intent.setType("image/*");   
		intent.putExtra("android.intent.extra.TEXT", pContent);   
		// The bitmap is first saved to the media album, because the share Intent carries a content
		// Uri, not pixels.
		intent.putExtra("android.intent.extra.STREAM", addBitmapToAlbum(mAcitvity, pBitMap));
		mAcitvity.startActivityForResult(intent, WEIXIN_REQUEST_COUDE);
	}
	
	public void shareToTimeLine(Bitmap pBitMap, String pContent) {
		Intent intent= new Intent();   
		// Same as shareToFriend except for the target activity, which posts to the timeline.
		ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");   
		intent.setComponent(comp);   
		intent.setAction("android.intent.action.SEND");   
		intent.setType("image/*");   
		intent.putExtra("android.intent.extra.TEXT", pContent);   
		intent.putExtra("android.intent.extra.STREAM", addBitmapToAlbum(mAcitvity, pBitMap));
		mAcitvity.startActivityForResult(intent, WEIXIN_REQUEST_COUDE);
	}
	
	/**
	 * 将图片保存到相册，并返回该图片的Uri；没有图片时使用应用图标
	 * 
	 * @param context
	 * @param pBm
	 * @return
	 */
	private Uri addBitmapToAlbum(Context context, Bitmap pBm) {
		String uriStr = null;
		// A supplied bitmap is saved as a new album entry on every call. With no bitmap, the
		// launcher icon is saved once and its Uri is reused.
		if (pBm != null) {
			uriStr = PicAndBitmapUtils.savePhotoToAlbum(context, pBm);
		} else {
			String _UriStr = Constants.LOGO_URI_STR;
			if (TextUtils.isEmpty(_UriStr)) {
				Bitmap _BmpLogo = BitmapFactory.decodeResource(
						mAcitvity.getResources(), R.mipmap.ic_launcher);
				uriStr = PicAndBitmapUtils.savePhotoToAlbum(context,
						_BmpLogo);
				// Caches the icon's Uri in the static Constants.LOGO_URI_STR, so later calls
				// without a bitmap skip decoding and saving it again.
				Constants.LOGO_URI_STR = uriStr;
			} else {
				uriStr = _UriStr;
			}
		}
		// A failed save, where savePhotoToAlbum returns null, yields a Uri parsed from an empty
		// string instead of null.
		return uriStr != null ? Uri.parse(uriStr) : Uri.parse("");
	}

	/**
	 * Looks up the file path of a media Uri through the MediaStore DATA column and returns the
	 * first row's value. Empty input returns an empty string without any query.
	 */
	private String getPath(String pUsedPhotoUriStr) {
		String _ResultPath = "";
		if (!TextUtils.isEmpty(pUsedPhotoUriStr)) {
			String[] projection = { MediaStore.Images.Media.DATA };
			Uri _Uri = Uri.parse(pUsedPhotoUriStr);
			ContentResolver _Cr = mAcitvity.getContentResolver();
			Cursor _Cursor = _Cr.query(_Uri, projection, null, null, null);
			int column_index = _Cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// Assumes the query matched a row; the path is read from whichever row the cursor
			// lands on.
			_Cursor.moveToFirst();
			_ResultPath = _Cursor.getString(column_index);
		}
		return _ResultPath;
	}
	
	/**
	 * 自动分享到QQ空间、微博、朋友圈
	 * */
	public void autoShare(String pString, String pImgUrl, final String pTargetUrl, boolean pShareToQQ, boolean pShareToWeibo, boolean pShareToWeiXin) {
		//分享图文
		if(isQQShareValid() && pShareToQQ) {
			// QQ receives the text with every "U" replaced by "查看", while Weibo and Weixin below
			// get the target URL in its place.
			addShare(Constants.DEFAULT_SLOGON, "http://share.example/app", "", pString.replace("U", "查看"), pImgUrl, "json", null, null, "婚礼相册Android版", "http://share.example/app", null);
		}
		// String.replace swaps every uppercase "U" in the text, not only a placeholder. For
		// example, "新相册 U" becomes "新相册 " followed by pTargetUrl.
		final String _ShareText = pString.replace("U", pTargetUrl);
		//发送微博
		if(isWeiBoShareValid() && pShareToWeibo) {
			sendWeibo(_ShareText, pImgUrl, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LogUtils.i("发送微博返回结果>>" + responseInfo);
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					LogUtils.i("发送微博返回error>>" + msg);
				}
			});
		}
		//分享微信
		if(pShareToWeiXin) {
			try {
				// The Weixin path may download the image with URL.openStream, and Android forbids
				// network access on the main thread, so it runs on a new thread.
				new Thread(){
					
					public void run() {
						sendToWeixin(0, Constants.DEFAULT_SLOGON, Constants.DEFAULT_SLOGON, _ShareText, pImgUrl, pTargetUrl);
					};
				}.start();
			} catch (Exception e) {
				Toast.makeText(mAcitvity, "您的微信版本太低，无法调用分享功能！", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}
	}
	
	//发送微博
	private void sendWeibo(String pString, final String pImgUrl, RequestCallBack<String> pCallBack) {
			// Passes empty coordinates, so shareToWeiBo sends no location whichever endpoint it
			// picks.
			shareToWeiBo(pString, pImgUrl, "", "", pCallBack);
	}
	
	/**
	 * 以网页形式发送到微信
	 * @param pWhere 
	 * 0:WEIXIN_TIMELINE 
	 * 1:WEIXIN_FRIEND
	 * */
	public boolean sendToWeixin(int pWhere, String pShareTItle, String pShareDesc, String pShareContent, String pImgUrl, String pTargetUrl) {
		// Always sends a web page message. pShareContent is passed as the description and
		// pShareDesc is not passed on.
		return sendToWeixinWithWebpage(pWhere, pShareTItle, pShareContent, pImgUrl, pTargetUrl);
	}
	
    /**
     * Builds a text-only message and picks the timeline or chat scene from pWhere. The result is
     * whatever mWeixinApi.sendReq reports.
     */
    private boolean sendToWeixinWithText(int pWhere, String pShareTItle, String pShareDesc, String pShareContent) {
        WXTextObject _TextObject = new WXTextObject();
        _TextObject.text = pShareContent;
        WXMediaMessage _WXMsg = new WXMediaMessage();
        _WXMsg.mediaObject = _TextObject;
        SendMessageToWX.Req _Req = new SendMessageToWX.Req();
        _WXMsg.title = pShareTItle;
        // The description is set only when it differs from the title. A null pShareDesc throws
        // NullPointerException here.
        if(!pShareDesc.equals(pShareTItle)) {
        	_WXMsg.description = pShareDesc;
        }
        _Req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        _Req.message = _WXMsg;
        if(pWhere == WEIXIN_TIMELINE) {
        	_Req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
        	_Req.scene = SendMessageToWX.Req.WXSceneSession;
        }

		return mWeixinApi.sendReq(_Req);
    }
	
	/**
	 * Sends the image by URL and attaches a 100-pixel-wide thumbnail. Any exception, including a
	 * null bitmap from the loader, is caught, and the method returns false.
	 */
	private boolean sendToWeixinWithImgUrl(int pWhere, String pShareTItle, String pShareDesc, String pImgUrl) {
		boolean _Result = false;
		try {
			WXImageObject _ImgObj = new WXImageObject();
			_ImgObj.imageUrl = pImgUrl;//原图的链接
			WXMediaMessage _Msg = new WXMediaMessage();
			_Msg.mediaObject = _ImgObj;
			_Msg.title = pShareTItle;
			if(!pShareDesc.equals(pShareTItle)) {
				_Msg.description = pShareDesc;
			}
			Bitmap _Bmp = ImageLoader2.getInstance(mAcitvity)
					.loadBitmap(pImgUrl);
			// A recycled bitmap from the loader cache cannot be drawn, so the image is downloaded
			// and decoded again.
			if (_Bmp.isRecycled()) {
				_Bmp = BitmapFactory.decodeStream(new URL(pImgUrl).openStream());
			}
			Bitmap _ThumbBmp = null;
			if (_Bmp != null && !_Bmp.isRecycled()) {
				// The width is fixed at 100 and the height keeps the aspect ratio. For example,
				// 800×600 becomes 100×(600×100/800) = 100×75.
				_ThumbBmp = Bitmap.createScaledBitmap(_Bmp, 100,
						_Bmp.getHeight() * 100 / _Bmp.getWidth(), true);
			}
			if (_Bmp != null && !_Bmp.isRecycled()) {
				_Bmp.recycle();
			}
			if (_ThumbBmp != null) {
				// bmpToByteArray also recycles the thumbnail once its bytes are taken.
				_Msg.thumbData = bmpToByteArray(_ThumbBmp, true);
            }
			
			SendMessageToWX.Req _Req = new SendMessageToWX.Req();
			_Req.transaction = buildTransaction("img");
			_Req.message = _Msg;
	        // The scene is set only for the timeline; other values leave the request's default
	        // scene.
	        if(pWhere == WEIXIN_TIMELINE) {
	        	_Req.scene = SendMessageToWX.Req.WXSceneTimeline;
	        }
	        
			_Result = mWeixinApi.sendReq(_Req);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return _Result;
	}
	
	/**
	 * Builds a web page message linking to pTargetUrl, with an optional 200-pixel-wide thumbnail
	 * from pImgUrl. Any exception is caught and logged, and the method returns false.
	 */
	private boolean sendToWeixinWithWebpage(int pWhere, String pShareTItle, String pShareDesc, String pImgUrl, String pTargetUrl) {
		boolean _Result = false;
		try {
			WXWebpageObject _Webpage = new WXWebpageObject();
			_Webpage.webpageUrl = pTargetUrl;
			WXMediaMessage _Msg = new WXMediaMessage(_Webpage);
			_Msg.title = pShareTItle;
			if(!pShareDesc.equals(pShareTItle)) {
				_Msg.description = pShareDesc;
			}
			if(!TextUtils.isEmpty(pImgUrl)) {
				Bitmap _Bmp = ImageLoader2.getInstance(mAcitvity)
						.loadBitmap(pImgUrl);
				// A recycled cached bitmap is downloaded again, and the stream is closed in
				// finally even if decoding fails.
				if (_Bmp.isRecycled()) {
					InputStream _In = new URL(pImgUrl).openStream();
					try {
						_Bmp = BitmapFactory.decodeStream(_In);
					} finally {
						_In.close();
					}
				}

				Bitmap _ThumbBmp = null;
				if (_Bmp != null && !_Bmp.isRecycled()) {
					// For example, a 1000×500 image becomes 200×(500×200/1000) = 200×100 before it
					// is compressed to JPEG.
					_ThumbBmp = Bitmap.createScaledBitmap(_Bmp, 200,
							_Bmp.getHeight() * 200 / _Bmp.getWidth(), true);
				}
				if (_ThumbBmp != null) {
					_Msg.thumbData = bmpToByteArray(_ThumbBmp, true);
	            }
			}
			
			SendMessageToWX.Req _Req = new SendMessageToWX.Req();
			_Req.transaction = buildTransaction("webpage");
			_Req.message = _Msg;
	        // Unlike the image variant, every value other than WEIXIN_TIMELINE selects the
	        // one-to-one chat scene.
	        if(pWhere == WEIXIN_TIMELINE) {
	        	_Req.scene = SendMessageToWX.Req.WXSceneTimeline;
	        } else {
	        	_Req.scene = SendMessageToWX.Req.WXSceneSession;
	        }
			
			_Result = mWeixinApi.sendReq(_Req);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.i(">>>>>WeiXin_Result"+_Result);
		return _Result;
	}
	
	// 逐步降低质量，直到JPEG数据不超过32KB
	private static byte[] bmpToByteArray(Bitmap pBmp,
			boolean pNeedRecycle) {
		ByteArrayOutputStream _Output = new ByteArrayOutputStream();
		int options = 100;
		// Starts at quality 100 and drops by 3 each pass. Integer division means sizes up to
		// 33,791 bytes pass, because 33,791/1024 = 32; 33,792 bytes gives 33 and triggers another
		// pass.
		do {
			_Output.reset();
			pBmp.compress(Bitmap.CompressFormat.JPEG, options, _Output);
			LogUtils.i("" + _Output.toByteArray().length);
			options -= 3;
		} while (_Output.toByteArray().length / 1024 > 32);
		
		// The output is copied before the optional recycle, so the returned bytes stay valid after
		// the bitmap is freed.
		byte[] _Result = _Output.toByteArray();
		try {
			if (pNeedRecycle) {
				pBmp.recycle();
			}
			_Output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return _Result;
	}

	/**
	 * Joins the type with the current ms time, for example "img" and 12345 give "img12345". A null
	 * type uses the time alone.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	
	/**
	 * Re-encodes the image as JPEG until the data is no more than 100 KB, then decodes those bytes
	 * into a new Bitmap.
	 */
	private Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;
		// The first encode is at quality 100, and the loop then re-encodes at 100, 90, 80 and so
		// on. For example, 150 KB at 100 leads to a repeat at 100, then a try at 90, and so on
		// until the result is 100 KB or less.
		while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}
	
}
