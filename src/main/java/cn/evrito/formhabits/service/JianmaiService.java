/*
 * Logs memory figures while the service runs. onCreate starts a Timer that runs a MemoryCheckTask
 * 10 seconds later and then every 30 seconds, and the task calls back into logMemoryInfo.
 * onDestroy cancels the timer, which ends the repeats.
 */
package cn.evrito.formhabits.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lidroid.xutils.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Service does one work:输出内存信息
 */
public class JianmaiService extends Service {
	Timer timer;
	TimerTask memoryTask;
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.d(">>>>>>JianmaiService--Create");
		memoryTask=new MemoryCheckTask(this);
		timer = new Timer();
		// Both arguments are in milliseconds: the first run comes after a 10,000 ms delay, and
		// later runs repeat every 30,000 ms.
		timer.schedule(memoryTask,10000, 30* 1000);
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtils.d(">>>>>>JianmaiService--onBind");
		return null;
	}

	@Override
	public void onDestroy() {
		LogUtils.d(">>>>>>JianmaiService--onDestroy");
		super.onDestroy();
		if (null != timer) {
			timer.cancel();
		}
	}

	/**
	 * Reads this process's heap limit, allocated heap and free heap from Runtime, then the
	 * device's available memory and low-memory state from ActivityManager.
	 */
	final void logMemoryInfo() {
		// 最大分配内存
		long memory = Runtime.getRuntime().maxMemory();
		LogUtils.d("AppMaxMemory:" + memory + "byte");
		// 目前分配内存
		memory = Runtime.getRuntime().totalMemory();
		LogUtils.d("AppTotalMemory:" + memory + "byte");
		// 剩余空闲内存
		memory = Runtime.getRuntime().freeMemory();
		LogUtils.d("App空闲内存:" + memory + "byte");
		// 获得系统可用内存信息
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(outInfo);
		// Shifting right by 10 twice divides by 1024 * 1024 to give megabytes: 536870912 bytes
		// logs 512M.
		LogUtils.d("系统剩余内存:" + (outInfo.availMem >> 10 >> 10) + "M");
		LogUtils.d("系统是否处于低内存运行："+outInfo.lowMemory);
		// threshold >> 10 turns bytes into kilobytes.
		LogUtils.d("当系统剩余内存低于"+(outInfo.threshold >> 10)+"K时就看成低内存运行");
	}
}
