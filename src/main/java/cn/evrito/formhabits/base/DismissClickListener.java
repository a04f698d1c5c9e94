/*
 * Click listener that calls finish on the held activity whenever its view is clicked.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BaseActivity activity;

    DismissClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
