package cn.evrito.formhabits.fresco.request;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.fresco.instrumentation.InstrumentedDraweeView;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco helper for the image pipeline config, drawee hierarchy, image requests and controllers.
 */
public class FrescoHelper {

    /**
     * This is the heap limit in bytes. For example, a 256 MB limit gives a memoryCacheSize of 64
     * MB.
     */
    private static final int maxHeapBytes = (int) Runtime.getRuntime().maxMemory();
    /**
     * 四分之一的Heap
     */
    public static final int memoryCacheSize = maxHeapBytes / 4;

    private static ImagePipelineConfig pipelineConfig;
    private static ProgressiveJpegConfig progressiveJpegConfig = new ProgressiveJpegSettings();

    /*
  Configs (pipeline config and progressive jpeg config)
 */

    /**
     * Retrieve the pipeline config.
     */
    public static ImagePipelineConfig getPipelineConfig(Context context) {
        // Built on the first call and reused afterwards, so a context passed to later calls is not
        // used.
        if (pipelineConfig == null) {
            pipelineConfig = buildPipelineConfig(context);
        }
        return pipelineConfig;
    }

    /**
     * Build the pipeline config with memory cache, disk cache and progressive jpeg config.
     */
    private static ImagePipelineConfig buildPipelineConfig(Context context) {

        // Device Memory parameters
        MemoryCacheParams cacheParams = new MemoryCacheParams(
                memoryCacheSize, // max total size of the memory cache
                Integer.MAX_VALUE, // max number of entries in the cache
                memoryCacheSize, // max total size of the eviction queue
                Integer.MAX_VALUE, // max number of entries in the eviction queue
                Integer.MAX_VALUE); // max size of a single cache entry


        // The memory cache and eviction queue are capped by bytes only. Entry counts and
        // single-entry size are left at Integer.MAX_VALUE. The builder takes a Supplier, so the
        // params are wrapped in one.
        final Supplier<MemoryCacheParams> mMemoryCacheParamsSupplier = new MemoryCacheSupplier(cacheParams);

        // Small images go to the app's private cache directory, with limits of 500/100/50 MB for
        // normal, low and very low disk space.
        DiskCacheConfig diskSmallCacheConfig = DiskCacheConfig.newBuilder()
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir()) // get private cache directory in APP
                .setBaseDirectoryName("/cnhabito/cacheImage")
                .setMaxCacheSize(500 * ByteConstants.MB) // 默认磁盘缓存容量500M
                .setMaxCacheSizeOnLowDiskSpace(100 * ByteConstants.MB) // 低磁盘空间缓存容量设置为100M
                .setMaxCacheSizeOnVeryLowDiskSpace(50 * ByteConstants.MB) // 极低磁盘空间缓存容量设置为50M
                .build();

        // The main cache uses the same directory name, but under the external storage root, with
        // limits of 500/300/100 MB.
        DiskCacheConfig diskSDCardCacheConfig = DiskCacheConfig.newBuilder()
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile()) // get sdcard cache directory
                .setBaseDirectoryName("/cnhabito/cacheImage")
                .setMaxCacheSize(500 * ByteConstants.MB) // the max cache size in disk uses by default value
                .setMaxCacheSizeOnLowDiskSpace(300 * ByteConstants.MB) // 低磁盘空间缓存容量设置为300M
                .setMaxCacheSizeOnVeryLowDiskSpace(100 * ByteConstants.MB) // 极低磁盘空间缓存容量设置为100M
                .build();

        // The main and small-image caches are separate DiskCacheConfigs, so their size limits
        // apply independently.
        return ImagePipelineConfig.newBuilder(context) // current Context
                .setBitmapMemoryCacheParamsSupplier(mMemoryCacheParamsSupplier) // memory cache parameters setting
                .setMainDiskCacheConfig(diskSDCardCacheConfig) // custom in disk local storage DiskCacheConfig
                .setProgressiveJpegConfig(progressiveJpegConfig) // set progressive jpeg config
                .setSmallImageDiskCacheConfig(diskSmallCacheConfig) // custom small image in disk local storage DiskCacheConfig
                .build();
    }

  /*
    Placeholders
   */

    public static Drawable placeholderDrawable;
    public static Drawable errorDrawable;

    /**
     * Load the drawables for placeholder and error.
     *
     * @param resources A resources object.
     */
    public static void loadPlaceholders(Resources resources) {
        // Each drawable is loaded only once, so later calls with other Resources keep the first
        // ones. This must run before getHierarchy, or the hierarchies get null placeholder and
        // failure images.
        if (placeholderDrawable == null) {
            placeholderDrawable = resources.getDrawable(R.color.placeholder);
        }
        if (errorDrawable == null) {
            errorDrawable = resources.getDrawable(R.color.error);
        }
    }

  /*
    Request building
   */

    /**
     * Retrieve the hierarchy.
     *
     * @param context The activity or fragment context.
     * @return The generated hierarchy.
     */
    public static GenericDraweeHierarchy getHierarchy(Context context) {
        // Every hierarchy from here is rounded as a circle, with a progress bar while loading.
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setFailureImage(errorDrawable) // image will be shown when has a failure in load
                .setPlaceholderImage(placeholderDrawable) // image will be shown when retrieving image
                .setProgressBarImage(new ProgressBarDrawable()) // image will be shown when loading
                .setRoundingParams(RoundingParams.asCircle())
                .build();
    }

    /**
     * Apply request options (url, context and old controller) to a drawee controller builder.
     *
     * @param builder       A controller builder.
     * @param uri           The image url.
     * @param callerContext The activity or fragment context.
     * @param oldController The old controller.
     * @return The configured controller builder.
     */
    public static SimpleDraweeControllerBuilder applyRequestOptions(
            SimpleDraweeControllerBuilder builder,
            Uri uri,
            Object callerContext,
            DraweeController oldController) {
        return builder
                .setUri(uri)
                .setCallerContext(callerContext)
                .setOldController(oldController);
    }

    /**
     * Build image request with full fetch as the lowest permitted level, resized to the view's layout size.
     *
     * @param view InstrumentedDraweeView with a generated listener.
     * @param uri  The image url.
     * @return The built image request.
     */
    public static ImageRequest buildImageRequest(InstrumentedDraweeView view, String uri) {
        // The view must already have layout params. Their width and height are the resize target,
        // so a 120x120 view requests a 120x120 decode. FULL_FETCH lets the request go to the
        // network.
        return ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setResizeOptions(new ResizeOptions(view.getLayoutParams().width, view.getLayoutParams().height))
                .build();
    }

    /**
     * Build a draweeController.
     *
     * @param imageRequest The image request.
     * @param view         The view to set the controller.
     * @return A built drawee controller.
     */
    public static DraweeController buildController(ImageRequest imageRequest, InstrumentedDraweeView view) {
        // Takes over the view's current controller and listener. A failed load can be retried by
        // tapping.
        return Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true) // auto play animated images
                .setControllerListener(view.getListener())
                .setImageRequest(imageRequest)
                .setOldController(view.getController())
                .setTapToRetryEnabled(true)
                .build();
    }
}
