/*
 * Backs a list of image folders with an extra first row that stands for all images together. Row 0
 * is built in getView from the summed image counts of the folders and the first folder's cover.
 * Rows from 1 on are shifted down by one into the folder list and drawn by FolderViewHolder, which
 * reads context and coverSize from this adapter. selectedPosition marks the row whose indicator
 * shows, and both setFolders and setSelectedPosition redraw the list.
 */
package cn.evrito.formhabits.imageselector.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.FileAwareListAdapter;
import cn.evrito.formhabits.imageselector.bean.Folder;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends FileAwareListAdapter {

    /**
     * Holds the list given to setFolders; list row i shows folders.get(i - 1).
     */
    private List<Folder> folders = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Square edge in pixels that covers are resized to, read once from resources and also used by
     * FolderViewHolder.
     */
    int coverSize;
    /**
     * Row whose indicator is visible; it starts at 0, the all-images row.
     */
    int selectedPosition = 0;

    //上下文
    Context context;

    public FolderAdapter(Activity activity) {
        super(activity);
        context = activity;
        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);

        coverSize = context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
    }

    /**
     * Keeps the caller's list itself when it has entries; on null or empty it clears the list
     * currently held, which may be one passed in by an earlier call.
     */
    public void setFolders(List<Folder> folders) {
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for the all-images entry, so an empty folder list still yields one row.
        return folders.size() + 1;
    }

    /**
     * Maps a row to its folder: row 0 gives null, and row 3 gives folders.get(2).
     */
    public Folder getFolder(int i) {
        if (i == 0) {
            return null;

        }
        return folders.get(i - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int i) {
        return getFolder(i);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FolderViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_folder, viewGroup, false);
            holder = new FolderViewHolder(this, view);
        } else {
            // Reuse relies on FolderViewHolder having stored itself as the view's tag.
            holder = (FolderViewHolder) view.getTag();
        }
        if (holder != null) {
            if (position == 0) {
                // The all-images row shows the total count, so folders of 3 and 5 images give
                // "8张", and it borrows the first folder's cover when a folder exists.
                holder.name.setText("所有图片");
                holder.size.setText(countAllImages() + "张");
                if (folders.size() > 0) {
                    Folder f = folders.get(0);
                    Picasso.with(context)
                            .load(new File(f.cover.path))
                            .error(R.mipmap.default_error)
                            .resize(coverSize, coverSize)
                            .centerCrop()
                            .into(holder.cover);
                }
            } else {
                holder.bind(getFolder(position));
            }

            if (selectedPosition == position) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so rows stay aligned.
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    /**
     * Sums the image counts over all folders and returns 0 when there are none.
     */
    private int countAllImages() {
        int sum = 0;
        if (folders != null && folders.size() > 0) {
            for (Folder f : folders) {
                sum += f.images.size();
            }
        }
        return sum;
    }

    /**
     * Redraws only when the row actually changes.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
