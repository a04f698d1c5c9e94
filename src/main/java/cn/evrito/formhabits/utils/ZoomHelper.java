package cn.evrito.formhabits.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import cn.evrito.formhabits.util.ImageStateListener;

/**
 * Opens the large-image view out of a tapped thumbnail, over the root layer, and closes it back
 * into that thumbnail.
 */
public class ZoomHelper {
    private static final long DURATION = 300;

    private final ViewGroup rootLayer;
    private final View detailView;
    private View thumbnail;
    private ImageStateListener listener;

    public ZoomHelper(ViewGroup rootLayer, View detailView) {
        this.rootLayer = rootLayer;
        this.detailView = detailView;
    }

    public void setOnZoomListener(ImageStateListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the detail view scaled to the thumbnail's place and grows it to full size. The
     * listener hears onStart now and onDimmed when it is full size.
     */
    public void show(View thumbnail) {
        this.thumbnail = thumbnail;
        detailView.setVisibility(View.VISIBLE);
        placeOnThumbnail();
        if (listener != null) {
            listener.onStart();
        }
        detailView.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setDuration(DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDimmed();
                        }
                    }
                }).start();
    }

    /**
     * Shrinks the detail view back into the thumbnail and hides it. The listener hears
     * onRestored now and onEnd once it is hidden.
     */
    public void reset() {
        if (detailView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (listener != null) {
            listener.onRestored();
        }
        float[] target = thumbnailTransform();
        detailView.animate().scaleX(target[0]).scaleY(target[1])
                .translationX(target[2]).translationY(target[3])
                .setDuration(DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        detailView.setVisibility(View.GONE);
                        detailView.setScaleX(1f);
                        detailView.setScaleY(1f);
                        detailView.setTranslationX(0f);
                        detailView.setTranslationY(0f);
                        if (listener != null) {
                            listener.onEnd();
                        }
                    }
                }).start();
    }

    private void placeOnThumbnail() {
        float[] t = thumbnailTransform();
        detailView.setPivotX(0f);
        detailView.setPivotY(0f);
        detailView.setScaleX(t[0]);
        detailView.setScaleY(t[1]);
        detailView.setTranslationX(t[2]);
        detailView.setTranslationY(t[3]);
    }

    /**
     * Scale x, scale y, translation x and translation y that lay the detail view over the
     * thumbnail; no change when either has no size yet.
     */
    private float[] thumbnailTransform() {
        int width = detailView.getWidth() > 0 ? detailView.getWidth() : rootLayer.getWidth();
        int height = detailView.getHeight() > 0 ? detailView.getHeight() : rootLayer.getHeight();
        if (thumbnail == null || width == 0 || height == 0
                || thumbnail.getWidth() == 0 || thumbnail.getHeight() == 0) {
            return new float[]{1f, 1f, 0f, 0f};
        }
        Rect thumbRect = new Rect();
        Rect rootRect = new Rect();
        thumbnail.getGlobalVisibleRect(thumbRect);
        rootLayer.getGlobalVisibleRect(rootRect);
        return new float[]{
                (float) thumbRect.width() / width,
                (float) thumbRect.height() / height,
                thumbRect.left - rootRect.left,
                thumbRect.top - rootRect.top};
    }
}
