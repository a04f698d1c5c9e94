// Stand-in for Fresco's entry point: the controller builder factory; initialize has nothing to set up
// (SimpleDraweeView loads through Universal Image Loader).
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {
    public static void initialize(Context context, ImagePipelineConfig config) {}

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
