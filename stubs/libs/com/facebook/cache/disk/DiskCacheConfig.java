// Stand-in for Fresco's DiskCacheConfig: an inert builder (images are cached by Universal Image Loader).
package com.facebook.cache.disk;

import java.io.File;

public class DiskCacheConfig {
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        public Builder setBaseDirectoryPath(File path) { return this; }

        public Builder setBaseDirectoryName(String name) { return this; }

        public Builder setMaxCacheSize(long size) { return this; }

        public Builder setMaxCacheSizeOnLowDiskSpace(long size) { return this; }

        public Builder setMaxCacheSizeOnVeryLowDiskSpace(long size) { return this; }

        public DiskCacheConfig build() { return new DiskCacheConfig(); }
    }
}
