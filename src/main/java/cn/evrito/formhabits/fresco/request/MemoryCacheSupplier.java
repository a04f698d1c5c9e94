/*
 * Wraps one fixed MemoryCacheParams as a Fresco Supplier, so each get() call returns the same
 * params object that was passed to the constructor.
 */
package cn.evrito.formhabits.fresco.request;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Supplier class for memory cache
 */
final class MemoryCacheSupplier implements Supplier<MemoryCacheParams> {
    final MemoryCacheParams params;

    MemoryCacheSupplier(MemoryCacheParams params) {
        this.params = params;
    }

    @Override
    public MemoryCacheParams get() {
        return getParams();
    }

    public MemoryCacheParams getParams() {
        return params;
    }
}
