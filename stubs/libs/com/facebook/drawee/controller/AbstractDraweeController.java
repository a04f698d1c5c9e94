// Stand-in for Fresco's AbstractDraweeController: the image URI, listener and caller context that
// SimpleDraweeView.setController loads.
package com.facebook.drawee.controller;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

public class AbstractDraweeController implements DraweeController {
    public final Uri uri;
    public final BaseControllerListener<?> listener;
    public final Object callerContext;

    public AbstractDraweeController(Uri uri, BaseControllerListener<?> listener, Object callerContext) {
        this.uri = uri;
        this.listener = listener;
        this.callerContext = callerContext;
    }
}
