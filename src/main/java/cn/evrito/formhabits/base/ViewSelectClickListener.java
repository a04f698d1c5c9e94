/*
 * Click listener that passes the clicked view and the stored TextView, in that order, to the
 * activity's animateClick.
 */
package cn.evrito.formhabits.base;

import android.view.View;
import android.widget.TextView;

class ViewSelectClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final TextView view;

    ViewSelectClickListener(BaseActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onClick(View v) {
        this.activity.animateClick(v, this.view);
    }
}
