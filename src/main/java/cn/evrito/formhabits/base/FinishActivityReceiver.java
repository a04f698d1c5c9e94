/*
 * Closes its BaseActivity when a broadcast with action ACTION_FINISH_ACTIVITY carries the extra
 * isClose set to true.
 */
package cn.evrito.formhabits.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishActivityReceiver extends BroadcastReceiver {
    final BaseActivity activity;
    FinishActivityReceiver(BaseActivity activity){
        this.activity=activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, or an isClose extra that is missing or false, leaves the activity
        // open.
        if (intent.getAction().equals("ACTION_FINISH_ACTIVITY")) {
            boolean isClose = intent.getBooleanExtra("isClose", false);
            if (isClose) {
                activity.finish();
            }
        }
    }
}
