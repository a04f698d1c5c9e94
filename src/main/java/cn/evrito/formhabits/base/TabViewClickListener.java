/*
 * Click listener that hands the clicked view and the stored TextView, in that order, to the
 * activity's animateClickTwo.
 */
package cn.evrito.formhabits.base;

import android.view.View;
import android.widget.TextView;

class TabViewClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final TextView view;

    TabViewClickListener(BaseActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onClick(View v) {
        this.activity.animateClickTwo(v, this.view);
    }
}
