/*
 * Holds the label view of one filter row for reuse.
 */
package cn.evrito.formhabits.mine.fragment;

import android.widget.TextView;

class FilterViewHolder {
    final FilterAdapter adapter;
    FilterViewHolder(FilterAdapter a){adapter = a;}
    TextView label;
}
