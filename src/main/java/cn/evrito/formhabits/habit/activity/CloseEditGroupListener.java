/*
 * Handles a click by setting result code 100 on the group-editing activity and finishing it, so
 * that code reaches the screen that started it.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

/** 关闭当前编辑分组页面监听 */
class CloseEditGroupListener implements View.OnClickListener {

    final EditGroupActivity activity;

    CloseEditGroupListener(EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(100);
        activity.finish();
    }
}
