// Stand-in for Fresco's ImageRequestBuilder: keeps the source URI; the other options pass through
// (Universal Image Loader sizes to the view, rotates by EXIF and fetches from the network).
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {
    private final Uri uri;

    private ImageRequestBuilder(Uri uri) { this.uri = uri; }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) { return new ImageRequestBuilder(uri); }

    public ImageRequestBuilder setAutoRotateEnabled(boolean enabled) { return this; }

    public ImageRequestBuilder setResizeOptions(ResizeOptions options) { return this; }

    public ImageRequestBuilder setLocalThumbnailPreviewsEnabled(boolean enabled) { return this; }

    public ImageRequestBuilder setLowestPermittedRequestLevel(ImageRequest.RequestLevel level) { return this; }

    public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) { return this; }

    public ImageRequest build() { return new ImageRequest(uri); }
}
