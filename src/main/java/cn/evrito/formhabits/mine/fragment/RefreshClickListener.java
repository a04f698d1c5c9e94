/*
 * Clicking the bound view asks the fragment to reload its feeds, passing true.
 */
package cn.evrito.formhabits.mine.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MineFrag frag;

    RefreshClickListener(MineFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View view) {
        frag.reloadFeeds(true);
    }
}
