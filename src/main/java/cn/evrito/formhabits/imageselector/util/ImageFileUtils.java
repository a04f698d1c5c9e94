/*
 * Picks a path for a new JPEG named multi_image_ plus the current time to the second. It goes in
 * the shared public pictures directory when external storage is mounted and in the app's cache
 * directory otherwise. Only a File object is built; nothing is created on disk.
 */
package cn.evrito.formhabits.imageselector.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageFileUtils {
    public static File createImageFile(Context context) {
        File imageFile;
        // Any state other than MEDIA_MOUNTED, read-only included, falls back to the cache
        // directory.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            File externalFilesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            // Create an image file name
            String imageFileName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            // The name is only precise to the second, so two calls within the same second return
            // the same path.
            imageFile = new File(externalFilesDirectory, imageFileName + ".jpg");
        } else {
            File cacheDirectory = context.getCacheDir();
            // Create an image file name
            String imageFileName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            imageFile = new File(cacheDirectory, imageFileName + ".jpg");
        }
        return imageFile;
    }
}
