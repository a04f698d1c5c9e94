/*
 * Applies the server's answer to a habit edit that was submitted together with an image upload.
 * ModifyHabitUploadListener parses the reply and posts this runnable through AsyncRun. Status 1000
 * broadcasts the edited name, sets result code habitRequestCode, refreshes and finishes. Status
 * 9999 shows the memo and clears user data. Status 2025 says the habit already exists, and any
 * other status shows the server memo.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;

import cn.evrito.formhabits.bean.ResultBean;

import cn.evrito.formhabits.util.CommonUtils;

/**上传图片的同时提交修改
*/
class ModifyHabitResultRunnable implements Runnable{
    final ModifyHabitUploadListener wrapper;
    final ResultBean bean;
    ModifyHabitResultRunnable(ModifyHabitUploadListener wrapper, ResultBean bean) {
        this.wrapper = wrapper;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (bean != null) {
            if (1000 == bean.getResultStatus()) {//提交任务,提交修改成功
                Intent intent = new Intent();
                intent.setAction("title");
                intent.putExtra("habitName", wrapper.activity.habitNameEdit.getText().toString());
                wrapper.activity.sendBroadcast(intent);
                wrapper.activity.setResult(ModifyHabitActivity.habitRequestCode);
                wrapper.activity.sendRefreshHabit();
                wrapper.activity.finish();
            } else if (bean.getResultStatus() == 9999) {
                wrapper.activity.showToast(bean.getMemo());

                CommonUtils.clearUserData(wrapper.activity);
            } else if (bean.getResultStatus() == 2025) {
                wrapper.activity.showToast("该习惯已经存在,请重写编辑"
                );
            } else {
                wrapper.activity.showToast(bean.getMemo());
            }
        } else {

            wrapper.activity.showToast("操作失败");

        }
        // Runs after every branch, including after finish(), so no branch leaves the progress
        // indicator shown.
        wrapper.activity.hideProgress();
    }
}
