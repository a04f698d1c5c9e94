/*
 * Declares image loading for Fresco SimpleDraweeView targets from a local file path, a drawable
 * resource id or a remote URL, each with a width and scale type, plus a method returning a
 * DraweeController for a URL.
 */
package cn.evrito.formhabits.jianinterface;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public interface FrescoImageLoaderInterface {
        void loadFileImg(SimpleDraweeView pDraweeView, String pFilePath, int pWidth, ScalingUtils.ScaleType pScaleType);
        void loadResImg(SimpleDraweeView pDraweeView, int pResId, int pWidth, ScalingUtils.ScaleType pScaleType);
        void loadRemoteImg(SimpleDraweeView pDraweeView, String pImgUrl, int pWidth, ScalingUtils.ScaleType pScaleType);
        DraweeController getImgController(SimpleDraweeView pDraweeView,String pImgUrl);
}
