/*
 * Click listener that finishes the held BaseActivity whenever the view it is set on is clicked.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
