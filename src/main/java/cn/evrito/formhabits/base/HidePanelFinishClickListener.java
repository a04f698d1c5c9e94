/*
 * Click listener that hides the activity's inputBar with GONE if it is visible, then finishes the
 * activity in every case.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class HidePanelFinishClickListener implements View.OnClickListener {
    final BaseActivity activity;

    HidePanelFinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.inputBar.getVisibility() == View.VISIBLE) {
            this.activity.inputBar.setVisibility(View.GONE);
        }
        this.activity.finish();
    }
}
