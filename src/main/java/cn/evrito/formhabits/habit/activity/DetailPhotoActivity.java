/*
 * Previews one local picture at full size before it is used. The path arrives in the "path" extra
 * and is loaded from disk through Universal Image Loader. The use-photo button hands control to
 * PhotoConfirmListener, and image-load events go to PhotoLoadingListener.
 */
package cn.evrito.formhabits.habit.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * [主要功能]:预览选中的图片，确定后以 100 和 "path" 返回 <br/>
 */
public class DetailPhotoActivity extends BaseActivity {

    /**
     * The fields are package-private so that the listener classes in this package can reach them.
     */
    ImageView photoView;

    PhotoViewAttacher photoAttacher;

    String photoPath;

    View emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_detail_photo);
        setTitleWithBack("预览");

        photoPath = getIntent().getStringExtra("path");

        photoView = (ImageView) findViewById(R.id.img_detail_photo);
        emptyLayout = findViewById(R.id.rl_empty);
        emptyLayout.setVisibility(View.GONE);

        TextView usePhoto = (TextView) findViewById(R.id.tv_use_photo);
        usePhoto.setOnClickListener(new PhotoConfirmListener(this));

        // With no path, nothing is loaded: the image view stays blank and the empty layout stays
        // hidden.
        if (photoPath != null) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage("file://" + photoPath, photoView, options, new PhotoLoadingListener(this));
        }
    }
}
