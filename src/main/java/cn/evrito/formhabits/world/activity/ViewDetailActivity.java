/*
 * Full-screen viewer for one feed image. onCreate builds the URL from the image host and the
 * "viewdetail_image_url" extra, shows an indeterminate progress frame and loads the image with
 * memory and disk caching; ViewImageLoadListener and ImageLoadProgressListener receive the load
 * events. A tap reported to onViewTap closes the page. A long press handled by onLongClick opens
 * an option dialog whose save and report buttons get their own listeners, and saving runs
 * SaveImageTask on a new thread.
 */
package cn.evrito.formhabits.world.activity;

import cn.evrito.formhabits.app.AppConfig;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.view.MyProgress;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @description 详情图片页
 */
public class ViewDetailActivity extends BaseActivity implements OnLongClickListener, PhotoViewAttacher.OnViewTapListener {

    private String imageUrl;
    ImageView imageView;
    Bitmap bitmap;

    uk.co.senab.photoview.IPhotoView photoViewAttacher;

    MyProgress progressBar;
    String feedId;
    /**
     * Resolved once, when the class loads, to the absolute path of the external storage root.
     */
    private static final String storageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_detail);

        Intent intent = getIntent();
        String iconUrl = intent.getStringExtra("viewdetail_image_url");
        feedId = intent.getStringExtra("viewdetail_feedId");
        imageUrl = AppConfig.imageHost + iconUrl;

        imageView = (ImageView) findViewById(R.id.view_detail_image);

        progressBar = (MyProgress) findViewById(R.id.progress_frame);
        progressBar.setIndeterminate(true);
        progressBar.setMax(100);
        progressBar.setVisibility(View.VISIBLE);

        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, so a 1000 by 1000 image
        // takes about 2 MB rather than 4 MB.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ImageLoader.getInstance().displayImage(imageUrl, imageView, options,
                // 监听图片是否加载完成,失败或取消
                new ViewImageLoadListener(this), new ImageLoadProgressListener(this));
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        finish();
    }

    @Override
    public String saveImage(final Context context, final Bitmap bitmap) {
        // The save runs on its own thread and the method returns null at once, before the image is
        // written, so callers get no path back.
        new Thread(new SaveImageTask(this, context, bitmap)).start();

        return null;
    }

    @Override
    public boolean onLongClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View optionView = LayoutInflater.from(this).inflate(R.layout.view_option, null);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // setContentView comes after show because AlertDialog installs its default layout when it
        // is first shown, which would replace a view set earlier.
        dialog.setContentView(optionView);

        Window window = dialog.getWindow();
        Display displays = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80 percent of the display width; for example, a 1080-pixel-wide display
        // gives 864.
        params.width = (int) (displays.getWidth() * 0.8);
        window.setGravity(Gravity.CENTER);

        Button saveButton = (Button) optionView.findViewById(R.id.save_button);
        Button reportButton = (Button) optionView.findViewById(R.id.jubao_button);

        saveButton.setOnClickListener(new SaveImageClickListener(this, dialog));
        reportButton.setOnClickListener(new ReportClickListener(this, dialog));

        // Returning false leaves the long press unconsumed under the View.OnLongClickListener
        // contract.
        return false;
    }

}
