/*
 * Supplies a list of strings to a list view, one text label per row. Each row is inflated from
 * popwindow_adapter_item, and its text view is cached in a FilterViewHolder so recycled rows skip
 * the lookup. Item ids are simply the positions.
 */
package cn.evrito.formhabits.mine.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evrito.formhabits.R;

import java.util.ArrayList;

public class FilterAdapter extends BaseAdapter {


    /**
     * Only a reference to the caller's list is kept, so changes to that list appear after the list
     * view is notified.
     */
    private ArrayList<String> items;
    private Context context;

    @Override
    public Object getItem(int postion) {
        return getItemText(postion);
    }

    public FilterAdapter(Context context, ArrayList<String> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public String getItemText(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        FilterViewHolder holder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder is stored in the tag. Otherwise the tag already holds the holder from an earlier
        // call.
        if (convertView == null) {
            holder = new FilterViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.popwindow_adapter_item, null, false);
            holder.label = (TextView) convertView.findViewById(R.id.city_text);
            convertView.setTag(holder);
        }
        else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        // This runs for both new and recycled rows, so a reused row always shows the text for its
        // current position.
        String str = items.get(postion);
        holder.label.setText(str);
        return convertView;
    }
}
