// Stand-in for Fresco's ImagePipelineConfig: an inert builder (Fresco.initialize is not needed here).
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;

public class ImagePipelineConfig {
    public static Builder newBuilder(Context context) { return new Builder(); }

    public static class Builder {
        /**
         * Each setter ignores its argument and build() keeps none of them, unlike Fresco, whose
         * builder passes every setting on.
         */
        public Builder setBitmapMemoryCacheParamsSupplier(Supplier<MemoryCacheParams> supplier) { return this; }

        public Builder setMainDiskCacheConfig(DiskCacheConfig config) { return this; }

        public Builder setProgressiveJpegConfig(ProgressiveJpegConfig config) { return this; }

        public Builder setSmallImageDiskCacheConfig(DiskCacheConfig config) { return this; }

        public ImagePipelineConfig build() { return new ImagePipelineConfig(); }
    }
}
