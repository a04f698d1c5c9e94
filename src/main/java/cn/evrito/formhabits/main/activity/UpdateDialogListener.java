/*
 * Handles the update dialog's buttons. For status 6 it finishes MainActivity when the stored
 * version's force-update flag is 1; every other status is ignored.
 */
package cn.evrito.formhabits.main.activity;

import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {
    final VersionCheckCallback callback;

    UpdateDialogListener(VersionCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(int status) {
        switch (status) {
            case 6:

                // This listener is registered only after appVersion was parsed as non-null, so
                // this read follows a successful version check.
                if (callback.activity.appVersion.getAvForceUpdate() == 1) {
                    callback.activity.finish();
                }
                break;
            default:
                break;
        }
    }

}
