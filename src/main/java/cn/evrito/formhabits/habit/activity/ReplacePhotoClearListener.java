/*
 * Closes ReplacePhotoActivity with result code 2000 and an empty "mpath" extra, so the caller gets
 * a cleared photo path instead of a new one.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.view.View;

class ReplacePhotoClearListener implements View.OnClickListener {
    final ReplacePhotoActivity activity;
    ReplacePhotoClearListener(ReplacePhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("mpath", "");
        activity.setResult(2000, intent);
        activity.finish();
    }
}
