/*
 * Holds the Weibo, QQ and WeChat clients used for login, bound to one activity and a
 * UserInfoCallback. The constructor loads any saved Weibo token and registers the WeChat app.
 * authorizeWeibo, loginQq and sendWeChatAuth each start a separate flow, and the activity must
 * forward its results to handleAuthResult so the SSO handler and QQ client can finish. Login
 * listeners receive this object, and requestUserInfo fetches the QQ profile afterwards.
 */
package cn.evrito.formhabits.socialaccount;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;
import com.weibo.sdk.android.util.AccessTokenKeeper;

public class SocialAuthManager {
	Oauth2AccessToken accessToken;
	private Weibo weibo;
	Activity activity;
	private SsoHandler ssoHandler;
	Tencent tencent = null;
	private IWXAPI wxApi;
	String cachedText;
	UserInfoCallback authListener;

	public SocialAuthManager(Activity activity, UserInfoCallback listener) {
		this.activity = activity;
		this.authListener = listener;
		weibo = Weibo
				.getInstance("YOUR_WEIBO_APP_KEY", "http://callback.example",
						"email,direct_messages_read,direct_messages_write,"
								+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
								+ "follow_app_official_microblog,invitation_write");
		// The saved token's validity only decides which debug message is logged; the constructor
		// never starts a login.
		accessToken = AccessTokenKeeper.readAccessToken(this.activity);
		if (accessToken.isSessionValid()) {
			com.lidroid.xutils.util.LogUtils.d("access_token 仍在有效期内,无需再次登录: \n有效期："
					+ accessToken.getExpiresTime());
		} else {
			com.lidroid.xutils.util.LogUtils
					.d("使用SSO登录前，请检查手机上是否已经安装新浪微博客户端，目前仅3.0.0及以上微博客户端版本支持SSO；如果未安装，"
							+ "将自动转为Oauth2.0进行认证");
		}
		wxApi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	public void handleAuthResult(int requestCode, int resultCode, Intent data) {
		// Only clients that already exist receive the result.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		if (tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	// Tries SSO first and falls back to the web OAuth flow when it fails.
	public void authorizeWeibo(){
		if(ssoHandler == null){
			ssoHandler = new SsoHandler(activity, weibo);
		}
		try {
			ssoHandler.authorize(new WeiboLoginListener(this));
		} catch (Exception ex) {
			ex.printStackTrace();
			weibo.anthorize(activity, new WeiboLoginListener(this));
		}
	}
	
	public IWXAPI sendWeChatAuth(){
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "a_random_num";
		wxApi.sendReq(req);
		return wxApi;
	}
	
	public void loginQq() {
		if (tencent == null) {
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
		}
		// Logging out first makes each call start a fresh QQ login instead of reusing the previous
		// session.
		tencent.logout(activity);
		tencent.login(activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", new QqAuthListener(this));
	}
	
	final void requestUserInfo() {
		// Needs tencent to be set, so it only works once loginQq has created the client.
		tencent.requestAsync("user/get_simple_userinfo", null, "GET", new QqUserInfoListener(this, "get_user_info", false), null);
	}

}
