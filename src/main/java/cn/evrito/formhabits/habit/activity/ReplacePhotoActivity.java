/*
 * Shows a check-in photo from the "path" extra and lets the user pick a replacement, passing the
 * picker's answer back to the activity that opened this one. openImageSelector starts
 * MultiImageSelectorActivity with request 1000, and onActivityResult then finishes with that
 * answer. A RESULT_OK intent is forwarded unchanged; any other result has its "path" re-sent as
 * "mSelectPath" with result code 100. The title's delete action and the replace button use
 * listener classes built with this activity.
 */
package cn.evrito.formhabits.habit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.imageselector.MultiImageSelectorActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * [主要功能]:替换打卡的图片 <br/>
 */
public class ReplacePhotoActivity extends BaseActivity{

    uk.co.senab.photoview.IPhotoView photoView;

    ImageView photoImageView;


    private String photoPath ;// 相片相册

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainBody(R.layout.activity_replace_photo);

        // 实例化参数
        photoPath = getIntent().getStringExtra("path");

        setTitleWithRightIcon("相册", "删除", new ReplacePhotoClearListener(this));

        photoImageView = (ImageView) findViewById(R.id.img_replace_photo);

        TextView replacePhoto = (TextView) findViewById(R.id.tv_replace_photo);
        replacePhoto.setOnClickListener(new ReplacePhotoClickListener(this));

        // Without a path nothing is loaded and the image view stays empty.
        if(photoPath!=null){
            // RGB_565 uses two bytes per pixel instead of four, at the cost of transparency.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)//设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
            // The "file://" prefix makes ImageLoader read from local storage rather than the
            // network.
            ImageLoader.getInstance().displayImage("file://"+photoPath, photoImageView, options, new ReplacePhotoImageLoadingListener(this));
        }
    }


    /**
     * 选择相册中的图片
     */
    public ArrayList<String> selectedPaths;
    /**
     * Asks for up to six images with the camera option, and pre-selects selectedPaths when it
     * holds any; the answer comes back in onActivityResult under request 1000.
     */
    public void openImageSelector(){

        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);

        // max select image amount
        intent.putExtra("max_select_count", 6);

        // select mode
        intent.putExtra("select_count_mode", 0);

        // default select images (support array list)
        if(selectedPaths!=null && selectedPaths.size()>0){
            intent.putExtra("default_list", selectedPaths);
        }

        startActivityForResult(intent, 1000);
    }

    /**
     * 接收相册中返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1000 and 100 are handled the same way. When a non-OK result brings no data, the
        // method returns without setting a result or finishing, so this screen stays open.
        if( requestCode == 1000 ){
            if (resultCode == Activity.RESULT_OK) {
                // Get the result list of select image paths
                setResult(Activity.RESULT_OK, data);
                finish();
            } else{
                if(data==null) return;
                String path = data.getStringExtra("path");

                Intent intent = new Intent();

                intent.putExtra("mSelectPath", path);
                // 将结果添加到结果集合返回
                this.setResult(100, intent);

                finish();
            }

        } else if(requestCode == 100){
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else{
                if(data==null) return;
                String path = data.getStringExtra("path");

                Intent intent = new Intent();

                intent.putExtra("mSelectPath", path);
                // 将结果添加到结果集合返回
                this.setResult(100, intent);

                finish();
            }

        }

    }
}
