// Stand-in for the v7 GridLayoutManager: the number of columns of a RecyclerView.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public GridLayoutManager(Context context, int spanCount) { this.spanCount = spanCount; }
}
