/*
 * Click listener for the second bottom tab: it selects index 1 on the activity, then calls the
 * TabActionListener's second-tab callback.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final TabActionListener listener;

    SecondTabClickListener(BaseActivity activity, TabActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onClick(View v) {
        this.activity.selectBottomTab(1);
        this.listener.onSecondTabSelected();
    }
}
