/*
 * Reports whether external storage is mounted read-write; a read-only mount returns false.
 */
package cn.evrito.formhabits.util;

import android.os.Environment;

public class StorageUtils {
	/**
	 * 判断当前的数据存储是否已经被加载
	 *
	 * @return
	 */
	public static boolean isExternalStorageMounted() {
		String sdcard = Environment.getExternalStorageState();

		if (sdcard.equals(android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		}

		return false;
	}
}
