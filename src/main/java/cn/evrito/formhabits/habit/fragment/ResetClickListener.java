/*
 * Closes the sign panel on click: it hides the sign view, closes the emoji panel, and hides the
 * soft keyboard tied to contentEdit.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

import cn.evrito.formhabits.util.KeyboardUtils;

class ResetClickListener implements View.OnClickListener {
    final HabitFrag fragment;

    ResetClickListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View resetBtn) {
        fragment.signView.setVisibility(View.GONE);
        fragment.emojiHandler.closeEmojIcon();
        KeyboardUtils.hideKeyboard(fragment.contentEdit, fragment.getActivity());
    }
}
