/*
 * Shows and edits the settings of the habit passed in the "select_habit" extra. On creation it
 * fills in the name, cover thumbnail, reminder time, target days and privacy label, then listens
 * for clicks that start other screens. onActivityResult routes each result by request code: 2 is
 * the picked cover image, 9 the reminder, 6 the target days and 7 the privacy choice, and each
 * updates its label and, for days and privacy, the local habitInfo. The save methods build a new
 * HabitInfo from the edited name and either the newly picked image or the existing image id, then
 * send it through HabitApi.
 */
package cn.evrito.formhabits.habit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.imageselector.MultiImageSelectorActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.util.ImageCompressor;
import cn.evrito.formhabits.util.StorageUtils;
import cn.evrito.formhabits.view.RoundAngleImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ModifyHabitActivity extends BaseActivity implements View.OnClickListener{
    public static int habitRequestCode = 3002;
    private RelativeLayout ringLayout;
    private RelativeLayout daysLayout;
    HabitInfo habitInfo;
    EditText habitNameEdit;
    RoundAngleImageView habitImage;
    private String imagePath;
    private String uploadedImageId;

    private ArrayList<String> selectedImages;

    private TextView ringText;
    private TextView daysText;

    private RelativeLayout privacyLayout;
    private TextView privacyText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        habitInfo = (HabitInfo)getIntent().getSerializableExtra("select_habit");
        setTitleWithRightIcon("习惯设置", "完成", new ModifyHabitSaveListener(this));
        initViews();
    }
    public void initViews(){
        setMainBody(R.layout.activity_modify_habit);

        ringLayout = (RelativeLayout)findViewById(R.id.rl_habit_setting_ring);
        daysLayout = (RelativeLayout)findViewById(R.id.rl_habit_setting_days);
        ((LinearLayout)findViewById(R.id.build_habit_delete)).setOnClickListener(new ClearHabitNameListener(this));
        privacyLayout = (RelativeLayout)findViewById(R.id.rl_habit_setting_privacy);
        privacyText = (TextView)findViewById(R.id.habit_setting_privacy_tv);
        privacyLayout.setOnClickListener(new OpenPrivacySettingListener(this));
        ringText = (TextView)findViewById(R.id.habit_setting_ring_tv);

        // Reminder text falls back in order: the habit's own reminder time, then the time stored
        // in AppPrefs for this habit id, then the placeholder text.
        String remindTime = AppPrefs.getRemindInfo(this,habitInfo.getHabitId()).getUhRemindTime();
        if (habitInfo.getUhRemindTime() != null) {
            ringText.setText(habitInfo.getUhRemindTime());
        }else{
            if (remindTime != null){
                ringText.setText(remindTime);
            }else{
                ringText.setText("未设置");
            }
        }

        daysText = (TextView)findViewById(R.id.habit_setting_days_tv);
        // Appending "" turns the int into text; an unset count shows as whatever int the bean
        // returns.
        daysText.setText(habitInfo.getUhTargetdays() + "");
        String privacyFlag = habitInfo.getPrivacyFlag() + "";
        // Any flag other than 0 gets the second label, so a flag of 2 from the privacy screen is
        // shown the same as 1.
        if ("0".equals(privacyFlag)){
            privacyText.setText("所有人可见");
        }else{
            privacyText.setText("仅自己可见");
        }
        ringLayout.setOnClickListener(new OpenRemindSettingListener(this));
        daysLayout.setOnClickListener(new OpenHabitDaysListener(this));

        habitNameEdit = ((EditText)findViewById(R.id.build_habit_edit));
        habitImage = ((RoundAngleImageView)findViewById(R.id.build_habit_image));
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.feed_loading).build();
        // Thumbnail URL is host + image id + processing params + "/thumbnail/" + 30% of screen
        // width; e.g. width 1080 gives 1080*30/100 = 324, ending in "/thumbnail/324x". Multiplying
        // before dividing keeps integer precision.
        ImageLoader.getInstance().displayImage(AppConfig.imageHost + habitInfo.getHabitImageId() + AppConfig.imageProcessParams + "/thumbnail/" + (AppConfig.screenWidth * 30 / 100) + "x", habitImage, options);

        habitImage.setOnClickListener(this);
        // The name is only filled in when present; otherwise the field keeps its layout default.
        if(habitInfo != null && habitInfo.getHabitName()!= null){
            habitNameEdit.setText(habitInfo.getHabitName());
        }
    }
    final void reloadHabit(){
        // Only asks for an upload token; what follows is left to UploadImageCallback2.
        HabitApi.getInstance(this).getQiniuUpToken(new UploadImageCallback2(this));
    }
    /**
     * Uploads the picked image (resetHabit). Being synchronized on the activity, it never runs at
     * the same time as updateHabitDefault.
     */
    final synchronized void updateHabit(){
        // A fresh bean carries only name, user, join flag, habit id and image id, so target days
        // and privacy set on habitInfo are not part of this request.
        HabitInfo info = new HabitInfo();
        info.setHabitName(habitNameEdit.getText().toString());
        info.setUserId(AppPrefs.getUid(this));
        info.setJoin(true);
        info.setHabitId(habitInfo.getHabitId());
        // uploadedImageId holds whatever ImageCompressor.compressToFit returned for the last
        // accepted pick, or null if none was accepted.
        info.setHabitImageId(uploadedImageId);

        showProgress("正在修改习惯设置...", true);
        HabitApi.getInstance(this).uploadResetHabitImage(new ModifyHabitUploadListener(this), info);
    }

    /**
     * Same request shape as updateHabit, but keeps the habit's current image id and calls
     * resetHabit directly.
     */
    final synchronized void updateHabitDefault(){
        showProgress("正在修改习惯设置...", true);
        HabitInfo info = new HabitInfo();
        info.setHabitName(habitNameEdit.getText().toString());
        info.setUserId(AppPrefs.getUid(this));
        info.setJoin(true);
        info.setHabitId(habitInfo.getHabitId());
        info.setHabitImageId(habitInfo.getHabitImageId());
        HabitApi.getInstance(this).resetHabit(new ModifyHabitCallback(this), info);
    }
    public void openImageSelector() {

        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照

        intent.putExtra("show_camera", true);

        // 最大可选择图片数量

        intent.putExtra("max_select_count", 6);

        // 选择模式

        intent.putExtra("select_count_mode", 0);

        // 默认选择

        if (selectedImages != null && selectedImages.size() > 0) {

            // Passes the previous picks back so the selector can show them as already chosen.
            intent.putExtra("default_list", selectedImages);

        }
        intent.putExtra("mode", 1);
        // Request code 2 is the one onActivityResult treats as an image pick.
        startActivityForResult(intent, 2);

    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        // Codes 9, 6 and 7 are handled whatever the result code; only code 2 requires RESULT_OK.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {


                selectedImages = data.getStringArrayListExtra("select_result");

                if (selectedImages != null && selectedImages.size() > 0) {
                    // Up to six images can be returned, but only the first becomes the habit
                    // image.
                    imagePath = selectedImages.get(0);
                    File testfile = new File(imagePath);
                    // A missing or zero-length file stops here, before uploadedImageId is
                    // overwritten, so the previous pick stays in effect.
                    if (testfile == null || !testfile.exists() || testfile.length() <= 0) {
                        showToast("无法加载图片,可能已被删除,请选择其他图片");
                        return;
                    }

                    //压缩图大
                    uploadedImageId = ImageCompressor.compressToFit(imagePath);
                    File compFile = new File(uploadedImageId);
                    if (compFile == null || !compFile.exists() || compFile.length() <= 0) {
                        showToast("无法加载图片,可能已被删除,请选择其他图片");
                        return;
                    }

                    // The view's tag is set to true only after the compressed file has been
                    // checked.
                    habitImage.setTag(true);
                    // Both memory policies bypass Picasso's memory cache, so a compressed file
                    // reusing a path is read from disk rather than served stale.
                    Picasso.with(this).load(new File(uploadedImageId)).placeholder(R.mipmap.default_error).resize(habitImage.getWidth(), habitImage.getHeight()).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(habitImage);
                }

            }

        }else if (requestCode == 9){
            // The stored reminder is re-read on every return; a non-null "isRemind" extra then
            // overrides it.
            if (AppPrefs.getRemindInfo(this,habitInfo.getHabitId()).getUhRemindTime() == null){
                ringText.setText("未设置");
            }else{
                ringText.setText(AppPrefs.getRemindInfo(this,habitInfo.getHabitId()).getUhRemindTime());
            }
            if (data != null && data.getStringExtra("isRemind") != null){
                ringText.setText(data.getStringExtra("isRemind"));
            }
        }else if (requestCode == 6){

            if (data != null){
                // A missing extra yields 0, which is shown and stored as the target.
                int days = data.getIntExtra("insistDays", 0);
                daysText.setText(days+"");
                habitInfo.setUhTargetdays(days);
            }
        }else if (requestCode == 7){

            if (data != null){
                String privacy = data.getStringExtra("privacy");
                // Only "0" means visible to all; any other value, including null, sets flag 1.
                if ("0".equals(privacy)){
                    habitInfo.setPrivacyFlag(0);
                    privacyText.setText("所有人可见");
                }else{
                    habitInfo.setPrivacyFlag(1);
                    privacyText.setText("仅自己可见");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The picker opens only when external storage is mounted; otherwise a toast is shown and
        // nothing else happens.
        if (StorageUtils.isExternalStorageMounted()){
            openImageSelector();
        }else{
            showToast("SD卡不可用,请检查SD卡");
        }
    }
}
