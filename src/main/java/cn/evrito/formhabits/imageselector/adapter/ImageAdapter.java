/*
 * Feeds a grid of images with an optional camera cell at position 0 and a selection list shared
 * with ImageViewHolder. With showCamera on, each index past 0 maps to images.get(i - 1); otherwise
 * indices map directly. Callers pass the images to setImages, which drops the selection, and may
 * then restore a selection by path and toggle images, each change redrawing the grid. setImageSize
 * sets the square cell size, used both for the layout params and for the size images are loaded
 * at.
 */
package cn.evrito.formhabits.imageselector.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.FileAwareListAdapter;
import cn.evrito.formhabits.imageselector.bean.Image;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends FileAwareListAdapter {

    /**
     * Read directly by ImageViewHolder to draw checkmarks and masks; membership uses Image's
     * equals.
     */
    List<Image> selectedImages = new ArrayList<>();
    private boolean showCamera = true;
    /**
     * Read by ImageViewHolder; when false, no checkmark is shown.
     */
    boolean multiSelect = true;

    private List<Image> images = new ArrayList<>();

    private LayoutInflater inflater;
    /**
     * MATCH_PARENT until setImageSize gives a size, then square params of imageSize.
     */
    private AbsListView.LayoutParams layoutParams;
    /**
     * Stays 0 until setImageSize; ImageViewHolder starts no image load while it is 0.
     */
    int imageSize;
    Context context;

    public ImageAdapter(Activity activity, boolean isShowCamera) {
        super(activity);
        context = activity;

        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);

        showCamera = isShowCamera;
        layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setShowCamera(boolean b) {
        if (showCamera != b) {
            showCamera = b;
            notifyDataSetChanged();
        }
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * Adds the image if it is absent and removes it if present, then redraws so the checkmarks
     * follow.
     */
    public void toggleSelect(Image image) {
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    /**
     * Must run after setImages, since it searches the current image list and setImages clears the
     * selection. Paths match ignoring case, unknown paths are skipped, and entries already
     * selected are not checked for.
     */
    public void restoreSelection(ArrayList<String> selectedPathList) {
        for (String s : selectedPathList) {
            Image image = findImageByPath(s);
            if (image != null) {
                selectedImages.add(image);
            }
        }
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that returns the first image whose path matches ignoring case, or null.
     */
    private Image findImageByPath(String path) {
        if (images != null && images.size() > 0) {
            for (Image i : images) {
                if (i.path.equalsIgnoreCase(path)) {
                    return i;
                }
            }
        }
        return null;
    }

    /**
     * The given list is kept itself; on null or empty, the list currently held is cleared instead.
     */
    public void setImages(List<Image> images) {
        // 确保清空选择
        selectedImages.clear();

        if (images != null && images.size() > 0) {
            this.images = images;
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * A size of 240, for example, gives 240x240 params for every cell; repeated calls with the
     * same size do nothing.
     */
    public void setImageSize(int imageSize) {
        if (this.imageSize != imageSize) {
            this.imageSize = imageSize;
            layoutParams = new AbsListView.LayoutParams(this.imageSize, this.imageSize);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is the camera cell and type 1 an image cell, so the grid recycles them
        // separately.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (showCamera && position == 0) ? 0 : 1;
    }

    @Override
    public int getCount() {
        // For example, 10 images with the camera on give 11 cells.
        return showCamera ? (images.size() + 1) : images.size();
    }

    public Image getImage(int i) {
        // With the camera on, 0 gives null and 5 gives images.get(4); with it off, 5 gives
        // images.get(5).
        return showCamera ? (i == 0 ? null : images.get(i - 1)) : images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return getImage(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 0) {
            // The camera cell is inflated anew each time, and its null tag marks it as having no
            // holder.
            convertView = inflater.inflate(R.layout.list_item_camera, parent, false);
            convertView.setTag(null);
        } else if (type == 1) {
            ImageViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_image, parent, false);
                holder = new ImageViewHolder(this, convertView);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
                // A convert view with no holder, such as a camera cell, is replaced by a fresh
                // image cell.
                if (holder == null) {
                    convertView = inflater.inflate(R.layout.list_item_image, parent, false);
                    holder = new ImageViewHolder(this, convertView);
                }
            }
            if (holder != null) {
                holder.bind(getImage(position));
            }
        }
        // Applies the square params only when the height differs from imageSize, so cells already
        // sized are left alone.
        if (((AbsListView.LayoutParams) convertView.getLayoutParams()).height != imageSize) {
            convertView.setLayoutParams(layoutParams);
        }
        return convertView;
    }

}
