/*
 * Click listener that finishes the held activity, closing that screen, whatever view was clicked.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackPressClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
