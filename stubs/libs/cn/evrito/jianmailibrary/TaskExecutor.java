// Stand-in for the maker's library TaskExecutor: execute posts the task to the main looper (the app's tasks show Toasts).
package cn.evrito.jianmailibrary;

public class TaskExecutor {

	public static void execute(Runnable task) {
		ThreadUtils.runOnUiThread(task);
	}
}
