package cn.evrito.formhabits.imageselector.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * A folder of pictures: its name, path, cover image and images. Two folders are equal when their
 * paths are.
 */
public class Folder {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Folder)) {
            return false;
        }
        return TextUtils.equals(path, ((Folder) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
