/*
 * Screen for writing a post on a habit, with text, emoji and at most one image. The picked image
 * is compressed and its path kept in path; tapping the thumbnail again opens a replace screen that
 * can swap or clear it. Sending first writes the post into two local caches with upload state 1,
 * sets RESULT_FEED_SENT and finishes, and only then hands the request to HabitApi. updateLocalFeed
 * later rewrites that newest cached post with state 2. Both caches are JSON strings in
 * CacheManager, one keyed by habit id and one by user id.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.FeedInfoSend;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.JoinedHabitDetails;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.imageselector.MultiImageSelectorActivity;
import cn.evrito.formhabits.view.RoundAngleImageView;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.util.ImageCompressor;
import cn.evrito.formhabits.util.StorageUtils;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SendFeedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result code set before finishing in both send methods.
     */
    public static int RESULT_FEED_SENT = 3002;

    EmojiconEditText editContent;

    /**
     * Path of the compressed image to attach, as returned by ImageCompressor. While it is null,
     * tapping the thumbnail opens the selector instead of the replace screen.
     */
    String path;

    RoundAngleImageView ivimg;

    /**
     * Paths returned by the image selector; they are sent back as its default selection when it
     * reopens, but only the first entry becomes the image.
     */
    public ArrayList<String> selectedPaths;

    private HabitInfo habitInfo;

    private CacheManager cacheManager;

    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_send_feed);
        // Required extra: buildFeedInfo, both send methods and the cache methods read habitInfo's
        // id and name directly.
        habitInfo = (HabitInfo) getIntent().getSerializableExtra("habit");
        // Draft text to restore; openImageSelector passes the current text out under the same key.
        String edtText = getIntent().getStringExtra("edtText");
        if (text != null) {

        }
        setTitleWithRightIcon("记录一下", "发表", new SendFeedSubmitClickListener(this));
        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.rl_feed_detail);
        ivimg = (RoundAngleImageView) findViewById(R.id.iv_img);
        ivimg.setOnClickListener(this);
        ImageView emojiView = (ImageView) findViewById(R.id.emoji_btn);
        editContent = (EmojiconEditText) findViewById(R.id.edt_content);
        // Ties the emoji panel to the input field and the toggle button inside the root layout.
        emojiHelper = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(this, rootLayout, editContent, emojiView);
        emojiHelper.ShowEmojIcon();
        emojiHelper.setKeyboardListener(new SendFeedEmojiListener(this));
        commentLayout = (RelativeLayout) findViewById(R.id.rl_comment);
        if (edtText != null) {
            editContent.setText(edtText);
            // Puts the cursor at the end of the restored text.
            editContent.setSelection(edtText.length());
        }
        cacheManager = CacheManager.getInstance(this);
    }

    private hani.momanii.supernova_emoji_library.Actions.EmojIconActions emojiHelper;
    private RelativeLayout feedDetailLayout;
    private RelativeLayout commentLayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img:
                // With an image already set, the thumbnail opens the replace screen with the
                // compressed path; its result returns under IMAGE_CAPTURE_REQUEST_CODE.
                if (path != null) {
                    Intent intent = new Intent(SendFeedActivity.this, ReplacePhotoActivity.class);
                    intent.putExtra("path", path);
                    startActivityForResult(intent, IMAGE_CAPTURE_REQUEST_CODE);
                } else {
                    // The selector is opened only when external storage is mounted; otherwise a
                    // toast is shown.
                    if (StorageUtils.isExternalStorageMounted()) {
                        openImageSelector();
                    } else {
                        showToast("SD卡不可用,请检查SD卡");
                    }
                }
                break;

            case R.id.edt_content:
                feedDetailLayout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Opens the image selector with the camera entry on, a cap of 6 and mode 0. It pre-selects
     * earlier picks and carries the habit and the current draft text along. The result returns
     * under REQUEST_CODE.
     */
    public void openImageSelector() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 6);
        intent.putExtra("select_count_mode", 0);
        // default_list is sent only when there is something to pre-select.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            intent.putExtra("default_list", selectedPaths);
        }
        intent.putExtra("habit", habitInfo);
        intent.putExtra("edtText", editContent.getText().toString());
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Request code for the image selector; IMAGE_CAPTURE_REQUEST_CODE is used for the replace
     * screen.
     */
    private static final int REQUEST_CODE = 4000;

    private static final int IMAGE_CAPTURE_REQUEST_CODE = 5000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An image can be set four ways: from the selector, code 200 with one "path" or RESULT_OK
        // with a "select_result" list; from the replace screen, code 100 with "mSelectPath" or
        // RESULT_OK with a list. In each case the field holds the compressed copy, while the
        // thumbnail loads the original file.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 200) {
                if (data != null) {
                    String path = data.getStringExtra("path");
                    if (path != null) {
                        this.path = ImageCompressor.compressToFit(path);
                        // A tag of true marks the thumbnail as holding a picked image; the clear
                        // branch sets it back to false.
                        ivimg.setTag(true);
                        if (path != null) {
                            // RGB_565 stores 2 bytes per pixel instead of 4, halving the
                            // thumbnail's bitmap memory.
                            DisplayImageOptions options = new DisplayImageOptions.Builder()
                                    .bitmapConfig(Bitmap.Config.RGB_565)
                                    .build();
                            ImageLoader.getInstance().displayImage("file://" + path, ivimg, options);
                        }
                    }
                }
            } else if (resultCode == RESULT_OK) {
                // Only the first path is used, but the whole list is kept for pre-selection next
                // time.
                selectedPaths = data.getStringArrayListExtra("select_result");
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    String path = selectedPaths.get(0);
                    this.path = ImageCompressor.compressToFit(path);
                    ivimg.setTag(true);
                    if (path != null) {
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .build();
                        ImageLoader.getInstance().displayImage("file://" + path, ivimg, options);
                    }
                }
            }
        } else if (requestCode == IMAGE_CAPTURE_REQUEST_CODE) {
            if (resultCode == 2000) {
                String mpath = data.getStringExtra("mpath");
                // A non-empty mpath leaves the current image as it is.
                if (mpath == null || "".equals(mpath)) {
                    path = null;
                    ivimg.setTag(false);
                    // Puts the camera placeholder back so the thumbnail reads as empty.
                    ivimg.setImageResource(R.mipmap.btn_habito_mark_camera);
                }
            } else if (resultCode == 100) {
                String mSelectPath = data.getStringExtra("mSelectPath");
                if (mSelectPath != null) {
                    this.path = ImageCompressor.compressToFit(mSelectPath);
                    ivimg.setTag(true);
                    if (mSelectPath != null) {
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .build();
                        ImageLoader.getInstance().displayImage("file://" + mSelectPath, ivimg, options);
                    }
                }
            } else if (resultCode == RESULT_OK) {
                selectedPaths = data.getStringArrayListExtra("select_result");
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    String path = selectedPaths.get(0);
                    this.path = ImageCompressor.compressToFit(path);
                    ivimg.setTag(true);
                    if (path != null) {
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .build();
                        ImageLoader.getInstance().displayImage("file://" + path, ivimg, options);
                    }
                }
            }
        }
    }

    /** 先保存到本地，再发表带图片的动态 */
    final synchronized void sendFeed() {
        // The cached copy with upload state 1 is written before the screen closes and before any
        // network call.
        saveLocalFeed();
        setResult(RESULT_FEED_SENT);
        // finish() only schedules the close, so the lines below still run and read editContent and
        // path.
        finish();
        FeedInfoSend feedInfo = new FeedInfoSend();
        feedInfo.setUserId(AppPrefs.getUid(this));
        feedInfo.setHabitId(habitInfo.getHabitId());
        feedInfo.setFeedContent(editContent.getText().toString());
        // The local image path goes into the image-id field, which is where uploadFeedImage
        // receives it.
        feedInfo.setFeedImageId(path);
        HabitApi.getInstance(SendFeedActivity.this).uploadFeedImage(feedInfo,
                new SendFeedUploadCallback(this));
    }

    /**
     * Asks HabitApi for a fresh upload token via getQiniuUpToken; SendFeedTokenCallback handles
     * the reply.
     */
    final void refreshFeeds() {
        HabitApi.getInstance(this).getQiniuUpToken(new SendFeedTokenCallback(this));
    }

    /** 先保存到本地，再发表不带图片的动态 */
    final synchronized void sendFeedWithoutImage() {
        saveLocalFeed();
        setResult(RESULT_FEED_SENT);
        finish();
        FeedInfoSend feedInfo = new FeedInfoSend();
        feedInfo.setUserId(AppPrefs.getUid(this));
        feedInfo.setHabitId(habitInfo.getHabitId());
        feedInfo.setFeedContent(editContent.getText().toString());
        // Text-only posts go through postFeed, and no image path is set on the request.
        HabitApi.getInstance(SendFeedActivity.this).postFeed(new SendFeedPostCallback(this),
                feedInfo);
    }

    /** 构造一个feed模型 */
    private FeedInfoRes buildFeedInfo(int uploadStatus) {
        // Builds the locally shown entry. It holds the current time as "yyyy-MM-dd HH:mm:ss", the
        // typed text, the image path if any, the habit name, the stored user info with day counts,
        // the label "刚刚" and the given upload state (1 from saveLocalFeed, 2 from
        // updateLocalFeed).
        FeedInfoRes feedInfoRes = new FeedInfoRes();
        feedInfoRes.setHabitId(habitInfo.getHabitId());
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        feedInfoRes.setCreatedAt(dateString);
        feedInfoRes.setFeedContent(editContent.getText().toString());
        // A null or empty path leaves the image field unset, which gives a text-only entry.
        if (!TextUtils.isEmpty(path)) {
            feedInfoRes.setFeedImageId(path);
        }
        feedInfoRes.setHabitName(habitInfo.getHabitName());
        // 用户信息
        UserInfo userBO = AppPrefs.getUserInfo(this);
        // 如果已经打卡，总数不变
        if (habitInfo != null && habitInfo.getIsSign() != null
                && habitInfo.getIsSign().equals("1")) {
            userBO.setUhTotaldays(String.valueOf(habitInfo.getUhTotaldays()));
        } else {
            // 如果没打卡完成，总数+1;
            userBO.setUhTotaldays(String.valueOf(habitInfo.getUhTotaldays() + 1));
        }
        userBO.setUhTargetdays(habitInfo.getUhTargetdays());
        feedInfoRes.setPublisherBO(userBO);
        // 记录时间
        feedInfoRes.setRecordTime("刚刚");
        // 设置上传状态
        feedInfoRes.setUploadState(uploadStatus);
        return feedInfoRes;
    }

    /** 保存到本地 */
    private void saveLocalFeed() {
        // Upload state 1 marks the entry as not yet uploaded.
        FeedInfoRes feedInfoRes = buildFeedInfo(1);

        // 保存到单个习惯
        String s = cacheManager.getString("getMyHabitFeed" + habitInfo.getHabitId());
        if (s != null) {
            JoinedHabitDetails habitDetail = JSON.parseObject(s, JoinedHabitDetails.class);
            // The new post goes to index 0, the slot updateLocalFeed later overwrites.
            habitDetail.getFeedlist().add(0, feedInfoRes);
            String s1 = JSON.toJSONString(habitDetail);
            cacheManager.put("getMyHabitFeed" + habitInfo.getHabitId(), s1);

            // 保存到所有习惯
            String s2 = cacheManager.getString("getMyAllFeed" + AppPrefs.getUid(this));
            // The combined cache is updated only if it already exists; it is never created here.
            if (s2 != null) {
                ArrayList<JoinedHabitDetails> details = (ArrayList<JoinedHabitDetails>) JSON
                        .parseArray(s2, JoinedHabitDetails.class);
                // The whole habit detail, older feeds included, replaces the habit's entry and
                // goes to the head of the combined list.
                for (int i = details.size() - 1; i >= 0; i--) {
                    // Walking backwards lets remove(i) run without skipping the next entry, so
                    // every entry with this habit id is removed.
                    if (habitDetail.getHabitId().equals(details.get(i).getHabitId())) {
                        details.remove(i);
                    }
                }
                details.add(0, habitDetail);
                String string1 = JSON.toJSONString(details);
                cacheManager.put("getMyAllFeed" + AppPrefs.getUid(this), string1);
            }
        } else {
            // 没有保存 老子自己构造一个保存
            JoinedHabitDetails habitDetail = new JoinedHabitDetails();
            habitDetail.setHabitId(habitInfo.getHabitId());
            habitDetail.setUhTotaldays(habitInfo.getUhTotaldays());
            habitDetail.setHabitName(habitInfo.getHabitName());
            habitDetail.setIsSign(habitInfo.getIsSign());
            habitDetail.setFeedlist(new ArrayList<FeedInfoRes>());
            habitDetail.getFeedlist().add(0, feedInfoRes);
            String s1 = JSON.toJSONString(habitDetail);
            cacheManager.put("getMyHabitFeed" + habitInfo.getHabitId(), s1);

            // 保存到所有习惯
            String s2 = cacheManager.getString("getMyAllFeed" + AppPrefs.getUid(this));
            if (s2 != null) {
                ArrayList<JoinedHabitDetails> details = (ArrayList<JoinedHabitDetails>) JSON
                        .parseArray(s2, JoinedHabitDetails.class);
                // Added at the head without the duplicate removal done in the other branch.
                details.add(0, habitDetail);
                String string1 = JSON.toJSONString(details);
                cacheManager.put("getMyAllFeed" + AppPrefs.getUid(this), string1);
            }
        }
    }

    /**
     * Replaces index 0 of the per-habit feed list and index 0 of the combined list with a freshly
     * built entry in upload state 2. It relies on saveLocalFeed having put this post and this
     * habit first. Because the entry is rebuilt, its timestamp is the time of this call. Progress
     * is hidden and sendRefreshMyHabitFeedCache called only when the per-habit cache exists.
     */
    final void updateLocalFeed() {
        FeedInfoRes feedInfoRes = buildFeedInfo(2);
        // 保存到单个习惯
        String s = cacheManager.getString("getMyHabitFeed" + habitInfo.getHabitId());
        if (s != null) {
            JoinedHabitDetails habitDetail = JSON.parseObject(s, JoinedHabitDetails.class);
            habitDetail.getFeedlist().set(0, feedInfoRes);
            String s1 = JSON.toJSONString(habitDetail);
            cacheManager.put("getMyHabitFeed" + habitInfo.getHabitId(), s1);

            // 保存到所有习惯
            String s2 = cacheManager.getString("getMyAllFeed" + AppPrefs.getUid(this));
            if (s2 != null) {
                ArrayList<JoinedHabitDetails> details = (ArrayList<JoinedHabitDetails>) JSON
                        .parseArray(s2, JoinedHabitDetails.class);
                // Overwrites whatever is first in the combined list; saveLocalFeed put this habit
                // there.
                details.set(0, habitDetail);
                String string1 = JSON.toJSONString(details);
                cacheManager.put("getMyAllFeed" + AppPrefs.getUid(this), string1);
            }
            hideProgress();
            sendRefreshMyHabitFeedCache();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 友盟统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
