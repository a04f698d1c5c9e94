/*
 * Two-level in-memory bitmap cache keyed by URL. Bitmaps are held strongly in an LRU cache bounded
 * by byte count. Whenever LruBitmapCache drops an entry, it moves the bitmap into the static
 * softCache, which the garbage collector may clear. getBitmap checks the LRU first, then the soft
 * layer, and moves a live soft hit back into the LRU.
 */
package cn.evrito.formhabits.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

//此图片缓存类可以单独抽出来作为一个工具类进行使用
public class BitmapCache {

	/**
	 * Static, so every BitmapCache instance shares one soft layer; only
	 * LruBitmapCache.entryRemoved fills it.
	 */
	static final ConcurrentHashMap<String, SoftReference<Bitmap>> softCache  = new ConcurrentHashMap<String, SoftReference<Bitmap>>(
			32);

	private Map<String, Bitmap> lruMap = Collections.synchronizedMap(
			new LinkedHashMap<String, Bitmap>(10, 1.5f, true));

	private long currentSize = 0;

	private long maxSize = 1000 * 1000;

	/**
	 * Measured in bytes through sizeOf. A quarter of the heap, at most 200 * 1024 * 1024
	 * (209,715,200) bytes.
	 */
	private final int lruCacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 4,
			200 * 1024 * 1024);

	private final int smallCacheSize = 2 * 1024 * 1024;

	private LruCache<String, Bitmap> lruCache = new LruBitmapCache(
			this, lruCacheSize);

	public BitmapCache() {
		this.setMaxSize(Runtime.getRuntime().maxMemory() / 4);
	}

	public void setMaxSize(long maxSize) {
		this.maxSize = maxSize;
	}

	// 从图片缓存中获取图片数据
	public Bitmap getBitmap(String url) {
		if (url == null){
			// A null URL is looked up under the empty-string key.
			url = "";
		}
		Bitmap result = null ;
		 // First try the LRU cache
		synchronized (lruCache)
		{
		 result = lruCache.get(url);
		 if (result != null && !result.isRecycled())
		 {
		     return result;
		 }
		 // Removing a recycled entry calls entryRemoved, so that bitmap briefly lands in softCache
		 // and is discarded by the recycled check below.
		 lruCache.remove(url);
		}
		
		SoftReference<Bitmap> reference = softCache.get(url);

		if (reference != null) {
			result = reference.get();
			if (result != null && !result.isRecycled()) {// 软引用仍有效，放回LRU缓存并返回
				if (lruCache.get(url) == null){
					lruCache.put(url, result);
				}
				
				// Dropped here so a promoted bitmap is not held by both layers.
				softCache.remove(url);
				return result;
			} else { // 软引用被回收
				softCache.remove(url);
			}
		}
		return null;
	}

	// 向图片缓存中存入图片数据
	public void putBitmap(String url, Bitmap bitmap) {
		if (url == null || bitmap == null) {
			return;
		}

		// An existing entry for the URL is kept, not replaced.
		if (url != null && bitmap != null && lruCache != null && lruCache.get(url) == null){
			synchronized (lruCache)
			{
				lruCache.put(url, bitmap);
			}
		}
	}
}
