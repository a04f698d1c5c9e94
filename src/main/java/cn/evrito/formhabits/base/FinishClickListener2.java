/*
 * Click listener that finishes the held activity whenever the view it is attached to is clicked.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final BaseActivity activity;

    FinishClickListener2(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
