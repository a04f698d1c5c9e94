package cn.evrito.formhabits.habit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.imageselector.MultiImageSelectorActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.util.ImageCompressor;
import cn.evrito.formhabits.util.StorageUtils;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Creates the user's own habit from a name (at most 12 characters, pre-filled from "habitName")
 * and an optional picture. A picked picture goes up through Qiniu (HabitCreateCallback); without
 * one the habit is built through the gateway (SaveHabitCallback). Either way a created habit
 * answers PICK_IMAGE_REQUEST_CODE and opens HabitSettingActivity.
 */
public class BuildHabitActivity extends BaseActivity implements View.OnClickListener {
    /** Result code of a created habit (AllHabitActivity then finishes too). */
    public static int PICK_IMAGE_REQUEST_CODE = 3004;

    EditText habitNameEdit;
    ImageView habitImageView;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleWithRightIcon("创建习惯", "完成", new SubmitClickListener(this));
        setMainBody(R.layout.activity_build_habit);
        habitNameEdit = (EditText) findViewById(R.id.build_habit_edit);
        String habitName = getIntent().getStringExtra("habitName");
        if (habitName != null) {
            habitNameEdit.setText(habitName);
        }
        findViewById(R.id.build_habit_delete).setOnClickListener(new ClearNameClickListener(this));
        habitImageView = (ImageView) findViewById(R.id.build_habit_image);
        habitImageView.setOnClickListener(this);
        // The upload token must be ready before a picture is sent.
        loadHabitTypes();
    }

    /** Fetches a fresh Qiniu upload token; UploadImageCallback stores it. */
    void loadHabitTypes() {
        HabitApi.getInstance(this).getQiniuUpToken(new UploadImageCallback(this));
    }

    private HabitInfo newHabitInfo() {
        HabitInfo info = new HabitInfo();
        info.setHabitName(habitNameEdit.getText().toString());
        info.setUserId(AppPrefs.getUid(this));
        info.setJoin(true);
        return info;
    }

    /** With the picked picture: uploaded through Qiniu, which then runs buildHabit. */
    final synchronized void submitHabit() {
        HabitInfo info = newHabitInfo();
        info.setHabitImageId(imagePath);
        showProgress("正在创建习惯...", true);
        HabitApi.getInstance(this).uploadHabitImage(info, new HabitCreateCallback(this, info));
    }

    /** Without a picture: buildHabit through the gateway. */
    final synchronized void submitHabitWithNewPhoto() {
        HabitInfo info = newHabitInfo();
        showProgress("正在创建习惯...", true);
        HabitApi.getInstance(this).buildHabit(new SaveHabitCallback(this, info), info);
    }

    public void openImageSelector() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("mode", 1);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra("select_result");
            if (selected == null || selected.size() == 0) {
                return;
            }
            File picked = new File(selected.get(0));
            if (!picked.exists() || picked.length() <= 0) {
                showToast("无法加载图片,可能已被删除,请选择其他图片");
                return;
            }
            String compressed = ImageCompressor.compressToFit(selected.get(0));
            File compFile = compressed == null ? null : new File(compressed);
            if (compFile == null || !compFile.exists() || compFile.length() <= 0) {
                showToast("无法加载图片,可能已被删除,请选择其他图片");
                return;
            }
            imagePath = compressed;
            // The tag tells SubmitClickListener that a picture has been chosen.
            habitImageView.setTag(true);
            Picasso.with(this).load(compFile).placeholder(R.mipmap.default_error)
                    .fit().centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(habitImageView);
        }
    }

    /** The picture opens the image selector when external storage is mounted. */
    @Override
    public void onClick(View view) {
        if (StorageUtils.isExternalStorageMounted()) {
            openImageSelector();
        } else {
            showToast("SD卡不可用,请检查SD卡");
        }
    }
}
