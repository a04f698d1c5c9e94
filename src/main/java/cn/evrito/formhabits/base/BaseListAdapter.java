package cn.evrito.formhabits.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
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

import java.io.Serializable;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.util.ScreenUtils;

public abstract class BaseListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Set from ScreenUtils and capped at 720 in the constructor; subclasses read it to size image
     * requests.
     */
    public int screenWidth;
    public int screenHeight;

    public BaseListAdapter(Activity activity) {
        this.activity = activity;
        this.screenWidth = ScreenUtils.getScreenWidth(activity);
        // Example: a 1080x1920 screen is stored as 720x1280, and a 480x800 screen stays as it is.
        this.screenHeight = ScreenUtils.getScreenHeight(activity);
        // Cap the image decode size at 720x1280.
        this.screenWidth = this.screenWidth > 720 ? 720 : this.screenWidth;
        this.screenHeight = this.screenHeight > 1280 ? 1280 : this.screenHeight;
    }

    public void showToast(String text) {
        Toast.makeText(this.activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds one Serializable extra under key. A requestCode above zero starts for a result, so the
     * activity gets onActivityResult with that code; zero or below does a plain start.
     */
    public void startActivityWithExtra(Class<?> cls, String key, Serializable extra, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(key, extra);
        intent.setClass(this.activity, cls);
        if (requestCode > 0) {
            this.activity.startActivityForResult(intent, requestCode);
        } else {
            this.activity.startActivity(intent);
        }
    }

    /**
     * Casts the host to BaseActivity, as hideLoading does, so both throw ClassCastException when
     * the adapter was created with another Activity type.
     */
    protected void showMessage(String message) {
        ((BaseActivity) this.activity).showToast(message);
    }

    public void hideLoading() {
        ((BaseActivity) this.activity).hideProgress();
    }

    /**
     * Returns null for a null or empty url. Otherwise the request auto-rotates, resizes to width x
     * height and allows a full fetch down to the network; the view's current controller is passed
     * as the old one so Fresco can reuse it.
     */
    public DraweeController buildController(int width, int height, SimpleDraweeView draweeView, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setAutoRotateEnabled(true).setResizeOptions(new ResizeOptions(width, height)).setLocalThumbnailPreviewsEnabled(true).setLocalThumbnailPreviewsEnabled(true).setLowestPermittedRequestLevel(RequestLevel.FULL_FETCH).build();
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

    public void setImage(int width, int height, SimpleDraweeView draweeView, String url, int defaultRes, ScaleType scaleType) {
        if (draweeView != null) {
            if (TextUtils.isEmpty(url)) {
                setResImage(width, height, draweeView, defaultRes, defaultRes, scaleType);
                return;
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                draweeView.setController(buildController(width, height, draweeView, url));
            } else {
                draweeView.setController(buildController(width, height, draweeView, AppConfig.imageHost + url + AppConfig.avatarThumbnailPrefix));
            }
            // The scale type is applied after the new controller in both url branches.
            draweeView.getHierarchy().setActualImageScaleType(scaleType);
        }
    }
}
