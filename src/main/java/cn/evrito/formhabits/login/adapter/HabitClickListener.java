/*
 * Handles a tap on one habit row of HabitResultAdapter. It toggles that habit in the adapter's
 * selection and restyles the row's icon and label in place, without redrawing the list. Taps on
 * rows 0 and 1 also set the adapter's flags that stop getView from forcing those rows into the
 * selected style.
 */
package cn.evrito.formhabits.login.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrito.formhabits.R;

class HabitClickListener implements View.OnClickListener{
    final int position;
    final ImageView icon;
    final TextView label;
    final  HabitResultAdapter owner;

    HabitClickListener(final HabitResultAdapter owner, final int position,final ImageView icon,final   TextView label) {
        this.owner = owner;
        this.position=position;
        this.icon=icon;
        this.label=label;
    }

    @Override
    public void onClick(View view) {
        // Flags read by HabitResultAdapter.getView; once set to 1, they stay 1.
        if(position==0) {
            owner.firstClicked=1;
        }
        if(position==1) {
            owner.secondClicked=1;
        }
        // Selected rows use fun_test_select with new_font_color_3, and unselected rows use
        // fun_test_unselect with new_font_color_1.
        if(owner.selectedHabits.contains(owner.habits.get(position))) {
            owner.selectedHabits.remove(owner.habits.get(position));
            icon.setImageResource(R.mipmap.fun_test_unselect);
            label.setTextColor(owner.context.getResources().getColor(R.color.new_font_color_1));
        } else {
            owner.selectedHabits.add(owner.habits.get(position));
            label.setTextColor(owner.context.getResources().getColor(R.color.new_font_color_3));
            icon.setImageResource(R.mipmap.fun_test_select);
        }
    }
}
