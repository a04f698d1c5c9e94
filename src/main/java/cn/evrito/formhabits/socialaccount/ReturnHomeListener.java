/*
 * Dismisses the panel's dialog, shares the panel's link, title, picture and text through the SDK's
 * QQ method with a "return to app" label, then sends 20.
 */
package cn.evrito.formhabits.socialaccount;

import android.view.View;

import cn.evrito.formhabits.app.AppConfig;

class ReturnHomeListener implements View.OnClickListener{
	final SharePanel holder;
	
	ReturnHomeListener(SharePanel holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.dialog.dismiss();
		holder.shareSdk.shareToQq(holder.activity, holder.targetUrl, holder.title, holder.picUrl, holder.content, AppConfig.appName, "返回"+AppConfig.appName);
		holder.handler.sendEmptyMessage(20);
	}

}
