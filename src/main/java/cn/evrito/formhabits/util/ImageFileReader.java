package cn.evrito.formhabits.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads a picture file for ImageCompressor.
 */
class ImageFileReader {

    /**
     * Decodes the file, halving its size until the file's length divided by the square of the
     * sample size is at most ImageCompressor.compressThreshold. Null when it cannot be decoded.
     */
    static Bitmap readBitmap(String path, long fileLength) {
        int sampleSize = 1;
        while (fileLength / ((long) sampleSize * sampleSize) > ImageCompressor.compressThreshold) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
