/*
 * Handles a choice in the filter popup. Position 0 shows the fragment's combined feed list, and
 * position n shows the feed list of habit n-1. The popup is then closed.
 */
package cn.evrito.formhabits.mine.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import cn.evrito.formhabits.bean.JoinedHabitDetails;

import java.util.ArrayList;

class FilterItemClickListener implements AdapterView.OnItemClickListener{
    final MineFrag frag;
    final ArrayList items;
    final PopupWindow popup;

    FilterItemClickListener(MineFrag frag, ArrayList items, PopupWindow popup) {
        this.frag = frag;
        this.items = items;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // loadCount holds the last chosen position, so choosing the same entry again skips the
        // reload.
        if(frag.loadCount != position) {
            frag.loadCount = position;
            String str = (String) items.get(position);
            frag.filterText.setText(str);
            if(position == 0){
                frag.feedAdapter.setFeeds(frag.feeds);
            }else if(position > 0){
                // Offset by one because entry 0 is the all-feeds choice, e.g. position 2 reads
                // habitDetails index 1.
                JoinedHabitDetails habitDetails = frag.habitDetails.get(position-1);
                frag.feedAdapter.setFeeds(habitDetails.getFeedlist());
            }
            frag.feedAdapter.notifyDataSetChanged();
        }
        // Runs on every click, including a repeated choice.
        popup.dismiss();
    }
}
