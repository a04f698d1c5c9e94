/*
 * Formats millisecond timestamps as date strings in the Chinese locale, with yyyy-MM-dd as the
 * default pattern, and formats a file's last-modified time the same way.
 */
package cn.evrito.formhabits.imageselector.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String formatDate(long milliseconds, String format) {
        // A new formatter is made on each call, so no SimpleDateFormat is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(milliseconds));
    }

    public static String formatDate(long milliseconds) {
        return formatDate(milliseconds, "yyyy-MM-dd");
    }

    public static String getFileDate(String path) {
        File f = new File(path);
        if (f.exists()) {
            return formatDate(f.lastModified());
        }
        // Fixed fallback returned when the file does not exist.
        return "1970-01-01";
    }
}
