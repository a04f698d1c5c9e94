/*
 * Caches the child views of one view_fans_list_item row for RecommendAdapter, so a recycled row is
 * rebound without new lookups. One holder is created per inflated row and stored as its tag.
 * friendImage1 to friendImage3 are the thumbnail slots getView fills in order, and imagesLayout is
 * the view it hides when a user has no feed images.
 */
package cn.evrito.formhabits.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;

import com.facebook.drawee.view.SimpleDraweeView;

class UserViewHolder {
	final RecommendAdapter adapter;
	SimpleDraweeView avatar;
	TextView nickName;
	TextView moreInfo;
	Button followButton;
	SimpleDraweeView friendImage1, friendImage2, friendImage3;
	LinearLayout imagesLayout;

	public UserViewHolder(RecommendAdapter adapter, View view) {
		this.adapter = adapter;
		avatar = (SimpleDraweeView) view.findViewById(R.id.sdv_avatar);
		nickName = (TextView) view.findViewById(R.id.tv_nick_name);
		moreInfo = (TextView) view.findViewById(R.id.tv_more_info);
		followButton = (Button) view.findViewById(R.id.btn_follow);

		friendImage1 = (SimpleDraweeView) view.findViewById(R.id.img_add_friends1);
		friendImage2 = (SimpleDraweeView) view.findViewById(R.id.img_add_friends2);
		friendImage3 = (SimpleDraweeView) view.findViewById(R.id.img_add_friends3);
		imagesLayout = (LinearLayout)view.findViewById(R.id.ll_imgs);
	}
}
