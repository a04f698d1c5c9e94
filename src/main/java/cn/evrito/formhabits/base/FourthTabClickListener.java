/*
 * Click listener for the fourth bottom tab: it selects index 3 on the activity, then calls the
 * TabActionListener's fourth-tab callback.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class FourthTabClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final TabActionListener listener;

    FourthTabClickListener(BaseActivity activity, TabActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onClick(View v) {
        this.activity.selectBottomTab(3);
        this.listener.onFourthTabSelected();
    }
}
