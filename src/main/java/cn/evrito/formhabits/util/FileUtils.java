/*
 * Static file-system helpers: recursive deletion of directory trees, single-file deletion, and
 * decoding a bitmap scaled down toward a requested size by first reading only its bounds.
 */
package cn.evrito.formhabits.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    private static String lastPath = null;

    public FileUtils() {
    }

    // deletes the directory tree, sparing "SC_Picture" subdirectories
    public static void deleteDirectory(String path) {
        File f1 = new File(path);
        // delete succeeds at once for a plain file or an empty directory. Only when it fails are
        // the children removed and the delete retried.
        if (f1.exists()) {
            if (!f1.delete()) {
                File[] e = f1.listFiles();

                for (int i = 0; i < e.length; ++i) {
                    if (e[i].isDirectory()) {
                        if (!e[i].getName().equals("SC_Picture")) {
                            // A spared SC_Picture keeps its parent non-empty, so the final delete
                            // fails for each of its ancestors and they remain.
                            if (!e[i].delete()) {
                                deleteDirectory(e[i].getAbsolutePath());
                            }
                        }
                    } else {
                        e[i].delete();
                    }
                }

                f1.delete();
            }
        }
    }

    /**
     * Walks the tree like deleteDirectory, but an SC_Picture directly inside path is emptied too.
     * Deeper SC_Picture directories, reached through deleteDirectory, are still kept.
     */
    public static void clearDirectory(String path) {
        File f1 = new File(path);
        if (f1.exists()) {
            if (!f1.delete()) {
                File[] e = f1.listFiles();

                for (int i = 0; i < e.length; ++i) {
                    if (e[i].isDirectory()) {
                        if (!e[i].delete()) {
                            deleteDirectory(e[i].getAbsolutePath());
                        }
                    } else {
                        e[i].delete();
                    }
                }

                f1.delete();
            }
        }
    }

    public static void deleteFile(String path) {
        // Null or empty paths are ignored.
        if (!TextUtils.isEmpty(path)) {
            File f1 = new File(path);
            if (f1.exists()) {
                f1.delete();
            }
        }
    }

    /**
     * Synchronized on the class, so concurrent decodes run one at a time. The stream must support
     * mark and reset, as a BufferedInputStream does, because it is read twice: once for bounds and
     * once for pixels.
     */
    public static synchronized Bitmap decodeSampledBitmap(InputStream inputStream, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try {
            // The Integer.MAX_VALUE read limit keeps the mark valid however many bytes the bounds
            // decode reads.
            inputStream.mark(Integer.MAX_VALUE);
            inputStream.reset();
            BitmapFactory.decodeStream(inputStream, null, options);
            // rewind so the full decode below starts at the beginning
            inputStream.reset();
        } catch (IOException e) {
        }
        // The bounds pass filled outWidth and outHeight, and the sample size is computed from
        // them.
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return  BitmapFactory.decodeStream(inputStream, null, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqW, int reqH) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 4000×3000 image for 1000×1000 gives round(3000/1000) = 3. Then 12,000,000 / 9
        // ≈ 1,333,333 is under the 2,000,000 cap, so the result is 3.
        if (height > reqH || width > reqW) {

            final float totalPixels = width * height;

            final float totalReqPixelsCap = reqW * reqH * 2;
            if (width > height) {
                // The ratio uses the shorter side. For a 500×150 image and 400×400 it rounds to 0,
                // and the loop lifts it to 1 because dividing by zero gives infinity.
                inSampleSize = Math.round((float) height / (float) reqH);
            } else {
                inSampleSize = Math.round((float) width / (float) reqW);
            }

            // Raises the factor until the sampled pixel count is at most twice the requested area.
            // BitmapFactory itself rounds a factor that is not a power of two down to one.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }


}
