/*
 * Click handler that clears the search box by setting activity.searchEdit to an empty string;
 * nothing else is changed.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

/**
 * 清空
 */
class FindFriendClearListener implements View.OnClickListener {
    final FindFriendActivity activity;

    FindFriendClearListener(FindFriendActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
