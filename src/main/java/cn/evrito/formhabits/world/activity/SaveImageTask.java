package cn.evrito.formhabits.world.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.evrito.formhabits.app.AppConfig;

/**
 * Inserts the bitmap into MediaStore under the app name.
 */
class SaveImageTask implements Runnable {

	final ViewDetailActivity activity;
	final Context context;
	final Bitmap bitmap;

	SaveImageTask(ViewDetailActivity activity, Context context, Bitmap bitmap) {
		this.activity = activity;
		this.context = context;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, AppConfig.appName, "new相片");
		// insertImage returns null when the insert fails; then no broadcast is sent, but the
		// progress is hidden either way.
		if (!TextUtils.isEmpty(url)) {
			// let the media scanner pick up the saved image
			Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
			Uri uri = Uri.parse(url);
			intent.setData(uri);
			context.sendBroadcast(intent);
		}
		activity.hideProgress();
	}
}
