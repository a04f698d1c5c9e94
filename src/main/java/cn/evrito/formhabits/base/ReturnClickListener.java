/*
 * Click listener that finishes the held activity on every click, leaving the screen.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ReturnClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
