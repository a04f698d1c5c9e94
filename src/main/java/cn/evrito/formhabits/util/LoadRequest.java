/*
 * Pairs a URL with its target ImageView; workers compare this URL with the loader's current
 * mapping to drop stale results.
 */
package cn.evrito.formhabits.util;

import android.widget.ImageView;

//单个图像加载请求信息类，包含一个URL和一个用来显示图片的ImageView对象
class LoadRequest {
	// 图片的URL，也是此次下载的URL
	public String url;
	// 需要显示的ImageView对象
	public ImageView imageView;
	final ImageLoader2 imageLoader;

	public LoadRequest(ImageLoader2 imageLoader, String url, ImageView imageView) {
		this.imageLoader = imageLoader;
		this.url = url;
		this.imageView = imageView;
	}
}
