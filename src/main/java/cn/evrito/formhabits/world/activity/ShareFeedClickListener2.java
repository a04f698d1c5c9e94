/*
 * Share button handler for FeedDetailActivity. A signed-out user is sent to login. Otherwise it
 * builds a share panel from fixed title text, the feed content, an image URL and a page link that
 * carries the uid and feed id. It then adds the panel's delete menu, whose confirmation
 * ShareCompletionListener handles.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.login.activity.LoginActivity;
import cn.evrito.formhabits.util.AppPrefs;

class ShareFeedClickListener2 implements View.OnClickListener {

	final FeedDetailActivity activity;

	ShareFeedClickListener2(FeedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(AppPrefs.getUid(activity))) {
			activity.startActivity(LoginActivity.class);
		} else {
			String img = activity.feedInfo.getFeedImageId();
			String shareImage;
			// A relative image id gets AppConfig.imageHost as a prefix; a null id, or one that
			// already starts with http, falls back to the app icon URL.
			if (img != null && !img.startsWith("http"))
				shareImage = AppConfig.imageHost + img;
			else
				shareImage = AppConfig.appIconUrl;
			activity.createSharePanel("我在玩NEW,快来和我一起养成好习惯吧!", activity.feedInfo.getFeedContent(), shareImage, "http://h5.feedsite.example/feed.html?userId=" + AppPrefs.getUid(activity) + "&feedId=" + activity.feedInfo.getFeedId()).showDeleteMenu(new ShareCompletionListener(this), activity.feedInfo.getPublisherBO().getUserId(), activity.feedInfo.getFeedId());
		}
	}
}
