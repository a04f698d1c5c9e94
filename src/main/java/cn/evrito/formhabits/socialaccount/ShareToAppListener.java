/*
 * After closing the panel's dialog, opens ShareActivity with platform 1 (Weibo) and the panel's
 * text, picture URL and link.
 */
package cn.evrito.formhabits.socialaccount;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareToAppListener implements View.OnClickListener{
	final SharePanel holder;
	
	ShareToAppListener(SharePanel holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
	    try{
	    	holder.dialog.dismiss();
	    	Intent intent = new Intent(holder.activity, ShareActivity.class);
			intent.putExtra("share_content", holder.content);
			intent.putExtra("share_pic_url", holder.picUrl);
			intent.putExtra("share_target_url", holder.targetUrl);
			intent.putExtra("share_platform", 1);
			// With a valid Weibo session the screen opens at once; otherwise login runs first and
			// ShareStartAction opens the same intent on success.
			if(holder.shareSdk.isWeiboSessionValid()){
				holder.activity.startActivity(intent);
			}else{
				holder.shareSdk.weiboLogin(new ShareStartAction(this, intent));
			}
	    }catch(Exception e){
	    	Toast.makeText(holder.activity, "分享异常，请稍后再试！", Toast.LENGTH_SHORT).show();
	    }
	}

}
