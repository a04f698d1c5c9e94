/*
 * Singleton that loads remote images into ImageViews. displayImage records the latest URL for each
 * view and shows a memory-cache hit at once; otherwise it sets a placeholder and submits an
 * ImageLoadTask. loadBitmap downloads the image and stores it in a cache file behind a marker
 * header, which decodeFile skips when decoding. Caller and worker threads share imageViewUrls, and
 * isImageViewReused uses it to drop results for views that were rebound in the meantime.
 */
package cn.evrito.formhabits.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageLoader2 {

	/**
	 * 使用WeakHashMap类型是为了在mImageViewUrls和多线程中持有弱引用关系
	 */
	private Map<ImageView, String> imageViewUrls
			= Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	private static ImageLoader2 instance = null;

	BitmapCache memoryCache = new BitmapCache();
	DiskCache diskCache ;
	private Context context ;

	private ExecutorService executor;

	private ImageLoader2(Context context) {
		this.context = context ;
		diskCache = new DiskCache(context);
		// Four threads per processor, for example 16 on a 4-core device.
		executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 4);
		updateDiskCacheState();
	}

	// 加载图片的单例模式入口函数
	public static synchronized ImageLoader2 getInstance(Context context) {
		if(instance == null) {
			// Only the first caller's Context is kept; later contexts are ignored.
			instance = new ImageLoader2(context);
		}

		return instance;
	}
	
	
	private static int megabyte = 1048576;
	
	/**
	 * Shared across threads, hence volatile; the code here only switches it to false, at
	 * construction.
	 */
	static volatile boolean diskCacheEnabled = true;
	
	
	private static void updateDiskCacheState() {
		boolean isSDCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (!isSDCardMounted) {
			// SDCard not mounted - not using disk cache
			diskCacheEnabled = false;
			return;
		}
		// Disk caching needs at least 20 MB free.
		if (20 > getAvailableStorageMb()) {
			// Too little space for cache
			diskCacheEnabled = false;
			return;
		}
	}
	
	
	
	
	
	
	
	private static int getAvailableStorageMb() {
		StatFs stats = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Example: 10,000 free blocks of 4,096 bytes give 40,960,000 / 1,048,576 ≈ 39.06,
		// truncated to 39.
		double storageInMb = ((double)stats.getAvailableBlocks()) * ((double)stats.getBlockSize()) / megabyte;
		return (int)storageInMb;
	}



	// 显示图片
	public void displayImage(String url, ImageView imageView, int resId) {
		if (TextUtils.isEmpty(url)) {
			imageView.setImageResource(resId);
			return;
		}

		// 记录ImageView对应的URL(某个ImageView只显示特定的URL对应的Bitmap)
		imageViewUrls.put(imageView, url);
		Bitmap bitmap = memoryCache.getBitmap(url);

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			// 设置默认图片
			imageView.setImageResource(resId);
			enqueueLoad(url, imageView);
		}
	}

	private void enqueueLoad(String url, ImageView imageView) {
		LoadRequest request = new LoadRequest(this, url, imageView);
		executor.submit(new ImageLoadTask(this, request));
	}

	// 从网络端获取Bitmap准备显示
	public Bitmap loadBitmap(String url) {
		Bitmap bitmap = memoryCache.getBitmap(url);
		if (bitmap != null){
			return bitmap;
		}
		
		File file = diskCache.getCacheFile(url);
		HttpGet get = null ;
		try{
			get = new HttpGet(new URI(url));
		}catch (URISyntaxException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if (get != null){
			OutputStream ou = null;
			try {
				HttpResponse response = new DefaultHttpClient().execute(get);
				HttpEntity entity = response.getEntity();
				if (entity != null){
					InputStream is = entity.getContent() ;
					// Opening the stream creates or truncates the cache file before the disk-cache
					// check below.
					ou = new FileOutputStream(file);
					if (!diskCacheEnabled) {
						// Without disk caching, the stream is decoded straight to screen size and
						// nothing is written to the file.
						bitmap = FileUtils.decodeSampledBitmap(is,ScreenUtils.getScreenWidth(context),ScreenUtils.getScreenHeight(context));
						memoryCache.putBitmap(url, bitmap);
						return bitmap;
					}
					// copyStream closes both streams and rethrows failures as RuntimeException,
					// which the generic catch below handles by deleting the partial file.
					copyStream(is, ou);
					bitmap = decodeFile(file);
					memoryCache.putBitmap(url, bitmap);
				}
			} catch (ClientProtocolException e) {
				// These failures are only logged: bitmap stays null and any partial file is kept.
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e){
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				file.delete();
			}finally{
				try {
					if (ou != null){
						ou.close();
					}
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
		
		return bitmap ;
	}
	
	
	public Bitmap decodeFile(File f) {
		try {
			// Sample size depends on file size: above 1,572,864 bytes decodes at 1/4 width and
			// height, above about 702,546 bytes at 1/2. For example, a 1 MB file gets inSampleSize
			// 2.
			int	scale = 1 ;
			if (f.length() > (1024 * 1024 * 1.5)) {
				scale = 4 ;
			}else if(f.length() > (1024 * 1024 * 0.67)){
				scale = 2 ;
			}

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			InputStream is = new FileInputStream(f);
			Bitmap bitmap = null;
			try {
				byte[] b;
				// Reads the whole file into one array before decoding.
				int avail = is.available();
				b = new byte[avail];
				is.read(b);
				// 跳过缓存文件开头的标记头
				int start = "jianmai".length();
				// Only files written by copyStream fit this 7-byte offset; decodeByteArray returns
				// null when the data cannot be decoded.
				bitmap = BitmapFactory.decodeByteArray(b, start, b.length - start, options);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally{
				try {
					if (is != null){
						is.close();
					}
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			return bitmap ;
		} catch (FileNotFoundException e) {
		}
		return null;
	}



	// 判断此viewImage对应的url是否发生变化
	boolean isImageViewReused(LoadRequest request) {
		String url = imageViewUrls.get(request.imageView);
		// A view with no recorded URL also counts as reused, so its result is dropped.
		if (url != null && url.equals(request.url)) {
			return false;
		} else {
			return true;
		}
	}

	
	public static void copyStream(InputStream is ,OutputStream os){
		try {
			byte[] bytes = new byte[1024] ;
			int i = 0 ;
			// 先写入标记头，再写入图片数据
			String COMPOSITE_CODE="jianmai";
			// The header goes first so that decodeFile's fixed offset lines up with the image
			// bytes.
			os.write(COMPOSITE_CODE.getBytes());
			// Copies in 1 KB chunks. An error is logged and rethrown as an unchecked exception.
			while((i = is.read(bytes, 0, 1024)) != -1){
				os.write(bytes, 0, i);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally{
			// Also closes the input stream, so callers must not reuse either stream.
			if (os != null){
				try {
					os.close();
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
}
