/*
 * A click listener for the image selector whose onClick body is empty, so clicks change nothing.
 */
package cn.evrito.formhabits.imageselector;

import android.view.View;

class EmptyImageClickListener implements View.OnClickListener {
    final MultiImageSelectorFragment fragment;

    EmptyImageClickListener(MultiImageSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
    }
}
