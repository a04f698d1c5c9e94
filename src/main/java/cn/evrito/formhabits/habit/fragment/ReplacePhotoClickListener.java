/*
 * Acts on the feed photo button: with an image already chosen it opens ReplacePhotoActivity,
 * otherwise it opens the image selector when external storage is mounted.
 */
package cn.evrito.formhabits.habit.fragment;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.habit.activity.ReplacePhotoActivity;
import cn.evrito.formhabits.util.StorageUtils;

class ReplacePhotoClickListener implements View.OnClickListener {
    final HabitFrag fragment;

    ReplacePhotoClickListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View settingsImage) {
        if (fragment.feedImageId != null) {
            Intent replaceIntent = new Intent(fragment.getActivity(),
                    ReplacePhotoActivity.class);
            replaceIntent.putExtra("path",
                    fragment.feedImageId);
            replaceIntent.putExtra("edtText",
                    fragment.contentEdit.getText().toString());
            // Request code 100 comes back to the fragment's onActivityResult; the chosen image
            // goes along under path and the current feed text under edtText.
            fragment.startActivityForResult(replaceIntent, 100);
        } else {
            // 还没有选择图片
            if (StorageUtils.isExternalStorageMounted()) {
                fragment.openImageSelector();
            } else {
                fragment.showToast("SD卡不可用,请检查SD卡");
            }
        }
    }
}
