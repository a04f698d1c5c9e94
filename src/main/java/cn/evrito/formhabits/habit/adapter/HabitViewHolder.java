/*
 * Holder for the child views of one habit row. HabitListAdapter.getView fills it once and keeps it
 * in the row's tag.
 */
package cn.evrito.formhabits.habit.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class HabitViewHolder {

    public RelativeLayout itemLayout;
    public RelativeLayout contentLayout;
    public SimpleDraweeView cover;
    public TextView habitName;
    public TextView joinTotal;
    public TextView joinTotalLast;
    public TextView joinedText;
    public TextView recordDays;
}
