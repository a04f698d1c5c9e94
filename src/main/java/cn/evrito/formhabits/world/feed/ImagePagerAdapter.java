/*
 * Adapts a list of image URIs into rounded image views, optionally as an endless carousel that
 * folds each position back onto the real list. Each view's click goes to ImageItemClickListener,
 * which reads the parallel urls list. Images load through the shared Universal Image Loader
 * instance, with one default picture for stub, empty and failed loads.
 */
package cn.evrito.formhabits.world.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.view.RoundAngleImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class ImagePagerAdapter extends BaseAdapter {
    private DisplayImageOptions displayOptions;

    /**
     * Off by default; setLooping returns this so it can be chained after the constructor.
     */
    private boolean looping;
    /**
     * Snapshot of items.size() taken in the constructor; it stays 0 when items is null and is the
     * modulus used by toRealPosition.
     */
    private int itemCount;

    private ImageLoader imageLoader;
    private List<String> items;
    Context context;
    List<String> urls;

    private String[] tokens = { "517Z47M1", "K22ZV1U9", "NS9POWEM", "WI72NOS6" };

    public ImagePagerAdapter(Context context, List<String> items, List<String> urls) {
        this.context = context;
        this.items = items;
        if (items != null) {
            this.itemCount = items.size();
        }
        this.urls = urls;
        looping = false;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.habit_moren)
                .showImageForEmptyUri(R.mipmap.habit_moren)
                .showImageOnFail(R.mipmap.habit_moren)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    @Override
    public int getCount() {
        // In looping mode the count is Integer.MAX_VALUE so scrolling practically never reaches an
        // end; otherwise it is the live list size, 0 for a null list.
        return looping ? Integer.MAX_VALUE : (items == null ? 0 : items.size());
    }

    int toRealPosition(int position){
        // Example: with 3 items, looping position 7 maps to 7 % 3 = 1, the second image.
        return  looping ? position % itemCount: position;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = new RoundAngleImageView(context);
            holder.imageView = (RoundAngleImageView) convertView;
            holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        imageLoader.displayImage(items.get(toRealPosition(position)), holder.imageView, displayOptions);

        // A new listener is set on every bind so a recycled view carries its current position.
        holder.imageView.setOnClickListener(new ImageItemClickListener(this, position, holder));
        return convertView;
    }

    public ImagePagerAdapter setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }
}
