// Stand-in for bither's NativeUtil (libjpeg): a(bitmap, quality, path, optimize) writes the bitmap as a JPEG with Bitmap.compress.
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

	public static void a(Bitmap bitmap, int quality, String fileName, boolean optimize) {
		try {
			FileOutputStream out = new FileOutputStream(fileName);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
