// Stand-in for Fresco's ProgressiveJpegConfig: a marker type (decoding is done by Universal Image Loader).
package com.facebook.imagepipeline.decoder;

public interface ProgressiveJpegConfig {
}
