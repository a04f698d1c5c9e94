/*
 * Copies a profile link, built from the stored user id, to the system clipboard and then shows a
 * short "link copied" toast.
 */
package cn.evrito.formhabits.socialaccount;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.util.AppPrefs;

class CopyLinkListener implements View.OnClickListener{
	final SharePanel holder;
	
	CopyLinkListener(SharePanel holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		ClipboardManager clipboardManager = (ClipboardManager) holder.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// API 11 and later use ClipData, labelled with the app's share title; older releases use
		// the deprecated text setter with the same link.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {  
			ClipData clipData = ClipData.newPlainText(AppConfig.shareTitle,
			"http://h5.sharesite.example/person.html?userId="+AppPrefs.getUid(holder.activity));
			clipboardManager.setPrimaryClip(clipData);    
		} else {
			clipboardManager.setText("http://h5.sharesite.example/person.html?userId=" + AppPrefs.getUid(holder.activity));    
		}
		Toast.makeText(holder.activity, "链接已复制", Toast.LENGTH_SHORT).show();
	}

}
