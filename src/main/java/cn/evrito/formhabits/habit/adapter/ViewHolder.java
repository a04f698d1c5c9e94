/*
 * Groups the child views of one habit row with its owning HabitListAdapter2; only the owner is set
 * here, and the view fields stay null until code in the package assigns them.
 */
package cn.evrito.formhabits.habit.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class ViewHolder {

    final HabitListAdapter2 owner;
    SimpleDraweeView avatarView;
    ImageView statusView;
    TextView titleView;
    TextView numberView;
    TextView subtitleView;
    ImageView arrowView;
    ImageView selectView;
    TextView joinedView;
    RelativeLayout itemLayout;
    ImageView iconView;

    ViewHolder(HabitListAdapter2 owner) {
        this.owner = owner;
    }
}
