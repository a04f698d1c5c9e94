package cn.evrito.formhabits.fresco.request;

import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;

/**
 * The pipeline's progressive JPEG settings; the defaults are used.
 */
class ProgressiveJpegSettings implements ProgressiveJpegConfig {
}
