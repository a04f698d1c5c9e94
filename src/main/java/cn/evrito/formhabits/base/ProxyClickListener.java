/*
 * Click listener that forwards any click to the stored TextView through performClick, so that
 * view's own listener handles it.
 */
package cn.evrito.formhabits.base;

import android.view.View;
import android.widget.TextView;

class ProxyClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final TextView view;

    ProxyClickListener(BaseActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onClick(View v) {
        this.view.performClick();
    }
}
