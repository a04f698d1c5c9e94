package cn.evrito.formhabits.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

import cn.evrito.formhabits.app.AppConfig;

/**
 * Bitmap helpers of the older share code.
 */
public class PicAndBitmapUtils {
    public static final int TWO_MB = 2 * 1024 * 1024;

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality until it fits in maxBytes (or the
     * quality reaches 10), and returns the decoded result. A bitmap that fits already is
     * returned as it is.
     */
    public static Bitmap compressBmBySize(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        if (out.size() <= maxBytes) {
            return bitmap;
        }
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Adds the bitmap to the media store's pictures and returns its content Uri as text, or null
     * when that fails.
     */
    public static String savePhotoToAlbum(Context context, Bitmap bitmap) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, AppConfig.appName, "");
    }
}
