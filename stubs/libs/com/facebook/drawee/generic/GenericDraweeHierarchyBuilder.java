// Stand-in for Fresco's GenericDraweeHierarchyBuilder (progress bar image is ignored).
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class GenericDraweeHierarchyBuilder {
    private final GenericDraweeHierarchy h = new GenericDraweeHierarchy();

    public GenericDraweeHierarchyBuilder(Resources resources) {}

    public GenericDraweeHierarchyBuilder setFailureImage(Drawable d) {
        h.failure = d;
        return this;
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(Drawable d) {
        h.placeholder = d;
        return this;
    }

    public GenericDraweeHierarchyBuilder setProgressBarImage(Drawable d) { return this; }

    public GenericDraweeHierarchyBuilder setRoundingParams(RoundingParams p) {
        h.rounding = p;
        return this;
    }

    public GenericDraweeHierarchy build() { return h; }
}
