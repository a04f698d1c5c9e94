/*
 * Runs once after the grid's first layout: it records the grid's width and height on the fragment,
 * which FolderToggleClickListener later uses to build the folder popup, and sizes image cells to
 * fill the width.
 */
package cn.evrito.formhabits.imageselector;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

import cn.evrito.formhabits.R;

class ColumnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MultiImageSelectorFragment fragment;

    ColumnLayoutListener(MultiImageSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        final int width = fragment.gridView.getWidth();
        final int height = fragment.gridView.getHeight();

        fragment.gridWidth = width;
        fragment.gridHeight = height;

        final int desireWidth = fragment.getResources().getDimensionPixelOffset(R.dimen.image_size);
        final int numCount = width / desireWidth;
        final int columnSpace = fragment.getResources().getDimensionPixelOffset(R.dimen.space_size);
        // Columns are as many image_size cells as fit, and the width left after the gaps is
        // shared: width 1080, image_size 300 and space 10 give 3 columns of (1080-20)/3 = 353
        // pixels.
        final int columnWidth = (width - columnSpace * (numCount - 1)) / numCount;
        fragment.imageAdapter.setImageSize(columnWidth);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            fragment.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
