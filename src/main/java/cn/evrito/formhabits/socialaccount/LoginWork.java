/*
 * Drives third-party sign-in through Weibo, WeChat and QQ and hands the resulting profile to an
 * OnLoginSuccess callback. The constructor sets up the Weibo client, reads any saved Weibo token
 * and registers the WeChat API. The hosting activity must forward onActivityResult to
 * setActivityResult so that the Weibo SSO handler and the QQ client receive their results. Weibo
 * success fetches users/show.json, and QQ success requests the simple user info; each response is
 * mapped to open_id, nick_name, gender and avatar_url. wechatLogin only sends the auth request and
 * returns the API, with no reply handling here.
 */
package cn.evrito.formhabits.socialaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.evrito.formhabits.util.AppPrefs;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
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

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginWork {

	private Activity activity;
	private OnLoginSuccess mLoginSuccess;
	private Weibo mWeibo;
	/**
	 * Loaded from AccessTokenKeeper at construction and replaced after each Weibo authorization.
	 */
	private Oauth2AccessToken mAccessToken;
	/**
	 * Created on the first weiboLogin call; until then setActivityResult skips it.
	 */
	private SsoHandler mSsoHandler;
	private IWXAPI mWeixinApi;

	/**
	 * Created on the first qqLogin call; until then setActivityResult skips it.
	 */
	private Tencent mTencent = null;
	/**
	 * Set when QQ login completes and later read by BaseApiListener when it builds the profile, so
	 * the user-info request must follow a login.
	 */
	private String mOpenid;

	public LoginWork(Activity context, OnLoginSuccess pLoginSuccess) {
		this.activity = context;
		mLoginSuccess = pLoginSuccess;
		mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://app.example", "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
				+ "follow_app_official_microblog," + "invitation_write");
		mAccessToken = AccessTokenKeeper.readAccessToken(activity);
		// The saved token only affects this log message; the login methods do not consult it.
		if (mAccessToken.isSessionValid()) {
			LogUtils.i("access_token 仍在有效期内,无需再次登录: \n有效期：" + mAccessToken.getExpiresTime());
		} else {
			LogUtils.i("使用SSO登录前，请检查手机上是否已经安装新浪微博客户端，目前仅3.0.0及以上微博客户端版本支持SSO；如果未安装，将自动转为Oauth2.0进行认证");
		}
		mWeixinApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
		mWeixinApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	public IWXAPI getWeixinApi() {
		return mWeixinApi;
	}

	/**
	 * Call from the activity's onActivityResult; every result is offered to each handler that
	 * exists.
	 */
	public void setActivityResult(int requestCode, int resultCode, Intent data) {
		// sso 授权回调
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		if (mTencent != null) {
			mTencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 微博登录，SSO 授权失败时转为网页授权
	 */
	public void weiboLogin() {
		// The handler is reused so that the callback reaches the same instance that started
		// authorize.
		if (mSsoHandler == null) {
			mSsoHandler = new SsoHandler(activity, mWeibo);
		}
		try {
			mSsoHandler.authorize(new AuthDialogListener());
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from SSO authorize falls back to the web OAuth dialog, with a fresh
			// listener.
			mWeibo.anthorize(activity, new AuthDialogListener());
		}
	}

	public IWXAPI wechatLogin() {
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "a_random_num";
		// The reply to this request is not routed to mLoginSuccess by this class.
		mWeixinApi.sendReq(req);
		return mWeixinApi;
	}

	public void qqLogin() {
		if (mTencent == null) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
		}
		// Clears any earlier QQ session before a new login starts.
		mTencent.logout(activity);
		// 打开授权页面
		mTencent.login(activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends," + "add_share,add_topic,list_album,upload_pic,add_album,set_user_face," + "get_vip_info,get_vip_rich_info," + "get_intimate_friends_weibo,match_nick_tips_weibo",
				new BaseUiListener());
	}

	private void getUserInfo() {
		// The listener is built with needReAuth false, so a 100030 reply here triggers no
		// re-authorization.
		mTencent.requestAsync("user/get_simple_userinfo", null, "GET", new BaseApiListener("get_user_info", false), null);
	}

	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(JSONObject response) {
			doLoginComplete(response);
		}

		@Override
		public void onError(UiError e) {
			doLoginError(e);
		}

		@Override
		public void onCancel() {

		}

		private void doLoginComplete(JSONObject response) {
			mOpenid = response.optString("openid");
			String access_token = response.optString("access_token");
			LogUtils.i("openid:" + mOpenid);
			// expires_in is in seconds and becomes an absolute millisecond time: 7776000 gives now
			// + 7,776,000,000 ms. A missing field yields 0, so the expiry equals now.
			long expires_in = System.currentTimeMillis() + response.optLong("expires_in") * 1000L;
			AppPrefs.setQqOpenId(activity, mOpenid);
			AppPrefs.setQqAccessToken(activity, access_token);
			AppPrefs.setQqExpiresIn(activity, expires_in);
			// Continues the flow; the profile is delivered from BaseApiListener, not from here.
			getUserInfo();
		}

		public void doLoginError(UiError e) {

		}
	}

	/**
	 * 微博授权监听类，监听授权的结果
	 */
	private class AuthDialogListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			LogUtils.i("weibo_Bundle>>" + values.keySet());

			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			final String uid = values.getString("uid");
			final String userName = values.getString("userName");
			mAccessToken = new Oauth2AccessToken(token, expires_in);
			// Converts to an absolute time, e.g. 2592000 becomes now + 2,592,000,000 ms. parseLong
			// throws if expires_in is missing or non-numeric.
			long expiresTime = System.currentTimeMillis() + Long.parseLong(expires_in) * 1000L;
			LogUtils.i("expiresTime>>" + expiresTime);
			AppPrefs.setWeiboExpiresTime(activity, expiresTime);
			AppPrefs.setWeiboToken(activity, token);
			// Overwrites the token fields so the absolute expiry computed above is what gets
			// checked and stored.
			mAccessToken.setToken(token);
			mAccessToken.setExpiresTime(expiresTime);
			mAccessToken.setExpiresIn(expires_in);
			// The profile is fetched only while the session is valid; otherwise the attempt just
			// logs.
			if (mAccessToken.isSessionValid()) {

				AccessTokenKeeper.keepAccessToken(activity, mAccessToken);
				LogUtils.i("认证成功!>>userName：" + userName + " uid" + uid);
				String _Url = "https://api.weibo.com/2/users/show.json?source=YOUR_WEIBO_APP_KEY&access_token=" + token + "&uid=" + uid;
				HttpUtils _Http = new HttpUtils();
				_Http.send(HttpRequest.HttpMethod.GET, _Url, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject _WeiboInfo = null;
						try {
							_WeiboInfo = new JSONObject(responseInfo.result);
						} catch (JSONException e) {
							e.printStackTrace();
							// An unparsable body ends the flow silently, and mLoginSuccess is not
							// called.
							return;
						}
						HashMap<String, String> _LoginInfo = new HashMap<>();
						_LoginInfo.put("open_id", _WeiboInfo.optString("id"));
						_LoginInfo.put("nick_name", _WeiboInfo.optString("name"));
						// Only "m" becomes "1"; any other value, including a missing field,
						// becomes "0".
						if ("m".equals(_WeiboInfo.optString("gender"))) {
							_LoginInfo.put("gender", "1");
						} else {
							_LoginInfo.put("gender", "0");
						}
						_LoginInfo.put("avatar_url", _WeiboInfo.optString("avatar_large"));
						mLoginSuccess.loginSuccess(_LoginInfo, "WEIBO");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A failed profile fetch is only logged, and the caller is never notified.
						LogUtils.i("获取用户数据失败!>>userName：" + userName + " uid" + uid);
					}
				});
			} else {
				LogUtils.i("认证失败!>>userName：" + userName + " uid" + uid);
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

	private class BaseApiListener implements IRequestListener {
		/**
		 * The scope argument of the constructor is ignored; only this flag is kept.
		 */
		private Boolean mNeedReAuth = false;

		public BaseApiListener(String scope, boolean needReAuth) {
			mNeedReAuth = needReAuth;

		}

		@Override
		public void onComplete(JSONObject response, Object state) {
			doCallApiComplete(response, state);
		}

		protected void doCallApiComplete(JSONObject response, Object state) {
			LogUtils.i("response.toString() = " + response.toString());
			try {
				int ret = response.getInt("ret");
				// Code 100030 triggers re-authorization only when mNeedReAuth is set.
				// runOnUiThread moves reAuth, which opens an authorization page, onto the UI
				// thread.
				if (ret == 100030) {
					if (mNeedReAuth) {
						Runnable r = new Runnable() {
							public void run() {
								mTencent.reAuth(activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends," + "add_share,add_topic,list_album,upload_pic,add_album,set_user_face," + "get_vip_info,get_vip_rich_info," + "get_intimate_friends_weibo,match_nick_tips_weibo",
										new BaseUiListener());
							}
						};
						activity.runOnUiThread(r);
					}
				} else if (ret == 0) {
					HashMap<String, String> _LoginInfo = new HashMap<String, String>();
					_LoginInfo.put("open_id", mOpenid);
					// getString throws when a field is absent; the catch below then drops the
					// login, with no callback.
					_LoginInfo.put("nick_name", response.getString("nickname"));
					// QQ's gender text is passed through as returned, unlike the 1/0 mapping used
					// for Weibo.
					_LoginInfo.put("gender", response.getString("gender"));
					_LoginInfo.put("avatar_url", response.getString("figureurl_qq_2"));
					mLoginSuccess.loginSuccess(_LoginInfo, "QQ");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Network and parsing failures reported to this listener are all swallowed, so the caller
		 * hears nothing.
		 */
		@Override
		public void onIOException(IOException e, Object state) {

		}

		@Override
		public void onMalformedURLException(MalformedURLException e, Object state) {

		}

		@Override
		public void onJSONException(JSONException e, Object state) {

		}

		@Override
		public void onConnectTimeoutException(ConnectTimeoutException e, Object state) {

		}

		@Override
		public void onSocketTimeoutException(SocketTimeoutException e, Object state) {

		}

		@Override
		public void onNetworkUnavailableException(NetworkUnavailableException e, Object state) {

		}

		@Override
		public void onHttpStatusException(HttpStatusException e, Object state) {

		}

		@Override
		public void onUnknowException(Exception e, Object state) {

		}
	}

	/**
	 * Within this class, pType is "WEIBO" or "QQ".
	 */
	public interface OnLoginSuccess {
		/**
		 * @param pLoginInfo
		 *            key: open_id 也就是uid
		 *            nick_name 用户昵称
		 *            gender 性别（微博: 值1-男生，值0-女生）
		 *            avatar_url  头像地址
		 */
		void loginSuccess(HashMap<String, String> pLoginInfo, String pType);
	}

}
