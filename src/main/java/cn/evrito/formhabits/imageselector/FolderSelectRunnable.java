/*
 * Applies a folder choice after the popup delay: it closes the folder popup, shows either every
 * image or one folder's images in the grid, sets the folder label, and scrolls the grid back to
 * the top.
 */
package cn.evrito.formhabits.imageselector;

import android.widget.AdapterView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.imageselector.bean.Folder;

class FolderSelectRunnable implements Runnable {
    final FolderItemClickListener itemClickListener;
    final int position;
    final AdapterView adapterView;

    FolderSelectRunnable(FolderItemClickListener itemClickListener, int position, AdapterView adapterView) {
        this.itemClickListener = itemClickListener;
        this.position = position;
        this.adapterView = adapterView;
    }

    @Override
    public void run() {
        itemClickListener.fragment.folderPopup.dismiss();
        // Position 0 is the all-images entry. Id 0 matches the unfiltered query in
        // ImageLoaderCallbacks, and the camera cell returns as the arguments set it.
        if (position == 0) {
            itemClickListener.fragment.getActivity().getSupportLoaderManager().restartLoader(0, null, itemClickListener.fragment.loaderCallbacks);
            itemClickListener.fragment.folderNameText.setText(R.string.folder_all);
            itemClickListener.fragment.imageAdapter.setShowCamera(itemClickListener.fragment.getArguments().getBoolean("show_camera", true));
        } else {
            // Other positions take the Folder straight from the popup's adapter; its images
            // replace the grid contents without a new query, and a null item leaves the grid as it
            // was.
            Folder folder = (Folder) adapterView.getAdapter().getItem(position);
            if (null != folder) {
                itemClickListener.fragment.imageAdapter.setImages(folder.images);
                itemClickListener.fragment.folderNameText.setText(folder.name);
                // 设定默认选择
                if (itemClickListener.fragment.selectedPaths != null && itemClickListener.fragment.selectedPaths.size() > 0) {
                    // Paths picked earlier are marked as selected again in the newly shown images.
                    itemClickListener.fragment.imageAdapter.restoreSelection(itemClickListener.fragment.selectedPaths);
                }
            }
            // A single folder's view never shows the camera cell, even when the folder item is
            // null.
            itemClickListener.fragment.imageAdapter.setShowCamera(false);
        }

        // 滑动到最初始位置
        itemClickListener.fragment.gridView.smoothScrollToPosition(0);
    }
}
