/*
 * LRU cache weighed in bytes, each bitmap costing rowBytes × height; for example, a 100×100
 * ARGB_8888 bitmap costs 400 × 100 = 40,000. Every removal, whether eviction, explicit remove or
 * replacement, moves the old bitmap into BitmapCache's static soft cache.
 */
package cn.evrito.formhabits.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class LruBitmapCache extends LruCache<String, Bitmap> {
	final BitmapCache cache ;

	LruBitmapCache(BitmapCache cache, int lruCacheSize) {
		super(lruCacheSize);
		this.cache = cache ;
	}

	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap oldValue,
			Bitmap newValue) {
		evictToSoftCache(evicted, key, oldValue, newValue);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return bitmapSize(key, value);
	}

	protected int bitmapSize(String url, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	// 被移出LRU缓存的图片转存到软引用缓存中
	protected void evictToSoftCache(boolean evicted, String key,
			Bitmap oldValue, Bitmap newValue) {

		BitmapCache.softCache.put(key, new SoftReference<Bitmap>(oldValue));
	}

}
