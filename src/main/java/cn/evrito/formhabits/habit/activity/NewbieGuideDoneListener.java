/*
 * Click handler for the last newbie-guide step: it removes the fifth guide overlay from the
 * content layout and shows a completion toast.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class NewbieGuideDoneListener implements View.OnClickListener{
    final JoinedHabitDetailsActivity activity;

    NewbieGuideDoneListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.contentLayout.removeView(activity.guideFiveView);
        activity.showToast("完成新手引导b(￣▽￣)d！\n开始自己的NEW LIFE吧！");
    }
}
