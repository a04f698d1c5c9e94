/*
 * Screen for editing and sending a share to Weibo or QQ, driven by intent extras for the text,
 * picture URL, target link and platform code. onCreate reads the extras, primes a QQ client from
 * stored preferences for platform 0, and fills the text box and picture. The share button then
 * posts through SocialShareManager for Weibo or through shareToTencent for QQ. Without a valid
 * session, a login starts instead and carries a callback object for the pending share.
 */
package cn.evrito.formhabits.socialaccount;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.ImageLoader2;

import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

public class ShareActivity extends BaseActivity {
    private static final String TAG = ShareActivity.class.getSimpleName();
	private EditText contentInput;
	private ImageView picView;
	/**
	 * Default text, replaced by the share_content extra and, for Weibo, by the edited text just
	 * before posting.
	 */
	String content = "请输入分享内容……";
    int failWhat = 10;
    int okWhat = 20;
	private String targetUrl;
	String picUrl;
	public SocialShareManager shareService;
	
	private int platform;
	public Handler handler = new ShareHandler(this);
	/**
	 * Static, so one QQ client is shared across instances of this screen and reused by
	 * shareToTencent and loginTencent.
	 */
	static Tencent tencent;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMainBody(R.layout.share_to_layout);
		setTitleWithBack("分享到微博");
		shareService = new SocialShareManager(this);
		if(getIntent() != null && getIntent().getExtras() != null){
			content = getIntent().getExtras().getString("share_content");
			platform = getIntent().getExtras().getInt("share_platform");
			picUrl = getIntent().getExtras().getString("share_pic_url");
			targetUrl = getIntent().getExtras().getString("share_target_url");
			// Platform 0 is the QQ path: the client gets the stored open id and token, so
			// shareToTencent can skip login while the session is still valid.
			if (platform == 0) {
				tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
				tencent.setOpenId(AppPrefs.getQqOpenId(this));
				// Lifetime in seconds is the stored expiry minus the current time in milliseconds,
				// divided by 1000. For example, an expiry 7,200,000 ms ahead gives "7200".
				tencent.setAccessToken(AppPrefs.getQqAccessToken(this),  (AppPrefs.getQqExpiresIn(this) - System
						.currentTimeMillis()) / 1000+ "");
			}
			contentInput = (EditText) findViewById(R.id.share_content);
			picView = (ImageView) findViewById(R.id.iv_share_pic);
			// Without a picture URL the image view is hidden; handleSendIntent may make it visible
			// again.
			if(!TextUtils.isEmpty(picUrl)){
				ImageLoader2.getInstance(this).displayImage(picUrl, picView, 0);
			}else{
				picView.setVisibility(View.GONE);
			}
			contentInput.setText(content);
			handleSendIntent();
		}else{
			showToast("数据错误，请稍后重试！");
			finish();
		}
	}
	
	public void onClickListener(View v) {
        switch (v.getId()) {
        case R.id.share_button:
        	// Either non-blank text or a picture URL is enough to share; if both are empty, a
        	// toast is shown and nothing is sent.
        	if(!TextUtils.isEmpty(contentInput.getText().toString().trim()) || !TextUtils.isEmpty(picUrl)){
        		showProgress("正在分享", true);
        		// Weibo posts the edited text with the target link appended directly. Without a
        		// valid session, a Weibo login runs with ShareBindAction.
        		if(platform == 1){
					content = contentInput.getText().toString();
					if(shareService.isWeiboSessionValid()){
						shareService.shareWeibo(content + targetUrl, picUrl, "", "",new ShareRequestCallback(this));
					}else{
						shareService.weiboLogin(new ShareBindAction(this));
					}
				}else if(platform==0){
					shareToTencent(AppConfig.shareTitle, targetUrl, null,
							contentInput.getText().toString(),picUrl, "json", null, null, "New安卓版", "http://www.sharesite.example", null);
				}
        	}else{
        		Toast.makeText(this, "分享内容不可为空！", Toast.LENGTH_LONG).show();
        	}
        	break;
		}
	}
	
	// Shares through QQ; without a valid session it logs in first and retries afterwards.
    public void shareToTencent(final String title, final String url,
			final String comment, final String summary, final String images,
			final String format, final String type, final String playurl,
			final String site, final String fromurl, final String nswb) {
		// A share needs a client with a valid session and an open id. Every argument goes into the
		// Bundle by name, nulls included.
		if (tencent != null && tencent.isSessionValid() && tencent.getOpenId() != null) {
			Bundle params = new Bundle();
			params.putString("title", title);
			params.putString("url", url);
			params.putString("comment", comment);
			params.putString("summary", summary);
			params.putString("images", images);
			params.putString("format", format);
			params.putString("type", type);
			params.putString("playurl", playurl);
			params.putString("site", site);
			params.putString("fromurl", fromurl);
			params.putString("nswb", nswb);
			tencent.requestAsync("share/add_share",params, "POST", new ShareRequestCallback2(this, "share/add_share", false), null);
		}else{
			// The retry action keeps every argument, so the same share can be issued after login.
			loginTencent(new ShareRetryAction(this, title, url, comment, summary, images, format, type, playurl, site, fromurl, nswb));
		}
	}
	
	/**
	 * Creates the QQ client on first use; QqLoginListener2 gets the login result and the given
	 * callback.
	 */
	public void loginTencent(AuthSuccessCallback authCallback) {
		if (tencent == null) {
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		}
		tencent.login(this,
				"get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", 
				new QqLoginListener2(this, authCallback));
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
	
	private void handleSendIntent(){
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Only ACTION_SEND is handled. An attached stream is resolved to a path and decoded into
		// the picture view, and failures are only logged. A text extra is ignored.
		if(Intent.ACTION_SEND.equals(intent.getAction())){
			if(bundle.containsKey(Intent.EXTRA_STREAM)){
				try{
					Uri selectedImageUri = (Uri) bundle.getParcelable(android.content.Intent.EXTRA_STREAM);
					String path = getPathFromUri(this, selectedImageUri);
					Log.i(TAG, "path-->" + path);
					picView.setVisibility(View.VISIBLE);
					picView.setImageBitmap(BitmapFactory.decodeFile(path));
				}catch(Exception e){
					com.lidroid.xutils.util.LogUtils.d("Exception>>" + e.toString());
				}
			}else if(bundle.containsKey(Intent.EXTRA_TEXT)){
				
			}
		}
	}
	
	// Resolves a content Uri to a file path through the media store's data column.
	public String getPathFromUri(Activity activity, Uri uri){
		// Reads the first row only; managedQuery ties the cursor to this activity's lifecycle.
		Cursor cursor = activity.managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(columnIndex);
	}
}
