/*
 * Builds and shows a share dialog for the host activity and holds the share title, text, picture
 * link and target link that the entry listeners read. Each listener gets this panel and uses its
 * fields, its shareSdk and its handler to report status toasts. The dialog is created once and
 * reused by both menu methods. onActivityResult and onNewIntent pass their arguments straight to
 * shareSdk.
 */
package cn.evrito.formhabits.socialaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.util.AppPrefs;

/**
 * 分享菜单与删除/举报菜单的界面类
 *
 */
public class SharePanel {
	Activity activity;
	/**
	 * Null until the first menu call. After that, every later call of either menu method uses the
	 * same dialog and contentView, so the first method called decides which layout is shown.
	 */
	CustomAlertDialog dialog = null;
	View contentView = null;
	/**
	 * These defaults come from AppConfig. The setters below replace them only with non-empty
	 * values, so passing null or an empty string keeps the previous value.
	 */
	String title = AppConfig.shareTitle;
	String content = AppConfig.shareDescription;
	String picUrl = AppConfig.appIconUrl;
	String targetUrl = "http://www.sharelink.example";
	SocialShareManager shareSdk;
	private String fromWhereKey = "FROM_WHERE";


	/**
	 * Created while the panel is constructed, so its messages run on the looper of the
	 * constructing thread. ShareSendThread sends to it from a worker thread, and the toasts still
	 * run there.
	 */
	Handler handler = new ShareMessageHandler(this);

	public SharePanel(Activity act) {
		activity = act;
		shareSdk = new SocialShareManager(activity);
	}

	/**
	 * The dialog is built only on the first call of either menu method. Later calls show that
	 * first dialog again. Its delete entry takes the uid, contentId and callback of each call.
	 */
	public void showDeleteMenu(final ConfirmCallback callback, String uid, final String contentId) {
		if(dialog == null) {
			contentView = LayoutInflater.from(activity).inflate(
					R.layout.share_del_layout, null, false);
			dialog = new CustomAlertDialog(activity);
			// Only the delete menu dialog closes on an outside touch; showShareMenu does not set
			// this.
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCustomView(contentView);
			ImageView back = (ImageView) contentView.findViewById(R.id.btn_more_back);
			back.setImageResource(R.mipmap.btn_tips_close);
			back.setOnClickListener(new DismissDialogListener(this));
			ImageView xLSline = (ImageView) contentView.findViewById(R.id.image_share_xinlang);
			xLSline.setImageResource(R.mipmap.btn_all_weibo);
			LinearLayout xLSlineB = (LinearLayout) contentView
					.findViewById(R.id.layout_share_xinlang);
			xLSlineB.setOnClickListener(new ShareToAppListener(
					this));

			ImageView wxFline = (ImageView) contentView.findViewById(R.id.image_share_wx_friend);
			wxFline.setImageResource(R.mipmap.btn_all_wechat);
			LinearLayout wxFlineB = (LinearLayout) contentView
					.findViewById(R.id.layout_share_wx_friend);
			wxFlineB.setOnClickListener(new ShareWeiboListener(
					this));

			ImageView qqline = (ImageView) contentView.findViewById(R.id.image_share_qq);
			qqline.setImageResource(R.mipmap.btn_all_qq);
			LinearLayout qqlineB = (LinearLayout) contentView.findViewById(R.id.layout_share_qq);
			qqlineB.setOnClickListener(new ReturnHomeListener(this));

			ImageView qqkline = (ImageView) contentView.findViewById(R.id.image_share_qqk);
			qqkline.setImageResource(R.mipmap.btn_all_qzone);
			LinearLayout qqklineB = (LinearLayout) contentView
					.findViewById(R.id.layout_share_qqk);
			qqklineB.setOnClickListener(new ReturnHomeAltListener(
					this));

			ImageView wxCline = (ImageView) contentView.findViewById(R.id.image_share_wx_cicle);
			wxCline.setImageResource(R.mipmap.btn_all_pengyouquan);
			LinearLayout wxClineB = (LinearLayout) contentView
					.findViewById(R.id.layout_share_wx_cicle);
			wxClineB.setOnClickListener(new ShareQqRetryListener(
					this));
		}
		// findViewById gives null when the inflated layout has no delete entry. The entry is then
		// skipped, and the dialog is still shown.
		LinearLayout delB = (LinearLayout) contentView.findViewById(R.id.layout_share_del);
		if (delB != null) {
			ImageView delline = (ImageView) contentView.findViewById(R.id.image_share_del);
			delline.setImageResource(R.mipmap.btn_all_deleteandjubao);
			TextView tvdel = (TextView) contentView.findViewById(R.id.text_share_del);
			// equals is called on uid, so uid must be non-null. A uid other than the stored one
			// labels the entry 举报 (report); the stored uid itself labels it 删除 (delete).
			if (!uid.equals(AppPrefs.getUid(activity))) {
				tvdel.setText("举报");
			} else {
				tvdel.setText("删除");
			}
			delB.setOnClickListener(new DeleteClickListener(
					this, uid, contentId, callback));


		}
			dialog.show();
		}

	/**
	 * Uses the same one-time build as showDeleteMenu: the share layout is inflated once and seven
	 * listeners get this panel. Later calls only show the dialog again.
	 */
	public void showShareMenu() {
		if (dialog == null) {
			contentView = View.inflate(activity, R.layout.share_layout, null);
			dialog = new CustomAlertDialog(activity);
			dialog.setCustomView(contentView);
			ImageView back = (ImageView) contentView.findViewById(R.id.btn_more_back);
			back.setImageResource(R.mipmap.btn_tips_close);
			back.setOnClickListener(new CloseDialogListener(this));
			ImageView wbLine = (ImageView) contentView.findViewById(R.id.image_share_xinlang);
			wbLine.setImageResource(R.mipmap.btn_all_weibo);
			LinearLayout wbLineB = (LinearLayout) contentView
					.findViewById(R.id.layout_share_xinlang);
			wbLineB.setOnClickListener(new WeiboShareClickListener(
					this));

			ImageView wxFline = (ImageView) contentView.findViewById(R.id.image_share_wx_friend);
			wxFline.setImageResource(R.mipmap.btn_all_wechat);
			LinearLayout wxFlineB = (LinearLayout) contentView
					.findViewById(R.id.layout_share_wx_friend);
			wxFlineB.setOnClickListener(new WechatShareClickListener(
					this));

			ImageView qqline = (ImageView) contentView.findViewById(R.id.image_share_qq);
			qqline.setImageResource(R.mipmap.btn_all_qq);
			LinearLayout qqlineB = (LinearLayout) contentView.findViewById(R.id.layout_share_qq);
			qqlineB.setOnClickListener(new ShareEntryClickListener(
					this));

			ImageView qqkline = (ImageView) contentView.findViewById(R.id.image_share_qqk);
			qqkline.setImageResource(R.mipmap.btn_all_qzone);
			LinearLayout qqklineB = (LinearLayout) contentView
					.findViewById(R.id.layout_share_qqk);
			qqklineB.setOnClickListener(new ShareEntryAltClickListener(
					this));

			ImageView wxCline = (ImageView) contentView.findViewById(R.id.image_share_wx_cicle);
			wxCline.setImageResource(R.mipmap.btn_all_pengyouquan);
			LinearLayout wxClineB = (LinearLayout) contentView
					.findViewById(R.id.layout_share_wx_cicle);
			wxClineB.setOnClickListener(new ShareQqListener(this));

			ImageView clipline = (ImageView) contentView.findViewById(R.id.image_share_copy);
			clipline.setImageResource(R.mipmap.copy_lianjie);
			LinearLayout clipB = (LinearLayout) contentView.findViewById(R.id.layout_share_copy);
			clipB.setOnClickListener(new CopyLinkListener(this));
		}
		dialog.show();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The host activity has to call this from its own onActivityResult for shareSdk to receive
		// these results.
		shareSdk.onAuthActivityResult(requestCode, resultCode, data);
	}

	public void onNewIntent(Intent intent) {
		shareSdk.onNewIntent(intent);
	}


	public void setPicUrl(String picUrl) {
		// A null or empty argument is ignored, so the AppConfig default or an earlier value stays.
		// The three setters below follow the same rule.
		if (!TextUtils.isEmpty(picUrl))
			this.picUrl = picUrl;
	}

	public void setTargetUrl(String targetUrl) {
		if (!TextUtils.isEmpty(targetUrl))
			this.targetUrl = targetUrl;
	}

	public void setContent(String content) {
		if (!TextUtils.isEmpty(content))
			this.content = content;
	}

	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title))
			this.title = title;
	}
}
