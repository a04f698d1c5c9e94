/*
 * Click listener whose onClick calls the activity's animateClickTwo with the clicked view first
 * and the stored TextView second.
 */
package cn.evrito.formhabits.base;

import android.view.View;
import android.widget.TextView;

class ViewToggleClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final TextView view;

    ViewToggleClickListener(BaseActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onClick(View v) {
        this.activity.animateClickTwo(v, this.view);
    }
}
