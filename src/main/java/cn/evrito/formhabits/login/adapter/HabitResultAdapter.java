/*
 * Lists habits to pick from, with the first two preselected in selectedHabits from construction.
 * getView inflates a new row on each call and attaches a HabitClickListener that holds that row's
 * own icon and label. A tap therefore restyles the row directly and updates the shared selection
 * list, which callers read through getSelectedHabits. firstClicked and secondClicked record
 * whether rows 0 and 1 have been tapped.
 */
package cn.evrito.formhabits.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.bean.HabitInfo;

import java.util.ArrayList;

public class HabitResultAdapter extends BaseAdapter {

    /**
     * Kept by reference; positions index straight into it.
     */
    ArrayList<HabitInfo> habits;
    Context context;
    /**
     * Set to 1 by HabitClickListener when row 0 is tapped, as secondClicked is for row 1.
     */
    int firstClicked = 0;

    int secondClicked = 0;
    /**
     * Returned as-is by getSelectedHabits, so callers see later taps.
     */
    ArrayList<HabitInfo> selectedHabits = new ArrayList<>();
    /**
     * Needs at least two habits, since items 0 and 1 are preselected; fewer throws
     * IndexOutOfBoundsException.
     */
    public HabitResultAdapter(Context context,ArrayList<HabitInfo> habits) {
        this.context = context;
        this.habits = habits;
        selectedHabits.add(habits.get(0));
        selectedHabits.add(habits.get(1));

    }


    @Override
    public int getCount() {
        return habits.size();
    }

    @Override
    public Object getItem(int i) {
        return habits.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row on each call means no styling carries over from a recycled view, and
        // unselected labels keep the layout's default color.
        view = LayoutInflater.from(context).inflate(R.layout.view_fun_test_result_item, viewGroup, false);
        ImageView iv = (ImageView) view.findViewById(R.id.fun_result_iv);
        TextView tv = (TextView) view.findViewById(R.id.fun_result_tv);
        LinearLayout ll= (LinearLayout) view.findViewById(R.id.fun_test_result_ll);
        //选中第一个
        if(i==0){
            if(firstClicked==0) {
                tv.setTextColor(context.getResources().getColor(R.color.new_font_color_3));
                iv.setImageResource(R.mipmap.fun_test_select);
            }
        }else {
            iv.setImageResource(R.mipmap.fun_test_unselect);
        }

        //选中第二个
        if(i==1){
            if(secondClicked==0) {
                tv.setTextColor(context.getResources().getColor(R.color.new_font_color_3));
                iv.setImageResource(R.mipmap.fun_test_select);
            }
        }else {
            iv.setImageResource(R.mipmap.fun_test_unselect);
        }
        // This last check wins: any habit in the selection is drawn selected, whatever the two
        // earlier blocks set.
        if(selectedHabits.contains(habits.get(i))){
            tv.setTextColor(context.getResources().getColor(R.color.new_font_color_3));
            iv.setImageResource(R.mipmap.fun_test_select);


        }
        tv.setText(habits.get(i).getHabitName());

        // The listener gets this row's own views, since rows are never reused.
        ll.setOnClickListener(new HabitClickListener(this,i,iv,tv));
        return view;
    }

    public ArrayList<HabitInfo> getSelectedHabits(){
        return selectedHabits;
    }




}
