// Stand-in for Fresco's ImageRequest: the source URI of an image to show.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequest {
    public enum RequestLevel { FULL_FETCH }

    private final Uri sourceUri;

    ImageRequest(Uri sourceUri) { this.sourceUri = sourceUri; }

    public Uri getSourceUri() { return sourceUri; }
}
