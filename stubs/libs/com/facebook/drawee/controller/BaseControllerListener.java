// Stand-in for Fresco's BaseControllerListener: load events of a SimpleDraweeView, no-ops by default.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public class BaseControllerListener<INFO> {
    public void onSubmit(String id, Object callerContext) {}

    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {}

    public void onFailure(String id, Throwable throwable) {}

    public void onRelease(String id) {}
}
