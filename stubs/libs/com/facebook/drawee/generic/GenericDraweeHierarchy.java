// Stand-in for Fresco's GenericDraweeHierarchy: placeholder, failure image, circle rounding and the
// actual image scale type (applied to the ImageView it is attached to).
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
    public Drawable placeholder;
    public Drawable failure;
    public RoundingParams rounding;
    public ScalingUtils.ScaleType actualScaleType = ScalingUtils.ScaleType.CENTER_CROP;
    public ImageView view;

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        actualScaleType = scaleType;
        if (view != null) view.setScaleType(scaleType.imageViewScaleType);
    }
}
