/*
 * Composes a text post, with an optional single picture, for the habit passed in under the "habit"
 * extra. Tapping the picture slot either opens MultiImageSelectorActivity (request 4000) when no
 * image is set, or opens ReplacePhotoActivity (request 5000) to view or replace the current one.
 * onActivityResult compresses whichever path comes back and stores the result in imagePath, which
 * is the shared state deciding whether a picture is present. sendFeed and sendFeedWithoutImage
 * build a FeedInfoSend from the uid, the habit id and the edited text, and hand it to HabitApi
 * with a callback holding this activity. The callbacks and the publish listener decide which send
 * path runs.
 */
package cn.evrito.formhabits.habit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.FeedInfoSend;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.ImageCompressor;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.StorageUtils;
import cn.evrito.formhabits.imageselector.MultiImageSelectorActivity;
import cn.evrito.formhabits.view.RoundAngleImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;

import java.util.ArrayList;

public class SendFeedActivity270 extends BaseActivity implements View.OnClickListener {
    /**
     * 返回的选择图片路径结果
     **/
    public ArrayList<String> selectedImagePaths;
    /**
     * The emoji helper ties the root layout, the edit text and the emoji button together.
     * ShowEmojIcon is called before the keyboard listener is attached.
     */
    private EmojIconActions emojiPopupHelper;
    private CacheManager dataManager;

    /**
     * 请求码
     */
    public static int imageSelectRequest = 3002;
    EmojiconEditText contentEditText;
    RoundAngleImageView imageView;
    private RelativeLayout feedDetailLayout;
    private RelativeLayout commentLayout;

    private HabitInfo habitInfo;
    /**
     * Holds the path of the compressed copy, not the original. It is null when no picture is
     * attached, and it drives both the click branch in onClick and the image id in sendFeed.
     */
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_send_feed);
        //获取习惯
        habitInfo = (HabitInfo) getIntent().getSerializableExtra("habit");
        // Optional draft text. openImageSelector forwards the current text under this same key.
        String edtTxt = getIntent().getStringExtra("edtText");

        // The publish button's listener receives this activity, so it can start either send
        // method.
        setTitleWithRightIcon("\u8bb0\u5f55\u4e00\u4e0b", "\u53d1\u8868", new PublishClickListener(this));
        RelativeLayout detailLayout = (RelativeLayout) findViewById(R.id.rl_feed_detail);

        imageView = (RoundAngleImageView) findViewById(R.id.iv_img);
        imageView.setOnClickListener(this);

        ImageView emojiBtn = (ImageView) findViewById(R.id.emoji_btn);
        contentEditText = (EmojiconEditText) findViewById(R.id.edt_content);
        emojiPopupHelper = new EmojIconActions(this, detailLayout, contentEditText, emojiBtn);
        emojiPopupHelper.ShowEmojIcon();
        emojiPopupHelper.setKeyboardListener(new EmojiSendListener(this));
        //评论提示
        commentLayout = (RelativeLayout) findViewById(R.id.rl_comment);

        if (edtTxt != null) {
            contentEditText.setText(edtTxt);
            // The cursor is moved to the end of the restored text. For example, with the draft
            // "hi" the selection lands at index 2.
            contentEditText.setSelection(edtTxt.length());
        }
        dataManager = CacheManager.getInstance(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_content:
                feedDetailLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_img:
                // An existing picture opens the viewer/replace screen. Otherwise the gallery
                // picker is opened, but only if external storage is mounted, and a toast is shown
                // if it is not.
                if (imagePath != null) {
                    //查看图片
                    Intent intent = new Intent(SendFeedActivity270.this, ReplacePhotoActivity.class);
                    intent.putExtra("path", imagePath);
                    startActivityForResult(intent, 5000);
                } else {
                    if (StorageUtils.isExternalStorageMounted()) {
                        openImageSelector();
                    } else {
                        showToast("SD\u5361\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5SD\u5361");
                    }
                }
                break;
        }
    }

    /**
     * 打开选择图库列表
     */
    public void openImageSelector() {
        // Up to six images may be picked, with the camera offered, but onActivityResult only uses
        // the first returned path.
        Intent intent = new Intent(SendFeedActivity270.this, MultiImageSelectorActivity.class);
        // 是否显示相机
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 6);
        // 选择模式
        intent.putExtra("select_count_mode", 0);
        // Paths from an earlier selection are passed back under default_list only when there is at
        // least one.
        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
            // 传入已经选中的图库列表
            intent.putExtra("default_list", selectedImagePaths);
        }
        intent.putExtra("habit", habitInfo);
        intent.putExtra("edtText", contentEditText.getText().toString());
        // The habit and the current text go along with the request so they are not lost. The
        // result arrives in onActivityResult under request code 4000.
        startActivityForResult(intent, 4000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4000 is the picker: result 200 carries one "path" extra, and RESULT_OK carries a
        // "select_result" list. Request 5000 is the replace screen: 2000 means removal, 100 means
        // a newly chosen path, and RESULT_OK again carries a list.
        if (requestCode == 4000) {
            if (resultCode == 200) {
                if (data != null) {

                    String path = data.getStringExtra("path");
                    if (path != null) {
                        imagePath = ImageCompressor.compressToFit(path);
                        imageView.setTag(true);
                        if (path != null) {
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .bitmapConfig(Bitmap.Config.RGB_565)
                                    .build();
                            ImageLoader.getInstance().displayImage("file://" + path, imageView, options);
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                //返回图片路径列表
                selectedImagePaths = data.getStringArrayListExtra("select_result");
                //图片路径数组
                if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                    // Only the first list entry is used. For example, with three paths returned,
                    // entries 1 and 2 are ignored, though the whole list is kept for the next
                    // default_list.
                    String path = selectedImagePaths.get(0);
                    imagePath = ImageCompressor.compressToFit(path);
                    imageView.setTag(true);
                    if (path != null) {
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .build();
                        ImageLoader.getInstance().displayImage("file://" + path, imageView, options);
                    }
                }
            }
        } else if (requestCode == 5000) {//图片是否替换
            // The image is cleared and the camera placeholder restored only when "mpath" comes
            // back null or empty. A non-empty value leaves the current picture unchanged.
            if (resultCode == 2000) {
                String path = data.getStringExtra("mpath");
                if (path == null || "".equals(path)) {
                    imagePath = null;
                    imageView.setImageResource(R.mipmap.btn_habito_mark_camera);
                }
            } else if (resultCode == 100) {//重新选择
                // A replacement picture goes through the same compress-then-preview steps as a
                // fresh selection.
                String mSelectPath = data.getStringExtra("mSelectPath");
                if (mSelectPath != null) {
                    imagePath = ImageCompressor.compressToFit(mSelectPath);
                    imageView.setTag(true);
                    if (mSelectPath != null) {
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .build();
                        ImageLoader.getInstance().displayImage("file://" + mSelectPath, imageView, options);
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                //返回图片路径列表
                selectedImagePaths = data.getStringArrayListExtra("select_result");
                //图片路径数组
                if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                    String path = selectedImagePaths.get(0);
                    imagePath = ImageCompressor.compressToFit(path);
                    imageView.setTag(true);
                    if (path != null) {
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .build();
                        ImageLoader.getInstance().displayImage("file://" + path, imageView, options);
                    }
                }
            }
        }

    }

    /**
     * 发表订阅内容
     */
    final synchronized void sendFeed() {
        // synchronized locks on this activity, so sendFeed and sendFeedWithoutImage cannot run at
        // the same time on it. The progress indicator is shown before the request is built.
        showProgress("\u6b63\u5728\u53d1\u9001\u2026", true);
        FeedInfoSend feedInfoSend = new FeedInfoSend();
        feedInfoSend.setUserId(AppPrefs.getUid(this));
        feedInfoSend.setHabitId(habitInfo.getHabitId());
        feedInfoSend.setFeedContent(contentEditText.getText().toString());
        // The image id is set to the local compressed path, and uploadFeedImage receives the whole
        // FeedInfoSend together with the callback.
        feedInfoSend.setFeedImageId(imagePath);

        HabitApi.getInstance(SendFeedActivity270.this).uploadFeedImage(feedInfoSend, new SendFeedCallback(this));
    }

    final void fetchFeedInfo() {
        // Requests an upload token through getQiniuUpToken. The result goes to
        // FetchFeedInfoCallback, which holds this activity.
        HabitApi.getInstance(this).getQiniuUpToken(new FetchFeedInfoCallback(this));
    }

    /**
     * 发送无图片订阅
     */
    final synchronized void sendFeedWithoutImage() {
        showProgress("\u6b63\u5728\u53d1\u9001\u2026", true);
        // The same fields as sendFeed are filled in, except that no image id is set on this
        // object.
        FeedInfoSend feedInfoSend = new FeedInfoSend();
        feedInfoSend.setUserId(AppPrefs.getUid(this));
        feedInfoSend.setHabitId(habitInfo.getHabitId());
        feedInfoSend.setFeedContent(contentEditText.getText().toString());
        // postFeed takes the callback first, the reverse of the argument order of
        // uploadFeedImage.
        HabitApi.getInstance(SendFeedActivity270.this).postFeed(new SendFeedWithoutImageCallback(this), feedInfoSend);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics resume and pause calls are paired with the activity lifecycle, so each
        // visible period of this screen is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
