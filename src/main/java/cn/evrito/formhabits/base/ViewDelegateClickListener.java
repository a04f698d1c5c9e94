/*
 * Click listener that redirects every click to the stored TextView through performClick, so that
 * view's listener does the work.
 */
package cn.evrito.formhabits.base;

import android.view.View;
import android.widget.TextView;

class ViewDelegateClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final TextView view;

    ViewDelegateClickListener(BaseActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onClick(View v) {
        this.view.performClick();
    }
}
