/*
 * Routes taps on the image grid: when the adapter shows the camera cell, index 0 opens the camera;
 * every other tap passes the tapped Image to selectImage.
 */
package cn.evrito.formhabits.imageselector;

import android.view.View;
import android.widget.AdapterView;

import cn.evrito.formhabits.imageselector.bean.Image;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final MultiImageSelectorFragment fragment;
    final int position;

    ImageItemClickListener(MultiImageSelectorFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
        if (fragment.imageAdapter.isShowCamera()) {
            // 如果显示照相机，则第一个Grid显示为照相机，处理特殊逻辑
            if (i == 0) {
                fragment.openCamera();
            } else {
                // 正常操作
                Image image = (Image) adapterView.getAdapter().getItem(i);
                // selectImage receives the position fixed at construction, not the tapped index i;
                // only the Image comes from i.
                fragment.selectImage(image, position);
            }
        } else {
            // 正常操作
            Image image = (Image) adapterView.getAdapter().getItem(i);
            fragment.selectImage(image, position);
        }
    }
}
