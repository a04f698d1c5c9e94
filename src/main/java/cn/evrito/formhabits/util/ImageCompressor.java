/*
 * Writes bitmaps to files and shrinks image files to 1 MB or less. compressToFit calls
 * compressImage repeatedly, each pass compressing the previous pass's output into a new, randomly
 * named file in the external storage tempImage folder. It stops once the result is at most
 * 1,048,576 bytes or does not exist. saveBitmap encodes a bitmap at quality 90 and replaces any
 * file already at the given path.
 */
package cn.evrito.formhabits.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import net.bither.util.NativeUtil;

public class ImageCompressor {

    /**
     * 压缩后的图片大小
     */
    public static int compressThreshold=1024 * 1024 * 2;

    /**
     * 保存图片
     *
     * @param bitmap 所要保存的图片
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        ByteArrayOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            bos = new ByteArrayOutputStream();
            fos = new FileOutputStream(path);
            if (fos != null) {
                // The suffix picks the format: "a.png" or "a.PNG" gives PNG, anything else,
                // including "a.Png", gives JPEG.
                if (path.endsWith("png") || path.endsWith("PNG")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                }
                fos.write(bos.toByteArray());
                bos.close();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 循环压缩图片，直到结果文件不大于1M
     * @param imgPath
     * @return
     */
    public static String compressToFit(String imgPath) {
        String temp = imgPath;
        do {
            // 压缩文件
             temp = compressImage(temp);
            // 验证 压缩文件 是否 小于 1M
            File resultFile = new File(temp);
            com.lidroid.xutils.util.LogUtils.e(">>compress_ResultFile.length=" + resultFile.length() / 1024);
            // A missing file also ends the loop, so the returned path may name no file.
            if (resultFile.exists() && resultFile.length() > 1024 * 1024) {
                // 继续压缩
                continue;
            } else {
              return temp;
            }
        } while(true);
    }

    /**
     * 通过native方法压缩原生图片
     * @param sourceImagePath 源图片路径
     * @return
     */
    private static String compressImage(String sourceImagePath) {
        String outFileStr = Environment.getExternalStorageDirectory() + "/cnhabito/tempImage";
        if (sourceImagePath.endsWith("png") || sourceImagePath.endsWith("PNG")) {
            // PNG sources keep a .png name and all others get .jpg, with a random number from 0 to
            // 9999 in the name.
            outFileStr = outFileStr + "/compress" + new Random().nextInt(10000) + ".png";
        } else {
            outFileStr = outFileStr + "/compress" + new Random().nextInt(10000) + ".jpg";
        }
        File file = new File(sourceImagePath);
        if (file != null) {
            if (file.exists()) {
                com.lidroid.xutils.util.LogUtils.d(">>compress_ResultFile.length=" + file.length() / 1024);
                // 调用 native 方法压缩图片
                NativeUtil.a(ImageFileReader.readBitmap(sourceImagePath, file.length()), 80, outFileStr, true);
            }
        }

        // The path is returned even when the source does not exist and nothing was written.
        return outFileStr;
    }
}
