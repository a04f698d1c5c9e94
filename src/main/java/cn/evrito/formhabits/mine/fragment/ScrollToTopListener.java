/*
 * Scrolls the profile feed list back to its first row when the top button is tapped, after which
 * FeedScrollListener hides the button.
 */
package cn.evrito.formhabits.mine.fragment;

import android.view.View;
import android.widget.ListView;

class ScrollToTopListener implements View.OnClickListener {
    final MineFrag frag;

    ScrollToTopListener(MineFrag mineFrag) {
        this.frag = mineFrag;
    }

    @Override
    public void onClick(View view) {
        ((ListView) this.frag.feedListView.getPullRootView())
                .setSelection(0);
    }
}
