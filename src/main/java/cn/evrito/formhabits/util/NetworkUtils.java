package cn.evrito.formhabits.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online, and two flags: the app was opened from a push message, and a feed
 * load is under way.
 */
public class NetworkUtils {
    private static boolean fromPush;
    private static boolean loading;

    /**
     * Asks the ConnectivityManager of the running application. When no application can be found
     * the device counts as online, so callers take their normal network path.
     */
    public static boolean isNetworkAvailable() {
        Context context;
        try {
            // The running Application, found the way the framework itself finds it.
            context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return true;
        }
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setFromPush(boolean value) {
        fromPush = value;
    }

    public static void setLoadingState(boolean value) {
        loading = value;
    }
}
