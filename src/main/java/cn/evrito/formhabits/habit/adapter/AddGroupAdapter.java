/*
 * Lists users with an avatar, nickname and a selection checkmark, backed by the list passed in,
 * which getInfos returns so callers can read which users were toggled. Each row's click listener
 * flips that user's select flag and swaps the icon in place, so selection state lives on the
 * UserInfo objects rather than in the adapter.
 */
package cn.evrito.formhabits.habit.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.FileAwareListAdapter;
import cn.evrito.formhabits.bean.UserInfo;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class AddGroupAdapter extends FileAwareListAdapter {

	private ArrayList<UserInfo> infos;

	private Activity activity;

	public AddGroupAdapter(Activity activity, ArrayList<UserInfo> infos) {
		super(activity);
		this.infos = infos;
		this.activity = activity;
	}

	public ArrayList<UserInfo> getInfos() {
		return infos;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so nothing from a
		// recycled row carries over.
		convertView = LayoutInflater.from(activity).inflate(
				R.layout.add_group_item, parent, false);

		final UserInfo info = infos.get(position);

		RelativeLayout ll_add_group = (RelativeLayout) convertView
				.findViewById(R.id.ll_add_group);
		SimpleDraweeView imageView = (SimpleDraweeView) convertView
				.findViewById(R.id.avtar_attention);
		final ImageView imgSelect = (ImageView) convertView
				.findViewById(R.id.select_img);
		TextView attention_tv_username = (TextView) convertView
				.findViewById(R.id.attention_tv_username);
		// The avatar is drawn square at one eighth of the inherited screenWidth; e.g. a width of
		// 1080 pixels gives 135.
		setImage(screenWidth/8,screenWidth/8, imageView, info.getUserAvatarImageId(),
				R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);

		attention_tv_username.setText(info.getUserNickName());

		if (info.isSelect()) {
			imgSelect.setImageResource(R.mipmap.fun_test_select);
		} else {
			imgSelect.setImageResource(R.mipmap.fun_test_unselect);
		}

		ll_add_group.setOnClickListener(new UserSelectClickListener(this,info,imgSelect));

		return convertView;
	}

}
