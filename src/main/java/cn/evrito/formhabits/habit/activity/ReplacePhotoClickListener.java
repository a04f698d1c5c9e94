/*
 * Opens ReplacePhotoActivity's image selector only when StorageUtils reports external storage as
 * mounted. Otherwise it shows a toast about the SD card and opens nothing.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.util.StorageUtils;

class ReplacePhotoClickListener implements View.OnClickListener {
    final ReplacePhotoActivity activity;

    ReplacePhotoClickListener(ReplacePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StorageUtils.isExternalStorageMounted()) {
            activity.openImageSelector();
        } else {
            this.activity.showToast("SD卡不可用,请检查SD卡");
        }
    }
}
