// Stand-in for the v7 RecyclerView: a GridView whose column count comes from the layout manager and
// whose rows are the Adapter's view holders (created once per recycled row view, bound per position).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {
    public RecyclerView(Context context) { super(context); }

    public RecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setLayoutManager(LayoutManager layout) { setNumColumns(layout.spanCount); }

    public void setAdapter(final Adapter adapter) {
        adapter.rows = new BaseAdapter() {
            @Override
            public int getCount() { return adapter.getItemCount(); }

            @Override
            public Object getItem(int position) { return null; }

            @Override
            public long getItemId(int position) { return position; }

            @SuppressWarnings("unchecked")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = convertView == null ? null : (ViewHolder) adapter.holders.get(convertView);
                if (holder == null) {
                    // The viewType passed here is always 0, unlike RecyclerView, which passes
                    // getItemViewType(position).
                    holder = adapter.onCreateViewHolder(parent, 0);
                    adapter.holders.put(holder.itemView, holder);
                }
                holder.position = position;
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };
        setAdapter(adapter.rows);
    }

    public abstract static class LayoutManager {
        int spanCount = 1;
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) { this.itemView = itemView; }

        public int getLayoutPosition() { return position; }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        BaseAdapter rows;
        final java.util.WeakHashMap<View, VH> holders = new java.util.WeakHashMap<View, VH>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() { if (rows != null) rows.notifyDataSetChanged(); }

        /**
         * Both redraw every row here, unlike RecyclerView, which updates and animates only the
         * given position.
         */
        public final void notifyItemInserted(int position) { notifyDataSetChanged(); }

        public final void notifyItemRemoved(int position) { notifyDataSetChanged(); }
    }
}
