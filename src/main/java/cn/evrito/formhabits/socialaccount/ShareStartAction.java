/*
 * Follow-up for a Weibo login started by ShareToAppListener: on success it launches the prepared
 * share-screen intent.
 */
package cn.evrito.formhabits.socialaccount;

import android.content.Intent;

class ShareStartAction implements AuthSuccessCallback{
	final ShareToAppListener parent;
	final Intent intent;
	
	ShareStartAction(ShareToAppListener parent, Intent intent){
		this.parent = parent;
		this.intent = intent;
	}
	
	@Override
	public void onAuthSuccess() {
		parent.holder.activity.startActivity(intent);
	}
	
}
