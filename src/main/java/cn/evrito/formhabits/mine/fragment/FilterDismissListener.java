/*
 * When the popup is dismissed, this sets the fragment's arrow back to its down icon and returns
 * the activity window to full opacity.
 */
package cn.evrito.formhabits.mine.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.evrito.formhabits.R;

class FilterDismissListener implements PopupWindow.OnDismissListener {
    final MineFrag frag;

    FilterDismissListener(MineFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onDismiss() {
        frag.arrowView.setBackgroundResource(R.mipmap.btn_my_arrow_down);
        // Attributes are read, changed and written back so the new alpha is applied.
        WindowManager.LayoutParams lp=frag.activity.getWindow().getAttributes();
        lp.alpha= 1f;
        frag.activity.getWindow().setAttributes(lp);
    }
}
