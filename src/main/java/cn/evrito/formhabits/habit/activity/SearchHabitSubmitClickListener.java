/*
 * Runs a search from the input box. Empty text only shows a toast. Otherwise it hides the
 * recommended-tag area, stores the text in keyword, closes the soft keyboard and calls
 * searchHabits with that keyword.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchHabitSubmitClickListener implements View.OnClickListener {
    final SearchHabitActivity activity;

    SearchHabitSubmitClickListener(SearchHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty string is rejected; text made only of spaces still runs a search.
        if ("".equals(this.activity.searchEdit.getText().toString())) {
            this.activity.showToast("请输入要搜索的习惯");
            return;
        }
        this.activity.searchTagLayout.setVisibility(View.GONE);
        // The build listener later reuses the keyword saved here.
        this.activity.keyword = this.activity.searchEdit.getText().toString();
        // 按下搜索按钮时,隐藏键盘,发送搜索请求
        InputMethodManager im = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        this.activity.searchHabits(this.activity.keyword);
    }
}
