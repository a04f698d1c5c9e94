/*
 * Sets the host activity window's alpha back to 1 (fully opaque) when the popup it is registered
 * on is dismissed.
 */
package cn.evrito.formhabits.mine.fragment;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class AlphaRestoreListener implements PopupWindow.OnDismissListener {

    final Activity activity;

    AlphaRestoreListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The attributes are read, changed and written back, because a new alpha only takes effect
        // through setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha= 1f;
        activity.getWindow().setAttributes(lp);
    }
}
