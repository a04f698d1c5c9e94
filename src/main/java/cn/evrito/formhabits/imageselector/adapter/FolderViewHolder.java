/*
 * Holds the views of one folder row, finds them once when the row is inflated and stores itself as
 * the row's tag so FolderAdapter can reuse them. bind fills in the name and image count, then
 * loads the cover with Picasso from the cover path, sized by the adapter's coverSize and using its
 * context.
 */
package cn.evrito.formhabits.imageselector.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.imageselector.bean.Folder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.io.File;

class FolderViewHolder {
    final FolderAdapter adapter;

    SimpleDraweeView cover;
    TextView name;
    TextView size;
    ImageView indicator;

    FolderViewHolder(FolderAdapter adapter, View rootView) {
        this.adapter = adapter;
        cover = (SimpleDraweeView) rootView.findViewById(R.id.cover);
        name = (TextView) rootView.findViewById(R.id.name);
        size = (TextView) rootView.findViewById(R.id.size);
        indicator = (ImageView) rootView.findViewById(R.id.indicator);
        // The tag lets FolderAdapter.getView get this holder back from a recycled view.
        rootView.setTag(this);
    }

    /**
     * Expects a non-null folder, that is a row above 0; the placeholder shows while the cover
     * loads.
     */
    void bind(Folder folder) {
        name.setText(folder.name);
        size.setText(folder.images.size() + "张");
        // 显示图片
        Picasso.with(adapter.context)
                .load(new File(folder.cover.path))
                .placeholder(R.mipmap.default_error)
                .resize(adapter.coverSize, adapter.coverSize)
                .centerCrop()
                .into(cover);
    }
}
