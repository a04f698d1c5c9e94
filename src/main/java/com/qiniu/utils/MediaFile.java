/*
 * A static table, filled once when the class loads, maps upper-case extensions to MediaFileType
 * entries. getFileType looks up the text after a path's last dot, and isImageFileType checks a
 * type number against the image range.
 */
package com.qiniu.utils;

import java.util.HashMap;
import java.util.Locale;

/**
 * File type of a path, told by its extension; QiniuHelper uploads only image types.
 */
public class MediaFile {
    public static final int FILE_TYPE_JPEG = 31;
    public static final int FILE_TYPE_GIF = 32;
    public static final int FILE_TYPE_PNG = 33;
    public static final int FILE_TYPE_BMP = 34;
    public static final int FILE_TYPE_WEBP = 35;
    /**
     * isImageFileType relies on all image types being numbered contiguously from 31 to 35. A new
     * image type outside this range would not count as an image.
     */
    private static final int FIRST_IMAGE_FILE_TYPE = FILE_TYPE_JPEG;
    private static final int LAST_IMAGE_FILE_TYPE = FILE_TYPE_WEBP;

    public static class MediaFileType {
        public int fileType;
        public String mimeType;

        MediaFileType(int fileType, String mimeType) {
            this.fileType = fileType;
            this.mimeType = mimeType;
        }
    }

    private static final HashMap<String, MediaFileType> TYPES = new HashMap<String, MediaFileType>();

    static {
        // Both JPG and JPEG map to the same JPEG type.
        add("JPG", FILE_TYPE_JPEG, "image/jpeg");
        add("JPEG", FILE_TYPE_JPEG, "image/jpeg");
        add("GIF", FILE_TYPE_GIF, "image/gif");
        add("PNG", FILE_TYPE_PNG, "image/png");
        add("BMP", FILE_TYPE_BMP, "image/x-ms-bmp");
        add("WEBP", FILE_TYPE_WEBP, "image/webp");
    }

    private static void add(String extension, int fileType, String mimeType) {
        TYPES.put(extension, new MediaFileType(fileType, mimeType));
    }

    /**
     * The type for the path's extension, or null when the path has none or it is unknown.
     */
    public static MediaFileType getFileType(String path) {
        if (path == null) {
            return null;
        }
        // Only the last dot counts. For "a.tar.gz" the lookup uses "GZ" and returns null, and for
        // "dir.v1/photo" it uses "V1/PHOTO", which is also unknown.
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        // Locale.ROOT keeps upper-casing independent of the device language. For example, "gif"
        // stays "GIF" even where a locale would map i to a dotted capital. With this, "photo.Jpg"
        // finds the JPEG entry.
        return TYPES.get(path.substring(dot + 1).toUpperCase(Locale.ROOT));
    }

    public static boolean isImageFileType(int fileType) {
        return fileType >= FIRST_IMAGE_FILE_TYPE && fileType <= LAST_IMAGE_FILE_TYPE;
    }
}
