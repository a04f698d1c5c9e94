// Stand-in for Fresco's MemoryCacheParams: inert (images are cached by Universal Image Loader).
package com.facebook.imagepipeline.cache;

public class MemoryCacheParams {
    public MemoryCacheParams(int maxCacheSize, int maxCacheEntries, int maxEvictionQueueSize,
            int maxEvictionQueueEntries, int maxCacheEntrySize) {}
}
