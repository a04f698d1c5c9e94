/*
 * Toggles the folder popup, creating it on first use from the grid size that ColumnLayoutListener
 * recorded.
 */
package cn.evrito.formhabits.imageselector;

import android.view.View;

class FolderToggleClickListener implements View.OnClickListener {
    final MultiImageSelectorFragment fragment;

    FolderToggleClickListener(MultiImageSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        if (fragment.folderPopup == null) {
            fragment.createFolderPopup(fragment.gridWidth, fragment.gridHeight);
        }

        if (fragment.folderPopup.isShowing()) {
            fragment.folderPopup.dismiss();
        } else {
            fragment.folderPopup.show();
            int index = fragment.folderAdapter.getSelectedPosition();
            // The list scrolls to one row above the selected folder: selected position 3 sets
            // selection 2, and 0 stays 0.
            index = index == 0 ? index : index - 1;
            fragment.folderPopup.getListView().setSelection(index);
        }
    }
}
