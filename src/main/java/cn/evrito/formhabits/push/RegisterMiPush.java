/*
 * Registers the app with the MiPush service, but only from the app's main process. initMiPush asks
 * shouldInit, which scans the running processes for the entry whose pid is the current process and
 * whose name equals the package name.
 */
package cn.evrito.formhabits.push;

import android.app.ActivityManager;
import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class RegisterMiPush {

    private Context mContext;
    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    public RegisterMiPush(Context context) {
        this.mContext = context;
    }

    public void initMiPush() {
        if (shouldInit()) {
            MiPushClient.registerPush(mContext, APP_ID, APP_KEY);
        }
    }

    /**
     * 只在主进程里做初始化。
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = mContext.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Both tests must hold: another process of the same app has the same package but a
            // different name, so it fails here and skips registration.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        // Also reached when no running entry has the current pid.
        return false;
    }

}
