/*
 * Base for list adapters that show images from local files as well as from URLs and resources. It
 * holds the host activity and a screen size capped for decoding, and offers helpers for toasts, a
 * progress dialog, a LayoutInflater and three ways to start activities. Remote and resource images
 * go through buildController into a Fresco SimpleDraweeView, while setFileImage hands a file URI
 * straight to the view. The message, progress and hideLoading helpers require the activity to be a
 * BaseActivity.
 */
package cn.evrito.formhabits.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequest.RequestLevel;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.Serializable;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.util.ScreenUtils;

public abstract class FileAwareListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Capped at 720 by the constructor; public so subclasses can pass it as the resize width to
     * the image helpers.
     */
    public int screenWidth;
    public int screenHeight;

    public FileAwareListAdapter(Activity activity) {
        this.activity = activity;
        // Example: a 1440x2560 screen becomes 720x1280, while 720x1184 is unchanged because
        // neither value passes its cap.
        this.screenWidth = ScreenUtils.getScreenWidth(activity);
        this.screenHeight = ScreenUtils.getScreenHeight(activity);
        // Cap the image decode size at 720x1280.
        this.screenWidth = this.screenWidth > 720 ? 720 : this.screenWidth;
        this.screenHeight = this.screenHeight > 1280 ? 1280 : this.screenHeight;
    }

    public void showToast(String text) {
        Toast.makeText(this.activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the class with no extras. A requestCode above zero uses startActivityForResult, and
     * zero or below does a plain start. It is synchronized on the adapter, as are the other two
     * start helpers.
     */
    public synchronized void startActivity(Class<?> activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this.activity, activity);
        if (requestCode > 0) {
            this.activity.startActivityForResult(intent, requestCode);
        } else {
            this.activity.startActivity(intent);
        }
    }

    /**
     * Same branching as startActivity, with one Serializable extra put under key before the class
     * is set.
     */
    public synchronized void startActivityWithExtra(Class<?> activity, String key, Serializable extra, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(key, extra);
        intent.setClass(this.activity, activity);
        if (requestCode > 0) {
            this.activity.startActivityForResult(intent, requestCode);
        } else {
            this.activity.startActivity(intent);
        }
    }

    /**
     * Sets the target class on the caller's own Intent, replacing any component it held while
     * keeping its extras. A null intent starts nothing and fails silently.
     */
    public synchronized void startActivityWithIntent(Class<?> activity, Intent intent, int requestCode) {
        if (intent != null) {
            intent.setClass(this.activity, activity);
            if (requestCode > 0) {
                this.activity.startActivityForResult(intent, requestCode);
            } else {
                this.activity.startActivity(intent);
            }
        }
    }

    /**
     * Each call asks the host activity for its inflater, so inflated rows use that activity's
     * context and theme.
     */
    protected LayoutInflater getInflater() {
        return LayoutInflater.from(this.activity);
    }

    public void showMessage(String message) {
        ((BaseActivity) this.activity).showToast(message);
    }

    /**
     * Like showMessage and hideLoading, this casts the activity to BaseActivity, so it throws
     * ClassCastException for any other Activity.
     */
    protected void showProgress(String message, boolean allowCancel) {
        ((BaseActivity) this.activity).showProgress(message, allowCancel);
    }

    public void hideLoading() {
        ((BaseActivity) this.activity).hideProgress();
    }

    /**
     * Returns null for a null or empty url. Besides auto-rotation, resizing to width x height and
     * allowing a full fetch, this request turns on progressive rendering, so a progressive JPEG
     * can appear in passes. The view's current controller is passed as the old one for Fresco to
     * reuse.
     */
    public DraweeController buildController(int width, int height, SimpleDraweeView draweeView, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setAutoRotateEnabled(true).setResizeOptions(new ResizeOptions(width, height)).setLocalThumbnailPreviewsEnabled(true).setLocalThumbnailPreviewsEnabled(true).setLowestPermittedRequestLevel(RequestLevel.FULL_FETCH).setProgressiveRenderingEnabled(true).build();
        return ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController())).setImageRequest(request).setAutoPlayAnimations(true).build();
    }

    public void setResImage(int width, int height, SimpleDraweeView draweeView, int resId, int defaultRes, ScaleType scaleType) {
        if (draweeView != null) {
            if (resId > 0) {
                draweeView.setController(buildController(width, height, draweeView, "res://cn.evrito.formhabit/" + resId));
            } else {
                draweeView.setController(buildController(width, height, draweeView, "res://cn.evrito.formhabit/" + defaultRes));
            }
            draweeView.getHierarchy().setActualImageScaleType(scaleType);
        }
    }

    public void setFileImage(int width, int height, SimpleDraweeView draweeView, String path, int defaultRes, ScaleType scaleType) {
        if (draweeView != null) {
            if (TextUtils.isEmpty(path)) {
                setResImage(width, height, draweeView, defaultRes, defaultRes, scaleType);
                return;
            }
            draweeView.getHierarchy().setActualImageScaleType(scaleType);
            draweeView.setImageURI(Uri.fromFile(new File(path)));
        }
    }

    /**
     * Http and https urls are used directly. Any other non-empty value is a server path loaded
     * from AppConfig.imageHost + url + AppConfig.thumbnailPrefix, where BaseListAdapter.setImage
     * appends avatarThumbnailPrefix instead. An empty url falls back to defaultRes.
     */
    public void setImage(int width, int height, SimpleDraweeView draweeView, String url, int defaultRes, ScaleType scaleType) {
        if (draweeView != null) {
            if (TextUtils.isEmpty(url)) {
                setResImage(width, height, draweeView, defaultRes, defaultRes, scaleType);
                return;
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                draweeView.setController(buildController(width, height, draweeView, url));
            } else {
                draweeView.setController(buildController(width, height, draweeView, AppConfig.imageHost + url + AppConfig.thumbnailPrefix));
            }
            draweeView.getHierarchy().setActualImageScaleType(scaleType);
        }
    }
}
