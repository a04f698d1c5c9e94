/*
 * Click listener for the first bottom tab: it selects index 0 on the activity, then tells the
 * TabActionListener that the first tab was chosen.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final TabActionListener listener;

    FirstTabClickListener(BaseActivity activity, TabActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onClick(View v) {
        this.activity.selectBottomTab(0);
        this.listener.onFirstTabSelected();
    }
}
