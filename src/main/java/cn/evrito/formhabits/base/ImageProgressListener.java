/*
 * Converts Universal Image Loader byte counts into a percentage on a MyProgress bar and hides the
 * bar once the load reaches 100 percent.
 */
package cn.evrito.formhabits.base;

import android.view.View;

import cn.evrito.formhabits.view.MyProgress;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageProgressListener implements ImageLoadingProgressListener {

    final BaseActivity activity;

    final MyProgress progressBar;

    ImageProgressListener(BaseActivity baseActivity, MyProgress progress) {
        this.activity = baseActivity;
        this.progressBar = progress;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Float division keeps fractions; 512 of 2048 gives 25, where integer division would give
        // 0.
        int percent = (int) ((float) current / total * 100.0F);
        this.progressBar.setProgress(percent);
        // Hidden only at exactly 100; when total is 0 the value is not 100, so the bar stays
        // visible.
        if (percent == 100) {
            this.progressBar.setVisibility(View.GONE);
        }
    }
}
