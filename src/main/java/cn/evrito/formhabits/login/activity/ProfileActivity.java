/*
 * Screen for creating or editing the user's profile: nickname, birthday, gender, motto and avatar.
 * onCreate picks the title from the "type" extra, wires the views in initViews and then fills them
 * from the stored UserInfo in loadUserInfo. That order matters because loading writes into the
 * views. Clicks and the date picker change the shared userInfo object in place. Submitting
 * validates the nickname before userInfo is sent through HabitApi.updateUserInfo, while a new
 * avatar goes through the image selector, then cropping, then a separate uploadUserImage call.
 */
package cn.evrito.formhabits.login.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.imageselector.MultiImageSelectorActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.util.StorageUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {
    private EditText nickNameEdit;
    private EditText birthdayEdit;
    private EditText mottoEdit;
    private SimpleDraweeView avatarView;
    private Button submitButton;
    private TextView manText;
    private TextView womanText;

    private DatePickerDialog datePicker;
    /**
     * Default birthday shown when none is stored. birthMonth is zero-based as in DatePickerDialog,
     * so 9 means October and the default reads 1992年10月1日.
     */
    private int birthYear = 1992, birthMonth = 9, birthDay = 1;
    private Drawable noDrawable, yesDrawable;
    private Drawable womenDrawable, menDrawable;
    UserInfo userInfo;
    String type = "0";

    /**
     * Paths returned by the image selector, passed back as the preselected list when the selector
     * is reopened.
     */
    public ArrayList<String> selectedImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_profile);
        // Only "1" selects the edit title and ProfileClickListener; any other value, including a
        // missing extra, gives the create title with ProfileOtherClickListener.
        type = getIntent().getStringExtra("type");
        if ("1".equals(type))
            setTitleWithRightIcon("修改个人资料", "完成", new ProfileClickListener(this));
        else
            setTitleWithRightIcon("创建个人资料", "完成", new ProfileOtherClickListener(this));
        initViews();
        loadUserInfo();
    }

    /**
     * Stores a date with a zero-based month, shows it in Chinese form and writes it to userInfo as
     * year-month-day without zero padding. For example (1992, 9, 1) shows 1992年10月1日 and stores
     * 1992-10-1. userInfo must be set before this runs.
     */
    void showBirthday(int year, int month, int day) {
        birthYear = year;
        birthMonth = month;
        birthDay = day;
        birthdayEdit.setText(birthYear + "年"
                + (birthMonth + 1) + "月" + birthDay + "日");

        userInfo.setUserBirthday(birthYear + "-" + (birthMonth + 1)
                + "-" + birthDay);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sdv_avatar:
                // The avatar is picked and cropped through files, so external storage must be
                // mounted; otherwise only a toast is shown.
                if (StorageUtils.isExternalStorageMounted()) {
                    openImageSelector();
                } else {
                    showToast("SD卡不可用,请检查SD卡");
                }
                break;
            case R.id.edt_birthday:
                // A new picker is built on each tap, starting from the last shown date;
                // ProfileDateSetListener receives the chosen date.
                datePicker = new DatePickerDialog(this, new ProfileDateSetListener(this),
                        birthYear, birthMonth, birthDay);
                datePicker.show();
                break;
            case R.id.tv_gender_man:
                // Gender "1" puts the selected drawable on the man option and the unselected one
                // on the woman option. Only userInfo changes here; nothing is sent until submit.
                manText.setCompoundDrawables(yesDrawable, null, menDrawable, null);
                womanText.setCompoundDrawables(noDrawable, null, womenDrawable, null);
                userInfo.setUserGender("1");
                break;
            case R.id.tv_gender_woman:
                womanText.setCompoundDrawables(yesDrawable, null, womenDrawable, null);
                manText.setCompoundDrawables(noDrawable, null, menDrawable, null);
                userInfo.setUserGender("0");
                break;
            case R.id.btn_submit:// 提交数据
                validateNickName();
                break;
        }
    }

    /*
     * 验证昵称是否合法
     */
    public void validateNickName() {
        // Checks run in order and stop at the first failure: any space, then empty, then more than
        // seven chars. Length counts String chars, so seven Chinese characters pass. Only a name
        // that passes all three reaches saveProfile.
        if (nickNameEdit.getText().toString().contains(" ")) {
            Toast.makeText(this, "昵称不能包含空格", Toast.LENGTH_SHORT).show();
        } else if (nickNameEdit.getText().toString().equals("")) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else if (nickNameEdit.getText().toString().length() > 7) {
            Toast.makeText(this, "昵称不能大于七个字", Toast.LENGTH_SHORT).show();
        } else {
            saveProfile();
        }
    }

    private void initViews() {
        nickNameEdit = (EditText) findViewById(R.id.edt_nick_name);
        birthdayEdit = (EditText) findViewById(R.id.edt_birthday);
        submitButton = (Button) findViewById(R.id.btn_submit);
        manText = (TextView) findViewById(R.id.tv_gender_man);
        womanText = (TextView) findViewById(R.id.tv_gender_woman);
        mottoEdit = (EditText) findViewById(R.id.edt_motto);
        avatarView = (SimpleDraweeView) findViewById(R.id.sdv_avatar);

        birthdayEdit.setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard from opening, so the birthday only changes through the
        // date picker.
        birthdayEdit.setInputType(InputType.TYPE_NULL);
        avatarView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        manText.setOnClickListener(this);
        womanText.setOnClickListener(this);

        // Drawables given to setCompoundDrawables need bounds or they are not drawn; the bounds
        // here come from intrinsic sizes.
        menDrawable = getResources().getDrawable(R.mipmap.btn_my_account_men);
        womenDrawable = getResources().getDrawable(R.mipmap.btn_my_account_women);
        menDrawable.setBounds(0, 0, menDrawable.getIntrinsicWidth(),
                womenDrawable.getIntrinsicHeight());
        womenDrawable.setBounds(0, 0, womenDrawable.getIntrinsicWidth(),
                womenDrawable.getIntrinsicHeight());
        noDrawable = getResources().getDrawable(R.mipmap.profile_sex_no);
        yesDrawable = getResources().getDrawable(R.mipmap.profile_sex_yes);
        noDrawable.setBounds(0, 0, noDrawable.getIntrinsicWidth(), noDrawable.getIntrinsicHeight());
        yesDrawable.setBounds(0, 0, yesDrawable.getIntrinsicWidth(),
                yesDrawable.getIntrinsicHeight());

        nickNameEdit.addTextChangedListener(new ProfileTextWatcher(this));
    }


    private void loadUserInfo() {
        // Every later step reads this object, and clicks and the date picker change it, so it
        // holds the state that is sent on save.
        userInfo = AppPrefs.getUserInfo(this);

        // The avatar is loaded as a square a quarter of the screen width wide, with the default
        // icon as fallback.
        loadImage(screenWidth / 4, screenWidth / 4, avatarView, userInfo.getUserAvatarImageId(), R.mipmap.icon_avatar_default, ScalingUtils.ScaleType.CENTER_CROP);
        String phone = AppPrefs.getUserPhone(this);
        // A stored nickname wins. Otherwise the nickname is "New" plus the last four characters of
        // the stored phone, so 13812345678 gives New5678; substring needs at least four
        // characters. The cursor is moved to the end.
        if (!TextUtils.isEmpty(userInfo.getUserNickName())) {
            com.lidroid.xutils.util.LogUtils.e("---------------" + userInfo.getUserNickName());
            nickNameEdit.setText(userInfo.getUserNickName());
            nickNameEdit.setSelection(nickNameEdit.getText().length());
        } else if (!TextUtils.isEmpty(phone)) {
            nickNameEdit.setText("New" + phone.substring(phone.length() - 4, phone.length()));
            nickNameEdit.setSelection(nickNameEdit.getText().length());
        }

        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserBirthday())) {
            // A stored value such as "1992-10-01 00:00:00" is cut at the first space and split on
            // dashes. The month is decremented to zero-based, giving showBirthday(1992, 9, 1).
            // Without a stored value the defaults are shown and also written into userInfo.
            String birthDay = userInfo.getUserBirthday().split(" ")[0];
            String[] values = birthDay.split("-");
            showBirthday(Integer.parseInt(values[0]), Integer.parseInt(values[1]) - 1,
                    Integer.parseInt(values[2]));
        } else {
            showBirthday(birthYear, birthMonth, birthDay);
        }
        // Only "1" selects man. Any other gender value, including empty, shows woman as selected
        // and leaves userInfo unchanged.
        if ("1".equals(userInfo.getUserGender())) {
            manText.setCompoundDrawables(yesDrawable, null, menDrawable, null);
            womanText.setCompoundDrawables(noDrawable, null, womenDrawable, null);
        } else {
            womanText.setCompoundDrawables(yesDrawable, null, womenDrawable, null);
            manText.setCompoundDrawables(noDrawable, null, menDrawable, null);
        }
        // An empty motto or the value "-1" is replaced by AppConfig.shareTitle.
        if (!TextUtils.isEmpty(userInfo.getUserMotto())
                && !"-1".equals(userInfo.getUserMotto()))
            mottoEdit.setText(userInfo.getUserMotto());
        else
            mottoEdit.setText(AppConfig.shareTitle);
    }

    /**
     *  上传用户头像或背景图
     */
    private void uploadAvatar(String imageType) {
        // imageType "0" sends selectPicPath as the avatar and blanks the background, and "1" does
        // the reverse. No upload happens unless the path is set and the file exists.
        if (!TextUtils.isEmpty(selectPicPath)) {
            userInfo.setImgType(imageType);
            File file = new File(selectPicPath);
            if (file != null && file.exists()) {
                if ("0".equals(imageType)) {
                    userInfo.setUserAvatarImageId(selectPicPath);
                    userInfo.setUserBackgroundImageId("");
                } else if ("1".equals(imageType)) {
                    userInfo.setUserAvatarImageId("");
                    userInfo.setUserBackgroundImageId(selectPicPath);
                }
                HabitApi.getInstance(ProfileActivity.this).uploadUserImage(userInfo,
                        new AvatarUploadCallback(this));
            }
        }
    }

    private void saveProfile() {
        // Image ids are blanked so the profile update carries no image paths; images are sent only
        // through uploadAvatar.
        userInfo.setUserBackgroundImageId("");
        userInfo.setUserAvatarImageId("");
        userInfo.setUserNickName(nickNameEdit.getText().toString().trim());
        userInfo.setUserMotto(mottoEdit.getText().toString());
        // The progress dialog is shown before the request, and ProfileSaveCallback receives the
        // result.
        showProgress("正在加载...", true);
        HabitApi.getInstance(ProfileActivity.this).updateUserInfo(new ProfileSaveCallback(this), userInfo);
    }


    public void openImageSelector() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 始终显示相机
        intent.putExtra("show_camera", true);
        // 数量
        intent.putExtra("max_select_count", 6);
        // Up to six images may be chosen, but only the first is used when the selector returns.
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("mode", 1);
        if (selectedImages != null && selectedImages.size() > 0) {
            // 已选图片
            intent.putExtra("default_list", selectedImages);
        }
        // Request code 20002 is matched again in onActivityResult.
        startActivityForResult(intent, 20002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first selected image is cropped to 400 by 400. A cancelled selector or an empty
        // result does nothing.
        if (requestCode == 20002 && resultCode == RESULT_OK) { //相册
            selectedImages = data.getStringArrayListExtra("select_result");
            if (selectedImages != null && selectedImages.size() > 0) {
                cropImage(Uri.fromFile(new File(selectedImages.get(0))), 400, 400);
            }
        }
        // 裁剪完成
        if (requestCode == 106 && resultCode == RESULT_OK) {
            // Request code 106 is handled as the finished crop: the preview is reloaded from
            // selectPicPath and the same file is uploaded as image type "0".
            loadLocalOrDefault(screenWidth / 4, screenWidth / 4, avatarView, selectPicPath, R.drawable.feed_loading, ScalingUtils.ScaleType.CENTER_CROP);
            uploadAvatar("0");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session calls are paired here and in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
