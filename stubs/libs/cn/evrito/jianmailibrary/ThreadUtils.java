// Stand-in for the maker's library ThreadUtils: runOnUiThread posts to the main looper.
package cn.evrito.jianmailibrary;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

	public static void runOnUiThread(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
