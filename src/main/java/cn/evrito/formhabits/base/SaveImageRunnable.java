/*
 * Writes a bitmap into the device's media store with the app name as its title, then asks the
 * media scanner to index the returned URI. The final step, hiding the activity's progress, is
 * posted with runOnUiThread, so it reaches the UI thread even when this runs on a worker thread.
 */
package cn.evrito.formhabits.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.evrito.formhabits.app.AppConfig;

class SaveImageRunnable implements Runnable {

    final BaseActivity activity;

    final Context context;

    final Bitmap bitmap;

    SaveImageRunnable(BaseActivity baseActivity, Context context, Bitmap bitmap) {
        this.activity = baseActivity;
        this.context = context;
        this.bitmap = bitmap;

    }

    @Override
    public void run() {
        // insertImage returns null on failure. The scan broadcast then never happens, but the
        // dialog is dismissed either way.
        String imageUri = MediaStore.Images.Media.insertImage(this.context.getContentResolver(), this.bitmap, AppConfig.appName, "new相片");
        if (!TextUtils.isEmpty(imageUri)) {
            // The scan broadcast makes the new entry appear in gallery apps.
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scanIntent.setData(Uri.parse(imageUri));
            this.context.sendBroadcast(scanIntent);
        }
        this.activity.runOnUiThread(new RefreshActivityRunnable(this));
    }
}
