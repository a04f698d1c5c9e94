/*
 * Installs itself as the process-wide uncaught exception handler and keeps the previous handler.
 * init must run before any crash, because it stores the Context used for the toasts and the stored
 * crash count. On a throwable, handleException shows a toast and starts a CrashMessageThread that
 * logs the message. Below three stored crashes it raises the count and sends a finish broadcast
 * through restartApp; otherwise it shows another toast and resets the count to 0. Then the process
 * exits.
 */
package cn.evrito.formhabits.app;

import android.content.Context;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;

import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

/**
 * The type Crash handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;// CrashHandler实例

    private Thread.UncaughtExceptionHandler defaultHandler;

    private Context context;// 程序的Context对象

    private int restartCount = 0;

    // 保证只有一个CrashHandler实例
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     *
     * @return the instance
     */
    public static CrashHandler getInstance() {

        if (instance == null) {
            instance = new CrashHandler();
        }

        return instance;
    }

    /**
     * 初始化
     *
     * @param context the context
     */
    public void init(Context context) {
        this.context = context;
        // The prior default handler is read before being replaced, so uncaughtException can still
        // hand crashes to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // 如果自己处理了异常，则不会弹出错误对话框，则需要手动退出app
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                LogUtils.e("error_info : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * 自定义错误处理,收集错误信息或者发送错误信息
     *
     * @param ex the ex
     * @return boolean 程序有无处理异常 true为已处理 false则系统处理
     */
    private boolean handleException(Throwable ex) {
        if (ex != null) {
            // String.valueOf turns a null localized message into the text "null" rather than
            // throwing.
            StringBuffer message = new StringBuffer(String.valueOf(ex.getLocalizedMessage()));
            showToast("New出异常了，正在重新启动…");
            CrashMessageThread thread =  new CrashMessageThread(this, message);
            thread.start();
            restartCount = AppPrefs.getCrashCount(context);
            // A stored count of 2 restarts and stores 3; the next crash reads 3, skips the restart
            // and resets the count to 0.
            if (restartCount < 3) {
                restartApp();
            } else {
                showToast("New在您的app上异常次数太多,请联系工作人员,对您的手机做兼容性处理.");
                AppPrefs.setCrashCount(context, 0);
            }
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());

        }
        return true;
    }

    private void showToast(String text) {
        try {
            // A failure to show the toast is only logged, so the crash handling goes on.
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            LogUtils.e("error_info : ", e);
        }
    }

    /**
     * 重新打开app
     */
    public void restartApp() {
        LogUtils.d("restart_count:" + restartCount);
        restartCount = restartCount + 1;
        // The count was already incremented, so storing a post-increment saves that value: 0
        // becomes 1 stored, and the field ends at 2.
        AppPrefs.setCrashCount(context, restartCount++);
        CommonUtils.sendFinishBroadcast(context);
    }
}
