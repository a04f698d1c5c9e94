/*
 * Runs on the UI thread after ImageLoadTask posts it. It sets the loaded bitmap on the request's
 * ImageView unless that view now maps to another URL.
 */
package cn.evrito.formhabits.util;

import android.graphics.Bitmap;

//此对象主要是显示图片的。图片已经全部获取完成下载了，然后进行该任务的时候是在UI线程中更新
// 需要注意的是用显示Bitmap对象的这个类，所以请不要直接把它当作一个任务抛给线程池中的线程
class BitmapDisplayer implements Runnable {
	final ImageLoader2 imageLoader;
	// 待显示的Bitmap对象
	Bitmap bitmap;
	LoadRequest request;

	public BitmapDisplayer(ImageLoader2 imageLoader, Bitmap bitmap,
			LoadRequest request) {
		this.imageLoader = imageLoader;
		this.bitmap = bitmap;
		this.request = request;
	}

	@Override
	public void run() {
		// ImageView已对应其他URL时不显示
		if (imageLoader.isImageViewReused(request)) {
			return;
		}
		
		// A null bitmap leaves the placeholder that displayImage set.
		if (bitmap != null) {
			
			request.imageView.setImageBitmap(bitmap);
			
			
		}
	}
}
