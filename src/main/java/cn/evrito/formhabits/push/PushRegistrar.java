/*
 * Registers the app with the MiPush service only when the code runs in the app's main process, so
 * any other process of the same app does not register. The caller builds it with a Context and
 * then calls register.
 */
package cn.evrito.formhabits.push;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushRegistrar {
	private Context context;
	
	public PushRegistrar(Context aContext){
		this.context=aContext;
	}
	public void register(){
		if(isMainProcess()){
			MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
		}
	}
	/**
	 * Looks for a running-process entry whose pid is this process's pid and whose name is the
	 * package name. The main process carries the package name, so any other process, or no match
	 * at all, returns false.
	 */
	private boolean isMainProcess() {  
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);  
        List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();  
        String mainProcess = context.getPackageName();  
        int myPid = Process.myPid();  
        for (RunningAppProcessInfo info : processInfos) {  
            if (info.pid == myPid && mainProcess.equals(info.processName)) {  
                return true;  
            }  
        }  
        return false;  
    } 
}
