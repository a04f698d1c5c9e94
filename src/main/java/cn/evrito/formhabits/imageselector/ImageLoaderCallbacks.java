/*
 * Queries MediaStore for images, newest first, either all of them or only those whose file path
 * contains a given text, and feeds the result to the fragment. Each row pointing to an existing,
 * non-empty file outside folders named with cache or temp becomes an Image for the grid and is
 * grouped by parent folder into the fragment's folders list, which goes to the folder adapter.
 */
package cn.evrito.formhabits.imageselector;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import cn.evrito.formhabits.imageselector.bean.Folder;
import cn.evrito.formhabits.imageselector.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final MultiImageSelectorFragment fragment;
    private final String[] projection;

    ImageLoaderCallbacks(MultiImageSelectorFragment fragment) {
        this.fragment = fragment;
        // Column order matters: index 0 is the file path, 1 the display name, 2 the date added,
        // and the code below reads them by these indices.
        projection = new String[]{
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.ImageColumns._ID};
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loader id 0 loads every image; id 1 needs a path in args and matches it anywhere in the
        // stored path, so path DCIM becomes the pattern %DCIM%; any other id gets no loader.
        if (id == 0) {
            return new CursorLoader(fragment.getActivity(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    projection[2] + " DESC");
        } else if (id == 1) {
            // 路径作为查询参数传入
            return new CursorLoader(fragment.getActivity(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    projection[0] + " like ?", new String[]{"%" + args.getString("path") + "%"},
                    projection[2] + " DESC");
        }

        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            List<Image> images = new ArrayList<>();
            if (data.getCount() > 0) {
                data.moveToFirst();
                do {
                    final String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                    final String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                    final long dateTime = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                    final File file = new File(path);
                    if (file == null || !file.exists() || file.length() < 1) {
                        // Inside a do-while, continue still runs moveToNext, so a skipped row does
                        // not end the loop.
                        continue;
                    }
                    final File folderFile = file.getParentFile();
                    // The test is a substring match on the parent folder's name, so a folder named
                    // imagecache is skipped as well.
                    if (folderFile.getName().contains("cache") || folderFile.getName().contains("temp")) {
                        continue;
                    }
                    Image image = new Image(path, name, dateTime);
                    images.add(image);
                    // 获取文件夹名称
                    Folder folder = new Folder();
                    folder.name = folderFile.getName();
                    folder.path = folderFile.getAbsolutePath();
                    folder.cover = image;
                    // Folders are matched through Folder's equality; a new one starts its list
                    // with this image when isImage holds, a known one gets the image appended.
                    if (!fragment.folders.contains(folder)) {
                        List<Image> imageList = new ArrayList<>();
                        if (image.isImage()) {
                            imageList.add(image);
                        }
                        folder.images = imageList;
                        fragment.folders.add(folder);
                    } else {
                        // 更新
                        Folder f = (Folder) fragment.folders.get(fragment.folders.indexOf(folder));
                        f.images.add(image);
                    }

                } while (data.moveToNext());

                fragment.imageAdapter.setImages(images);
                // 设定默认选择
                if (fragment.selectedPaths != null && fragment.selectedPaths.size() > 0) {
                    fragment.imageAdapter.restoreSelection(fragment.selectedPaths);
                }

                // 更新文件夹信息
                fragment.folderAdapter.setFolders(fragment.folders);
                fragment.imagesLoaded = true;
                // The list is replaced after the adapter gets it, so the next load builds folders
                // from an empty list; an empty or null cursor changes nothing, imagesLoaded
                // included.
                fragment.folders = new ArrayList<>();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
