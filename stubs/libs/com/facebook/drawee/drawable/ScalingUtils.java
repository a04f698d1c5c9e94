// Stand-in for Fresco's ScalingUtils: scale types mapped to ImageView.ScaleType.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {
    public enum ScaleType {
        CENTER_CROP(ImageView.ScaleType.CENTER_CROP), CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE);

        public final ImageView.ScaleType imageViewScaleType;

        ScaleType(ImageView.ScaleType t) { imageViewScaleType = t; }
    }
}
