/*
 * Click listener that passes the clicked view and the stored TextView, in that order, to the
 * fragment's playClickAnimation.
 */
package cn.evrito.formhabits.base;

import android.view.View;
import android.widget.TextView;

class FragmentTapClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    final TextView view;

    FragmentTapClickListener(BaseFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    public void onClick(View v) {
        fragment.playClickAnimation(v, view);
    }
}
