/*
 * Callbacks for selecting, deselecting and previewing image paths and for a newly taken photo.
 */
package cn.evrito.formhabits.imageselector;

import java.io.File;

public interface ImageSelectCallback {
    void onSelect(String filePath);

    void onDeselect(String filePath);

    void onPhotoTaken(File newFile);

    void onPreview(String filePath);
}
