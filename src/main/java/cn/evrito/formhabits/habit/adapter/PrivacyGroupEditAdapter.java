/*
 * Adapter that lists privacy groups by name only. getView inflates a new row on every call and
 * never reuses convertView, so no holder or recycled state is involved.
 */
package cn.evrito.formhabits.habit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.bean.PrivacyGroup;

import java.util.ArrayList;

public class PrivacyGroupEditAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<PrivacyGroup> groups;

	/**
	 * The list is stored as given and read on every call, so changes to it appear after
	 * notifyDataSetChanged. The list must not be null, since getCount reads its size.
	 */
	public PrivacyGroupEditAdapter(Context context, ArrayList<PrivacyGroup> groups) {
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
		// Passing the parent with false applies the parent's layout params without attaching the
		// row. The adapter view attaches the row itself.
		View view = LayoutInflater.from(context).inflate(R.layout.edit_group_list_item, parent, false);
		RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.rl_edit_group);
		TextView textView = (TextView) view.findViewById(R.id.group_list_name);
		textView.setText(this.groups.get(position).getPrivacyGroupName());

		return view;
	}

}
