// Stand-in for Fresco's PipelineDraweeControllerBuilder: collects URI, listener and caller context;
// the other options pass through.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder implements SimpleDraweeControllerBuilder {
    private Uri uri;
    private BaseControllerListener<?> listener;
    private Object callerContext;

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest request) {
        uri = request == null ? null : request.getSourceUri();
        return this;
    }

    @Override
    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    @Override
    public PipelineDraweeControllerBuilder setCallerContext(Object callerContext) {
        this.callerContext = callerContext;
        return this;
    }

    @Override
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) { return this; }

    public PipelineDraweeControllerBuilder setControllerListener(BaseControllerListener<?> listener) {
        this.listener = listener;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean enabled) { return this; }

    public PipelineDraweeControllerBuilder setTapToRetryEnabled(boolean enabled) { return this; }

    @Override
    public AbstractDraweeController build() { return new AbstractDraweeController(uri, listener, callerContext); }
}
