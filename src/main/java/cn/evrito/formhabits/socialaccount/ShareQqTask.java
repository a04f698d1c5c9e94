/*
 * Worker thread that sends 20 to the panel's handler and fills empty panel content with the share
 * title. It then shares to the WeChat timeline and sends 10 when the call returns false.
 */
package cn.evrito.formhabits.socialaccount;

import android.text.TextUtils;

import cn.evrito.formhabits.app.AppConfig;

class ShareQqTask extends Thread{
	final ShareQqListener listener;
	
	ShareQqTask(ShareQqListener listener){
		this.listener = listener;
	}
	
	public void run() {
		listener.holder.handler.sendEmptyMessage(20);
		if(TextUtils.isEmpty(listener.holder.content)){
			listener.holder.content = AppConfig.shareTitle;
		} 
		if(!listener.holder.shareSdk.shareToWeChat(listener.holder.shareSdk.modeWeChatTimeline, listener.holder.title, listener.holder.content, listener.holder.content, listener.holder.picUrl, listener.holder.targetUrl)){
			listener.holder.handler.sendEmptyMessage(10);
		}
	}
}
