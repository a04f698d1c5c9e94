/*
 * Dismisses the panel's dialog and starts a ShareQqRetryTask thread; an exception while doing so
 * shows a toast saying the WeChat version is too low.
 */
package cn.evrito.formhabits.socialaccount;

import android.view.View;
import android.widget.Toast;

class ShareQqRetryListener implements View.OnClickListener{
	final SharePanel holder;
	
	ShareQqRetryListener(SharePanel holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
	    try{
	    	holder.dialog.dismiss();
	    	new ShareQqRetryTask(this).start();
	    }catch(Exception e){
	    	Toast.makeText(holder.activity, "您的微信版本太低，无法调用分享功能！", Toast.LENGTH_SHORT).show();
	    }
	}

}
