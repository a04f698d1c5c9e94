/*
 * Runs once after the grid lays out: it sizes image cells so the columns fill the grid width and,
 * if the folder popup exists, caps its height; then it removes itself.
 */
package cn.evrito.formhabits.imageselector;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;

import cn.evrito.formhabits.R;

class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MultiImageSelectorFragment fragment;

    GridLayoutListener(MultiImageSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        final int height = fragment.gridView.getHeight();

        final int desireSize = fragment.getResources().getDimensionPixelOffset(R.dimen.image_size);
        Log.d("MultiImageSelector", "Desire Size = " + desireSize);
        final int numCount = fragment.gridView.getWidth() / desireSize;
        Log.d("MultiImageSelector", "Grid Size = " + fragment.gridView.getWidth());
        Log.d("MultiImageSelector", "num count = " + numCount);
        final int columnSpace = fragment.getResources().getDimensionPixelOffset(R.dimen.space_size);
        // Integer math throughout: a 720 pixel grid with image_size 200 fits 3 columns, and with
        // space_size 8 each cell is (720-16)/3 = 234 pixels.
        int columnWidth = (fragment.gridView.getWidth() - (columnSpace * (numCount - 1))) / numCount;
        fragment.imageAdapter.setImageSize(columnWidth);
        if (null != fragment.folderPopup) {
            // The popup may be at most five eighths of the grid height, so an 800 pixel grid caps
            // it at 500.
            fragment.folderPopup.setMaxHeight(height * 5 / 8);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.gridView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        } else {
            fragment.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(
                    this);
        }
    }
}
