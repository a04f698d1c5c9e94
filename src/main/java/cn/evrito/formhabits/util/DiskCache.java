/*
 * Fixes one image cache directory, external storage when it is mounted and otherwise the app's
 * internal cache, and maps URLs to file paths inside it.
 */
package cn.evrito.formhabits.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DiskCache {


    private File cacheDir;

    public DiskCache(Context context) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(
                    Environment.getExternalStorageDirectory(),
                    "/cnhabito/" + "cacheImage");
        } else {
            cacheDir = context.getCacheDir();
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public File getCacheFile(String url) {
        File f = null;
        if (url != null) {
            // The name is the URL's hashCode in decimal and may be negative, so URLs with equal
            // hashes share one file. The file itself is not created here.
            String filename = String.valueOf(url.hashCode());
            f = new File(cacheDir, filename);

        }
        return f;

    }

}
