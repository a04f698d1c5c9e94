// Stand-in for the maker's library RecyclerViewHeader: a RelativeLayout laid over the top of a RecyclerView, which leaves it room and scrolls it with the first row.
package cn.evrito.jianmailibrary.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class RecyclerViewHeader extends RelativeLayout {

	public RecyclerViewHeader(Context context) {
		super(context);
	}

	public RecyclerViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** headerAlreadyAligned: the layout already puts this header at the recycler's top edge. */
	public void attachTo(final RecyclerView recycler, boolean headerAlreadyAligned) {
		recycler.setClipToPadding(false);
		addOnLayoutChangeListener(new OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				if (recycler.getPaddingTop() != b - t) {
					recycler.setPadding(recycler.getPaddingLeft(), b - t, recycler.getPaddingRight(),
							recycler.getPaddingBottom());
				}
			}
		});
		recycler.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				View first = recycler.getChildAt(0);
				if (recycler.getFirstVisiblePosition() == 0 && first != null) {
					setTranslationY(first.getTop() - recycler.getPaddingTop());
				} else {
					setTranslationY(-getHeight());
				}
			}
		});
	}
}
