/*
 * Holds the views of one grid cell and draws an Image into it from the owning ImageAdapter's
 * state. The adapter's multiSelect flag and selection list decide the checkmark and mask, and its
 * imageSize and context drive a Picasso load. The holder stores itself as the cell's tag so
 * ImageAdapter can reuse it.
 */
package cn.evrito.formhabits.imageselector.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.imageselector.bean.Image;

import com.squareup.picasso.Picasso;

import java.io.File;

class ImageViewHolder {
    final ImageAdapter owner;
    ImageView image;
    ImageView checkmark;
    View mask;

    ImageViewHolder(ImageAdapter owner, View rootView) {
        this.owner = owner;

        image = (ImageView) rootView.findViewById(R.id.image);
        checkmark = (ImageView) rootView.findViewById(R.id.checkmark);
        mask = rootView.findViewById(R.id.mask);
        rootView.setTag(this);
    }

    /**
     * A null photo, as given for the camera cell, leaves the cell unchanged.
     */
    void bind(final Image photo) {
        if (photo != null) {
            if (owner.multiSelect) {
                checkmark.setVisibility(View.VISIBLE);
                // Selected images get the selected checkmark and a visible mask; the others get
                // the unselected mark and no mask.
                if (owner.selectedImages.contains(photo)) {
                    checkmark.setImageResource(R.mipmap.btn_selected);
                    mask.setVisibility(View.VISIBLE);
                } else {
                    checkmark.setImageResource(R.mipmap.btn_unselected);
                    mask.setVisibility(View.GONE);
                }
            } else {
                checkmark.setVisibility(View.GONE);
            }

            File imgFile = new File(photo.path);
            // Loads only once ImageAdapter has a positive size and the path names an existing
            // regular file; otherwise no load starts and the image view keeps what it showed
            // before.
            if (owner.imageSize > 0 && imgFile.exists() && imgFile.isFile()) {
                Picasso.with(owner.context)
                        .load(imgFile)
                        .placeholder(R.mipmap.default_error)
                        .resize(owner.imageSize, owner.imageSize)
                        .centerCrop()
                        .into(image);
            }
        }
    }
}
