/*
 * Accepts the shown photo: it makes the activity's emptyLayout visible, returns the photo path
 * under "path" with result code 100, and closes the preview screen.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

/** 确定使用这张照片 */
class PhotoConfirmListener implements View.OnClickListener {

    final DetailPhotoActivity activity;

    PhotoConfirmListener(DetailPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emptyLayout.setVisibility(View.VISIBLE);
        Intent intent = new Intent();
        intent.putExtra("path", activity.photoPath);
        activity.setResult(100, intent);
        activity.finish();
    }
}
