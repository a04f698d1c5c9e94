/*
 * Worker that runs one LoadRequest on ImageLoader2's thread pool. It tries the disk cache file,
 * falls back to loadBitmap, stores the result in the memory cache, then posts a BitmapDisplayer to
 * the UI thread.
 */
package cn.evrito.formhabits.util;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;

class ImageLoadTask implements Runnable {
	final ImageLoader2 imageLoader;
	LoadRequest request;

	ImageLoadTask(ImageLoader2 imageLoader, LoadRequest request) {
		this.imageLoader = imageLoader;
		this.request = request;
	}

	@Override
	public void run() {
		// Skips all I/O if the view was bound to another URL while this task was queued.
		if (imageLoader.isImageViewReused(request)) {
			return;
		}

		// 从磁盘缓存或网络端获取Bitmap，并且存入图片缓存管理类中
		Bitmap bitmap = null ;
		
		if (ImageLoader2.diskCacheEnabled){
			File file = imageLoader.diskCache.getCacheFile(request.url);
			if (file.exists()){
				bitmap = imageLoader.decodeFile(file) ;
			}
		}
		
		if (bitmap == null){
			bitmap = imageLoader.loadBitmap(request.url);
		}
		imageLoader.memoryCache.putBitmap(request.url, bitmap);

		// 判断是否ImageView所对应的URL是否发生变化
		if (imageLoader.isImageViewReused(request)) {
			return;
		}

		// 将BitmapDisplayer抛入主线程执行
		BitmapDisplayer bd = new BitmapDisplayer(imageLoader, bitmap, request);
		// The view's context must be an Activity, or this cast throws.
		Activity activity = (Activity) request.imageView.getContext();
		activity.runOnUiThread(bd);
	}

}
