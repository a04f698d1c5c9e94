/*
 * Click listener for the third bottom tab: it selects index 2 on the activity, then calls the
 * TabActionListener's third-tab callback.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final TabActionListener listener;

    ThirdTabClickListener(BaseActivity activity, TabActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onClick(View v) {
        this.activity.selectBottomTab(2);
        this.listener.onThirdTabSelected();
    }
}
