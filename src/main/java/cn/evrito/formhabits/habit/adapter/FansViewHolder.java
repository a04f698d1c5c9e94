/*
 * Caches the avatar, nickname, habit line and follow button of one fans-list row. FansListAdapter
 * fills it when it inflates the row and stores it in the row's tag, so recycled rows skip
 * findViewById.
 */
package cn.evrito.formhabits.habit.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.evrito.formhabits.R;

import com.facebook.drawee.view.SimpleDraweeView;

class FansViewHolder {

    SimpleDraweeView avatar;
    TextView nickName;
    TextView moreInfo;
    Button followButton;

    final FansListAdapter owner;

    public FansViewHolder(FansListAdapter owner, View view) {
        this.owner = owner;
        this.avatar = (SimpleDraweeView) view.findViewById(R.id.sdv_avatar);
        this.nickName = (TextView) view.findViewById(R.id.tv_nick_name);
        this.moreInfo = (TextView) view.findViewById(R.id.tv_more_info);
        this.followButton = (Button) view.findViewById(R.id.btn_follow);
    }
}
