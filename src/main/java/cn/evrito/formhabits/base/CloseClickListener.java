/*
 * Click listener that closes the screen by finishing the held activity on any click.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BaseActivity activity;

    CloseClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
