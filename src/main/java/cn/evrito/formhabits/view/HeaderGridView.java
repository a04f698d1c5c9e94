/*
 * Each added header is wrapped in a FullWidthLayout and kept in the headers list, whose order is
 * the row order from the top. setAdapter wraps the given adapter in a HeaderAdapter only when at
 * least one header exists. After every measure pass, onMeasure hands the grid's column count to
 * that adapter, which adds headers.size() × numColumns cells in front of the wrapped items and
 * maps later positions back to it. Change notices from the wrapped adapter are relayed through the
 * HeaderAdapter, so the grid only ever observes the wrapper.
 */
package cn.evrito.formhabits.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView that can show header views above its items. Each header takes a whole row: its first
 * cell holds the header stretched to the grid's width and the other cells of that row are empty
 * spacers of the same height. Add headers before setAdapter.
 */
public class HeaderGridView extends GridView {

    private final ArrayList<FrameLayout> headers = new ArrayList<FrameLayout>();
    private HeaderAdapter headerAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        FrameLayout container = new FullWidthLayout(getContext());
        container.addView(view);
        headers.add(container);
        // Only a grid already showing the wrapper is told to re-read its count. Without a wrapper,
        // the new header appears only after setAdapter runs again.
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no headers, or a null adapter, the grid takes the adapter as it is. Clearing
        // headerAdapter also stops onMeasure from feeding it column counts.
        if (headers.isEmpty() || adapter == null) {
            headerAdapter = null;
            super.setAdapter(adapter);
        } else {
            headerAdapter = new HeaderAdapter(adapter);
            super.setAdapter(headerAdapter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The column count is only reliable after GridView has measured itself, for example with
        // auto-fit columns, so it is passed on here rather than earlier.
        if (headerAdapter != null) {
            headerAdapter.setNumColumns(getNumColumns());
        }
    }

    /** Measures its header at the grid's full inner width, whatever the column width is. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width comes from the grid's own last measure, and the spec given to this cell is
            // ignored. Example: a grid 720 px wide with 16 px padding on each side measures its
            // header at exactly 688 px.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** Puts one row per header before the wrapped adapter's items. */
    private class HeaderAdapter extends android.widget.BaseAdapter {
        private final ListAdapter adapter;
        /**
         * Stays 1 until the first measure reports the real column count.
         */
        private int numColumns = 1;
        /**
         * The wrapper subscribes to the wrapped adapter when its first observer arrives and
         * unsubscribes when its last one leaves. The wrapped adapter therefore holds the relay
         * observer only while someone observes the wrapper.
         */
        private int observerCount;
        private final DataSetObserver wrappedObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            if (observerCount++ == 0) {
                adapter.registerDataSetObserver(wrappedObserver);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (--observerCount == 0) {
                adapter.unregisterDataSetObserver(wrappedObserver);
            }
        }

        void setNumColumns(int columns) {
            // Zero or negative counts are ignored. Skipping an unchanged count matters because
            // each call here comes from onMeasure, and notifying on every measure would trigger a
            // new layout each time.
            if (columns > 0 && columns != numColumns) {
                numColumns = columns;
                notifyDataSetChanged();
            }
        }

        private int headerCells() {
            // Example: 2 headers in a 3-column grid give 6 header cells, so grid position 7 is
            // wrapped item 1.
            return headers.size() * numColumns;
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            // Header cells report -1 as their id.
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False, because header cells themselves report as disabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Header cells are never recycled.
            return position < headerCells() ? ITEM_VIEW_TYPE_HEADER_OR_FOOTER
                    : adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return adapter.getView(position - headerCells(), convertView, parent);
            }
            // Example with 3 columns: positions 0–2 belong to header 0 and positions 3–5 to header
            // 1; only positions 0 and 3 return the header itself.
            View header = headers.get(position / numColumns);
            if (position % numColumns == 0) {
                return header;
            }
            View spacer = new View(parent.getContext());
            spacer.setVisibility(INVISIBLE);
            // The spacer copies the header's current height. That height is 0 until the header has
            // been laid out once.
            spacer.setMinimumHeight(header.getHeight());
            return spacer;
        }
    }
}
