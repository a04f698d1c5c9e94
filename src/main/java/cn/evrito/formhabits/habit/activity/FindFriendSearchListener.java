/*
 * Click handler for the search button. It switches from the recommendation list to the search
 * list, hides the soft keyboard and stores the entered text in activity.keyword. It calls
 * activity.searchUsers() only when that text is acceptable.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 点击搜索
 */
class FindFriendSearchListener implements View.OnClickListener {
    final FindFriendActivity activity;

    FindFriendSearchListener(FindFriendActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // The lists are switched before the text is checked, so rejected input still leaves
        // searchListView showing.
        activity.recFirstListView.setVisibility(View.GONE);
        activity.searchListView.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        activity.keyword = activity.searchEdit.getText().toString();
        if (activity.keyword == null) {
            activity.showToast("至少输入一些内容吧");
        } else {
            // Empty text and any text that contains a space, such as "tom lee", are rejected with
            // the toast.
            if (activity.keyword.equals("") || activity.keyword.contains(" ")) {
                activity.showToast("至少输入一些内容吧");
            } else {
                activity.searchUsers();
            }
        }
    }
}
