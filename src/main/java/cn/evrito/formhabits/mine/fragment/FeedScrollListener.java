/*
 * Tracks scrolling of the profile feed list for MineFrag. It shows or hides the back-to-top button
 * depending on the scroll direction, and fades the host activity's title in as the header scrolls
 * away.
 */
package cn.evrito.formhabits.mine.fragment;

import android.view.View;
import android.widget.AbsListView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;

// Referenced classes of package cn.evrito.formhabits.mine.fragment:
//            MineFrag

class FeedScrollListener implements AbsListView.OnScrollListener {
    final MineFrag frag;

    FeedScrollListener(MineFrag mineFrag) {
        this.frag = mineFrag;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // These are the AbsListView states idle (0), touch scroll (1) and fling (2), so scrolling
        // is true only while a finger drags the list.
        switch (scrollState) {
            case 0:
                this.frag.scrolling = false;
                break;

            case 1:
                this.frag.scrolling = true;
                break;

            case 2:
                this.frag.scrolling = false;
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Direction is judged by the first visible row index, not pixels: moving further down
        // shows the button, and moving up or reaching row 0 hides it.
        if (firstVisibleItem == 0) {
            this.frag.topButton.setVisibility(View.GONE);
        } else if (firstVisibleItem > this.frag.lastScrollY) {
            this.frag.topButton.setVisibility(View.VISIBLE);
        } else if (firstVisibleItem < this.frag.lastScrollY) {
            this.frag.topButton.setVisibility(View.GONE);
        } else {
            // Same first item as before: nothing to update.
            return;
        }
        this.frag.lastScrollY = firstVisibleItem;
        int offset = this.frag.getScrollOffset(absListView);
        int headHeight = this.frag.getResources().getDimensionPixelOffset(R.dimen.x870);
        // Alpha is the offset over the header height: an offset of 300 with a 600 px dimension
        // gives 0.5, and from the header height on it stays at 1.
        if (offset < headHeight)
            ((BaseActivity) this.frag.activity).setTitleAlpha((float) offset / headHeight);
        else {
            ((BaseActivity) this.frag.activity).setTitleAlpha(1F);
        }
    }
}
