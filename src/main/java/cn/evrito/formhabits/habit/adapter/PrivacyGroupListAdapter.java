/*
 * Adapter that lists privacy groups, each with a name and a selection icon chosen from the group's
 * state string. Every getView call inflates a fresh row and ignores convertView. The group list
 * can be read and replaced through getGroups and setGroups, and setGroups does not refresh the
 * view by itself.
 */
package cn.evrito.formhabits.habit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.bean.PrivacyGroup;

import java.util.ArrayList;

public class PrivacyGroupListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PrivacyGroup> groups;

    public PrivacyGroupListAdapter(Context context, ArrayList<PrivacyGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_list_item, parent, false);

        PrivacyGroup group = groups.get(position);

        ImageView image = (ImageView) view.findViewById(R.id.group_list_item_img);
        TextView textView = (TextView) view.findViewById(R.id.group_list_name);
        textView.setText(this.groups.get(position).getPrivacyGroupName());
        // A null state leaves the icon the layout provides. State "1" shows the unselect image,
        // and any other non-null value, such as "0", shows the select image.
        if(group.getPrivacyGroupState()!=null) {
            if (group.getPrivacyGroupState().equals("1")) {
                image.setImageResource(R.mipmap.fun_test_unselect);
            } else {
                image.setImageResource(R.mipmap.fun_test_select);
            }
        }
        return view;
    }

    /**
     * Returns the list the adapter draws from, so a caller's edits to it change what the next
     * getView shows.
     */
    public ArrayList<PrivacyGroup> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<PrivacyGroup> groups) {
        this.groups = groups;
    }
}
