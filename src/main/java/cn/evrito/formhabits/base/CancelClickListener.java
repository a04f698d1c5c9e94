/*
 * Click listener that finishes the held activity on any click, closing the screen.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BaseActivity activity;

    CancelClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
