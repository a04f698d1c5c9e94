package cn.evrito.formhabits.app;

import android.os.Looper;

import com.lidroid.xutils.util.LogUtils;

/**
 * The type Crash message thread.
 */
class CrashMessageThread extends Thread {
    final CrashHandler crashHandler;
    final StringBuffer message;

    /**
     * Instantiates a new Crash message thread.
     *
     * @param crashHandler the crash handler
     * @param message      the message
     */
    CrashMessageThread(CrashHandler crashHandler,
                       StringBuffer message) {
        super();
        this.crashHandler = crashHandler;
        this.message = message;
    }

    @Override
    public void run() {
        // prepare must come before loop on this thread. loop then keeps the thread blocked at this
        // point.
        Looper.prepare();
        LogUtils.d("crash_msg:" + message);
        Looper.loop();
    }
}
