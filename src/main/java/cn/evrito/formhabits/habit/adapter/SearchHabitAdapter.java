/*
 * Shows habit search results as rows, one per HabitInfo in the constructor's list, and serves as
 * the hub for this package's row listeners and join callback. A row click goes through
 * HabitDetailClickListener and the action button through JoinButtonClickListener; both call
 * startActivityWithExtra or joinHabit here. JoinHabitCallback then uses the activity field and
 * sendRefreshBroadcast after a successful join.
 */
package cn.evrito.formhabits.habit.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchHabitAdapter extends BaseAdapter {

    private ArrayList<HabitInfo> habits;
    /**
     * Package-visible so the listener and callback classes can show toasts, start screens and
     * finish this activity.
     */
    Activity activity;
    private Resources resources;


    public SearchHabitAdapter(ArrayList<HabitInfo> habits, Activity activity) {
        this.activity = activity;
        this.habits = habits;
        this.resources = activity.getResources();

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HabitInfo habit = habits.get(position);
        // Each call inflates a new row and ignores convertView, so listeners and visibility are
        // always set on a fresh view.
        convertView = LayoutInflater.from(activity)
                .inflate(R.layout.view_item_search_habit, parent, false);
        RelativeLayout searchHabitRl=(RelativeLayout)
                convertView.findViewById(R.id.search_habit_rl);
        searchHabitRl.setOnClickListener(new HabitDetailClickListener(this, habit));
        TextView tv_join_total_size = (TextView)
                convertView.findViewById(R.id.total_personNum);
        TextView tv_habit_name = (TextView) convertView.findViewById(R.id.tv_habit_name);
        TextView tv_join_total_last=(TextView)
                convertView.findViewById(R.id.tv_join_total_last);
        TextView tv_join_total = (TextView) convertView.findViewById(R.id.tv_join_total);
        TextView operation_type = (TextView) convertView.findViewById(R.id.operation_type);
        operation_type.setOnClickListener(new JoinButtonClickListener(this, habit));
        CommonUtils.setTextSafely(tv_habit_name,habit.getHabitName(),resources);

        // A habit not joined, with a total of 0 or more, shows the plus button and the member
        // count; a joined habit, or one with a negative total, shows the arrow and hides the count
        // text.
        if (!habit.getJoin() && habit.getHabitTotalNum() >= 0) {
            operation_type.setBackgroundResource(R.mipmap.btn_habitolist_plus2);
            tv_join_total.setVisibility(View.VISIBLE);
            tv_join_total_last.setVisibility(View.VISIBLE);
            tv_join_total.setText(habit.getHabitTotalNum() + " 人已加入");
        } else {
            operation_type.setBackgroundResource(R.mipmap.my_setting_jiantou2);
            tv_join_total.setVisibility(View.GONE);
            tv_join_total_last.setVisibility(View.GONE);
            tv_join_total.setText(habit.getHabitTotalNum() + " 人已加入");
        }
        // Only joined habits show the running day count, built from getUhTotaldays.
        if (habit.getJoin()) {
            tv_join_total_size.setVisibility(View.VISIBLE);
            tv_join_total_size.setText("已坚持" + habit.getUhTotaldays() + "天");
        } else {
            tv_join_total_size.setVisibility(View.GONE);
        }


        return convertView;

    }

    /**
     * Synchronized on the adapter; builds an explicit intent carrying one serializable extra under
     * the given key and starts it from the host activity.
     */
    protected synchronized void startActivityWithExtra(Class<?> newActivity,
                                                       String key, Serializable serializable) {
        Intent intent = new Intent();
        intent.putExtra(key, serializable);
        intent.setClass(activity, newActivity);
        activity.startActivity(intent);
    }

    // 加入习惯
    public void joinHabit(HabitInfo habitTmpInfo) {
        // Sends the join request with the stored user id and the habit's id; the reply goes to
        // JoinHabitCallback, which holds this adapter and the habit.
        HabitApi.getInstance(activity).joinHabit(new JoinHabitCallback
                (this, habitTmpInfo), AppPrefs.getUid(activity),
                habitTmpInfo.getHabitId());
    }

    public void sendRefreshBroadcast(){
        //发送 刷新习惯列表广播
        Intent sendIntent = new Intent(AppConfig.actionRefreshHabit);
        activity.sendBroadcast(sendIntent);
    }

}
