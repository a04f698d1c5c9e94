/*
 * Click listener that forwards the clicked view and then the stored TextView to the fragment's
 * playClickAnimation.
 */
package cn.evrito.formhabits.base;

import android.view.View;
import android.widget.TextView;

class FragmentTextClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    final TextView view;

    FragmentTextClickListener(BaseFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    public void onClick(View v) {
        fragment.playClickAnimation(v, view);
    }
}
