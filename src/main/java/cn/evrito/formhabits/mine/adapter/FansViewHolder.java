/*
 * Holds the subviews of one inflated fans row. They are looked up once in the constructor, so
 * getView can rebind a recycled row without searching the view tree again.
 */
package cn.evrito.formhabits.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.evrito.formhabits.R;

import com.facebook.drawee.view.SimpleDraweeView;

class FansViewHolder {
    final FansAdapter owner;
    SimpleDraweeView avatar;
    TextView nickName;
    TextView habitInfo;
    Button followButton;
    View attentionView;

    public FansViewHolder(FansAdapter owner, View view) {
        this.owner = owner;

        avatar = (SimpleDraweeView) view
                .findViewById(R.id.sdv_avatar);
        nickName = (TextView) view.findViewById(R.id.tv_nick_name);
        habitInfo = (TextView) view.findViewById(R.id.tv_more_info);
        followButton = (Button) view.findViewById(R.id.btn_follow);
        // Only its visibility changes, and FansAdapter hides it on the last row.
        attentionView = view
                .findViewById(R.id.fans_attention_view);
    }
}
