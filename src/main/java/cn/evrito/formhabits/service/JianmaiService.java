package cn.evrito.formhabits.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lidroid.xutils.a.c;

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
		c.c(">>>>>>JianmaiService--Create");
		memoryTask=new MemoryCheckTask(this);
		timer = new Timer();
		timer.schedule(memoryTask,10000, 30* 1000);
	}

	@Override
	public IBinder onBind(Intent intent) {
		c.c(">>>>>>JianmaiService--onBind");
		return null;
	}

	@Override
	public void onDestroy() {
		c.c(">>>>>>JianmaiService--onDestroy");
		super.onDestroy();
		if (null != timer) {
			timer.cancel();
		}
	}

	final void logMemoryInfo() {
		// 最大分配内存
		long memory = Runtime.getRuntime().maxMemory();
		c.c("AppMaxMemory:" + memory + "byte");
		// 目前分配内存
		memory = Runtime.getRuntime().totalMemory();
		c.c("AppTotalMemory:" + memory + "byte");
		// 剩余空闲内存
		memory = Runtime.getRuntime().freeMemory();
		c.c("App空闲内存:" + memory + "byte");
		// 获得系统可用内存信息
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(outInfo);
		c.c("系统剩余内存:" + (outInfo.availMem >> 10 >> 10) + "M");
		c.c("系统是否处于低内存运行："+outInfo.lowMemory);
		c.c("当系统剩余内存低于"+(outInfo.threshold >> 10)+"K时就看成低内存运行");
	}
}
