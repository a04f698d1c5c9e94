/*
 * Marks the tapped folder as selected at once, then 100 ms later runs FolderSelectRunnable through
 * a Handler on the calling thread's looper to close the popup and show that folder.
 */
package cn.evrito.formhabits.imageselector;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final MultiImageSelectorFragment fragment;

    FolderItemClickListener(MultiImageSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        fragment.folderAdapter.setSelectedPosition(position);
        new Handler().postDelayed(new FolderSelectRunnable(this, position, parent), 100);
    }
}
