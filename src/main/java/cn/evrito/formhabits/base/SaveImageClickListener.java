/*
 * Save button handler that shows a "saving" progress and passes the activity's stored bitmap to
 * saveImage. It then shows a toast and dismisses the option dialog.
 */
package cn.evrito.formhabits.base;

import android.view.View;

class SaveImageClickListener implements View.OnClickListener {
    final BaseActivity activity;

    SaveImageClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        // An exception from saveImage skips the toast and leaves the option dialog open.
        try {
            this.activity.showProgress("正在保存", true);
            this.activity.saveImage(this.activity, ((BaseActivity) this.activity).bitmap);
            this.activity.showToast("已保存到>手机相册");
            ((BaseActivity) this.activity).optionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
