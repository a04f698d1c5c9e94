/*
 * Forwards a click on the view it is attached to into the Button given at construction, so both
 * run that button's own click handling through performClick.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;
import android.widget.Button;

class AlarmButtonClickListener implements View.OnClickListener {
    final AlarmActivity activity;
    final Button button;

    AlarmButtonClickListener(AlarmActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        this.button.performClick();
    }
}
