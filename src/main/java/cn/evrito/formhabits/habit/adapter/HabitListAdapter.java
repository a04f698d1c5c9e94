/*
 * Adapter for a list of habits, each row showing a cover, a name, a participant count and a join
 * or open button. updateHabits copies a new list in, and getView binds each HabitInfo through a
 * HabitViewHolder. When the adapter is built with mode 1, getView substitutes the locally stored
 * joined copy of a habit. Row clicks and long presses go to a HabitItemListener. The join button
 * goes to HabitButtonClickListener, which either opens the statistics screen or calls joinHabit;
 * its JoinHabitCallback2 then records the joined habit and leaves the activity.
 */
package cn.evrito.formhabits.habit.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseListAdapter;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class HabitListAdapter extends BaseListAdapter {

    /**
     * Null until setItemListener is called. getView attaches row click listeners only when it is
     * set.
     */
    HabitItemListener listener;
    /**
     * Static, so it is shared by every instance. updateHabits sets it to the first habit of each
     * non-empty update.
     */
    public static HabitInfo selectedHabit = new HabitInfo();
    private ArrayList<HabitInfo> habits = new ArrayList<HabitInfo>();
    /**
     * Loaded from preferences only in mode 1 and kept parallel with joinedHabitIds.
     * JoinHabitCallback2 inserts a habit and its id at index 0 of the two lists together.
     */
    private ArrayList<HabitInfo> joinedHabits;
    private ArrayList<String> joinedHabitIds;
    private int mode = 1;
    private Resources resources;
    Activity activity3;

    public HabitListAdapter(Activity activity, int mode) {
        super(activity);
        activity3=activity;
        this.resources = activity3.getResources();
        this.mode = mode;
        if (1 == mode) {
            this.joinedHabits = AppPrefs.getJoinedHabits(activity3);
            this.joinedHabitIds = AppPrefs.getJoinedHabitIds(activity3);
        }
    }

    public void updateHabits(ArrayList<HabitInfo> habitInfoList) {
        // A null or empty list is ignored, leaving the current rows and selectedHabit in place.
        // Otherwise the items are copied into the adapter's own list. notifyDataSetChanged is not
        // called here.
        if (habitInfoList != null && habitInfoList.size() > 0) {
            if (this.habits != null) {
                this.habits.clear();
                this.habits.addAll(habitInfoList);
                this.selectedHabit = this.habits.get(0);
            }
        }
    }

    @Override
    public int getCount() {
        return habits.size();
    }

    @Override
    public Object getItem(int position) {
        return habits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItemListener(HabitItemListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a progress message, then posts the join request with the current uid and the habit id.
     * JoinHabitCallback2 handles the reply.
     */
    public void joinHabit(HabitInfo habitInfo) {
        this.showMessage("正在加入习惯……");
        HabitApi.getInstance(activity3).joinHabit(new JoinHabitCallback2(this, habitInfo), AppPrefs.getUid(activity3), habitInfo.getHabitId());
    }

    /**
     * 发送刷新习惯的广播
     */
    public void sendHabitChangedBroadcast() {
        Intent intent = new Intent(AppConfig.actionRefreshHabit);
        activity3.sendBroadcast(intent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HabitInfo habitItem = habits.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(activity3).inflate(R.layout.view_item_habit, viewGroup, false);
        }

        // The holder is read from the tag even for a freshly inflated view, whose tag is null, so
        // one path builds the holder in both cases.
        HabitViewHolder viewHolder = (HabitViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new HabitViewHolder();
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ll_item);
            viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            viewHolder.cover = (SimpleDraweeView) convertView.findViewById(R.id.sdv_habito_cover);
            viewHolder.recordDays = (TextView) convertView.findViewById(R.id.tv_record_days);
            viewHolder.habitName = (TextView) convertView.findViewById(R.id.tv_habit_name);
            viewHolder.joinTotalLast = (TextView) convertView.findViewById(R.id.tv_join_total_last);
            viewHolder.joinTotal = (TextView) convertView.findViewById(R.id.tv_join_total);
            viewHolder.joinedText = (TextView) convertView.findViewById(R.id.tv_habit_joined);
            convertView.setTag(viewHolder);
        }

        // In mode 1, a joined habit is swapped for the stored copy at the same index, after the
        // server's join flag is copied onto it, so the row shows the stored copy's fields. The
        // size check protects the index: with ids [a, b] and habits [A], the swap is skipped.
        if (1 == this.mode && joinedHabitIds != null && joinedHabitIds.contains(habitItem.getHabitId())) {
            int index = joinedHabitIds.indexOf(habitItem.getHabitId());
            if (joinedHabits != null && joinedHabits.size() >= joinedHabitIds.size()) {
                joinedHabits.get(index).setJoin(habitItem.getJoin());
                habitItem = joinedHabits.get(index);
            }
        }

        if (habitItem != null) {
            // The day counter and arrow icon appear only for a joined habit with a non-negative
            // day total. Every other case hides the counter and shows the plus icon.
            if (habitItem.getUhTotaldays() >= 0 && habitItem.getJoin()) {
                viewHolder.recordDays.setText("您已加入  |  Day " + habitItem.getUhTotaldays());
                viewHolder.joinedText.setBackgroundResource(R.mipmap.my_setting_jiantou2);
                viewHolder.recordDays.setVisibility(View.VISIBLE);
            } else {
                viewHolder.recordDays.setVisibility(View.GONE);
                viewHolder.joinedText.setBackgroundResource(R.mipmap.btn_habitolist_plus2);
            }

            CommonUtils.setTextSafely(viewHolder.habitName, habitItem.getHabitName(), this.resources);

            // The participant count shows only for an unjoined habit in mode 1 with a non-negative
            // count. The text is set in both branches so that recycled rows stay consistent.
            if (!habitItem.getJoin() && habitItem.getHabitTotalNum() >= 0 && 1 == this.mode) {
                viewHolder.joinTotal.setVisibility(View.VISIBLE);
                viewHolder.joinTotalLast.setVisibility(View.VISIBLE);
                viewHolder.joinTotal.setText("" + habitItem.getHabitTotalNum());
            } else {
                viewHolder.joinTotal.setVisibility(View.GONE);
                viewHolder.joinTotalLast.setVisibility(View.GONE);
                viewHolder.joinTotal.setText("" + habitItem.getHabitTotalNum());
            }
            // Covers are requested at a quarter of the screen width, giving 270x270 on a
            // 1080-pixel screen. With no image id the view is cleared, so a recycled row does not
            // keep the old cover.
            if (habitItem.getHabitImageId() != null) {
                this.setImage(screenWidth / 4, screenWidth / 4, viewHolder.cover, habitItem.getHabitImageId(), R.mipmap.habit_moren, ScalingUtils.ScaleType.CENTER_CROP);
            } else {
                viewHolder.cover.setImageURI((Uri) null);
            }

            // The listeners capture the position, not the habit, so the host receives only a
            // position and looks the item up itself.
            if (listener != null) {
                viewHolder.itemLayout.setOnClickListener(new ItemClickListener(this, position));
                viewHolder.itemLayout.setOnLongClickListener(new ItemLongClickListener(this, position));
            }
            // Bound with the habitItem that may have been swapped, so in mode 1 the button acts on
            // the stored copy.
            viewHolder.joinedText.setOnClickListener(new HabitButtonClickListener(this, habitItem));
        }
        return convertView;
    }
}
