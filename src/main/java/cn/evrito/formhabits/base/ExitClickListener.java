/*
 * Click listener that ends the held activity with finish on any click.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ExitClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
