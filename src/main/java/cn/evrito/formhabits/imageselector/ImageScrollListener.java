/*
 * Ties image loading and the date label to grid scrolling: Picasso requests tagged with the
 * activity pause during a fling and resume otherwise, and the date label shows while flinging and
 * hides when scrolling stops.
 */
package cn.evrito.formhabits.imageselector;

import android.view.View;
import android.widget.AbsListView;

import cn.evrito.formhabits.imageselector.bean.Image;
import cn.evrito.formhabits.imageselector.util.DateUtils;

import com.squareup.picasso.Picasso;

class ImageScrollListener implements AbsListView.OnScrollListener {
    final MultiImageSelectorFragment fragment;

    ImageScrollListener(MultiImageSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(final AbsListView absListView, final int i) {
        final Picasso picasso = Picasso.with(fragment.getActivity());

        if (i == SCROLL_STATE_IDLE || i == SCROLL_STATE_TOUCH_SCROLL) {
            picasso.resumeTag(fragment.getActivity());
        } else {
            picasso.pauseTag(fragment.getActivity());
        }

        // A touch scroll leaves the label as it was, so it stays visible if a fling turns into a
        // drag.
        if (i == SCROLL_STATE_IDLE) {
            fragment.timeText.setVisibility(View.GONE);
        } else if (i == SCROLL_STATE_FLING) {
            fragment.timeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        if (fragment.timeText.getVisibility() == View.VISIBLE) {
            // The date comes from the item after the first visible one, clamped to the last: with
            // 50 items, first 10 reads item 11 and first 49 reads item 49.
            int index = firstVisibleItem + 1 == absListView.getAdapter().getCount() ? absListView.getAdapter().getCount() - 1 : firstVisibleItem + 1;
            Image image = (Image) absListView.getAdapter().getItem(index);
            if (image != null) {
                fragment.timeText.setText(DateUtils.getFileDate(image.path));
            }
        }
    }
}
