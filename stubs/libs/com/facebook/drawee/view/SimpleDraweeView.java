// Stand-in for Fresco's SimpleDraweeView: an ImageView that shows its controller's URI (http(s), file,
// res://pkg/<id>) through Universal Image Loader with the hierarchy's placeholder, failure image,
// circle rounding and scale type.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class SimpleDraweeView extends ImageView {
    private GenericDraweeHierarchy hierarchy;
    private DraweeController controller;

    public SimpleDraweeView(Context context) { this(context, new GenericDraweeHierarchy()); }

    public SimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        setHierarchy(hierarchy);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHierarchy(new GenericDraweeHierarchy());
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        hierarchy.view = this;
        hierarchy.setActualImageScaleType(hierarchy.actualScaleType);
        if (controller == null && hierarchy.placeholder != null) setImageDrawable(hierarchy.placeholder);
    }

    public GenericDraweeHierarchy getHierarchy() { return hierarchy; }

    public DraweeController getController() { return controller; }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setUri(uri).setOldController(controller).build());
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) loader.init(ImageLoaderConfiguration.createDefault(getContext().getApplicationContext()));
        loader.cancelDisplayTask(this);
        AbstractDraweeController c = (AbstractDraweeController) controller;
        if (c == null || c.uri == null) {
            setImageDrawable(hierarchy.placeholder);
            return;
        }
        final BaseControllerListener<?> l = c.listener;
        final String id = c.uri.toString();
        if (l != null) l.onSubmit(id, c.callerContext);
        if ("res".equals(c.uri.getScheme())) {
            setImageResource(Integer.parseInt(c.uri.getLastPathSegment()));
            if (l != null) l.onFinalImageSet(id, null, null);
            return;
        }
        DisplayImageOptions.Builder o = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).resetViewBeforeLoading(true).showImageOnLoading(hierarchy.placeholder)
                .showImageOnFail(hierarchy.failure).showImageForEmptyUri(hierarchy.failure);
        if (hierarchy.rounding != null && hierarchy.rounding.roundAsCircle) o.displayer(new CircleBitmapDisplayer());
        loader.displayImage(id, this, o.build(), l == null ? null : new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, View view) {}

            @Override
            public void onLoadingFailed(String uri, View view, FailReason reason) { l.onFailure(id, reason.getCause()); }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap bitmap) { l.onFinalImageSet(id, null, null); }

            @Override
            public void onLoadingCancelled(String uri, View view) { l.onRelease(id); }
        });
    }
}
