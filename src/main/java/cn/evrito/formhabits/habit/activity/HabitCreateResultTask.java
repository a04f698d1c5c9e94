/*
 * Applies the server's answer to a habit-creation request to the activity and habit held by its
 * HabitCreateCallback. A returned habit id is copied onto the habit before the status is checked,
 * so the id is kept even for failure codes. The status then picks a toast and, for 1000, the
 * success flow. The progress indicator is hidden at the end on every path.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

class HabitCreateResultTask implements Runnable {
    final HabitCreateCallback parent;
    final ResultBean result;

    HabitCreateResultTask(HabitCreateCallback parent, ResultBean result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        if (result != null) {
            if (result.getHabitId() != null) {
                parent.habit.setHabitId(result.getHabitId());
            }
            if (1000 == result.getResultStatus()) {
                parent.activity.showToast("习惯创建成功");
                parent.activity.setResult(BuildHabitActivity.PICK_IMAGE_REQUEST_CODE);
                parent.activity.sendRefreshHabit();
                // On success the updated habit, id included, is passed under the "select_habit"
                // extra before this screen finishes.
                parent.activity.startActivityWithExtra(HabitSettingActivity.class, "select_habit",
                        parent.habit, -1);
                parent.activity.finish();
            } else if (result.getResultStatus() == 9999){
                parent.activity.showToast(result.getMemo());
                CommonUtils.clearUserData(parent.activity);
            } else if (result.getResultStatus() == 2025) {
                parent.activity.showToast("该习惯已经存在,请重新编辑");
            } else {
                parent.activity.showToast(result.getMemo());
            }
        } else {
            parent.activity.showToast("操作失败");
        }
        parent.activity.hideProgress();
    }
}
