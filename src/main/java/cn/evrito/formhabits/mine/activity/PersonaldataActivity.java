/*
 * Profile editing screen that shows the stored user info and lets the user pick a new avatar,
 * gender or birthday. Avatar choice opens a dialog whose camera or album buttons start other
 * activities for result. onActivityResult saves the returned image as a timestamped JPEG under
 * photoDir and shows it. Gender and birthday choices only update the labels through small listener
 * classes sharing this activity's fields. Resume and pause are reported to the analytics agent.
 */
package cn.evrito.formhabits.mine.activity;

import cn.evrito.formhabits.app.AppConfig;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.ImageCompressor;
import cn.evrito.formhabits.util.StorageUtils;

import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;

public class PersonaldataActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 头像布局
	 */
	private SimpleDraweeView avatarView;
	/**
	 * 昵称布局
	 */
	private TextView nicknameView;
	/**
	 * 性别布局
	 */
	TextView genderView;
	/**
	 * 生日布局
	 */
	TextView birthdayView;
	/**
	 * 个性签名布局
	 */
	private TextView signatureView;

	/**
	 * 生日选择
	 */
	private DatePickerDialog datePicker;

	/**
	 * Initial date handed to the DatePickerDialog that showBirthdayDialog builds.
	 */
	private int year;
	private int month;
	private int day;

	/**
	 * Path of the newest saved avatar file, set by the camera and gallery results and read by the
	 * 106 branch.
	 */
	private String imagePath;
	/**
	 * Directory for every saved avatar file; built in onCreate from BaseActivity's tempImageDir.
	 */
	private File photoDir;
	/**
	 * 打开相册请求码
	 */
	static final int PHOTO_REQUEST_GALLERY = 2;
	/**
	 * 打开相机请求码
	 */
	static final int PHOTO_REQUEST_CAREMA = 1;
	/**
	 * 调用系统相机的URI
	 */
	Uri cameraUri;

	/**
	 * Avatar file kept from the previous 106 result; it is deleted when a newer one replaces it.
	 */
	private String lastImagePath;

	private UserInfo userInfo;
	private boolean isEditing;

	private int pendingCode = 7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMainBody(R.layout.activity_personaldata);
		setTitleWithBack("个人资料");
		// Must run before any activity result builds an image path from photoDir.
		photoDir = new File(tempImageDir);
		initViews();
		loadUserInfo();
	}

	private void initViews() {
		avatarView = (SimpleDraweeView) findViewById(R.id.personaldata_icon);
		nicknameView = (TextView) findViewById(R.id.tv_nickname_id);
		genderView = (TextView) findViewById(R.id.tv_gender_id);
		birthdayView = (TextView) findViewById(R.id.tv_birthday);
		signatureView = (TextView) findViewById(R.id.tv_signature_id);
		avatarView.setOnClickListener(this);
		nicknameView.setOnClickListener(this);
		genderView.setOnClickListener(this);
		birthdayView.setOnClickListener(this);
		signatureView.setOnClickListener(this);
	}

	private void loadUserInfo() {
		userInfo = AppPrefs.getUserInfo(this);
		if (userInfo != null) {
			// loadImage sizes the avatar at a quarter of the screen width with a default icon,
			// then setImageURI points it at the image host plus the avatar id.
			loadImage(screenWidth / 4, screenWidth / 4, avatarView, userInfo.getUserAvatarImageId(), R.mipmap.icon_avatar_default, ScaleType.CENTER_CROP);
			avatarView.setImageURI(Uri.parse(AppConfig.imageHost + userInfo.getUserAvatarImageId()));
			com.lidroid.xutils.util.LogUtils.d("Url>>>>>>>" + userInfo.getUserAvatarImageId());
			nicknameView.setText(userInfo.getUserNickName());
			birthdayView.setText(userInfo.getUserBirthday());
			signatureView.setText(userInfo.getUserMotto());

			// Gender is stored as "1" or "-1"; any other value leaves the label's layout text in
			// place.
			if ("1".equals(userInfo.getUserGender())) {
				genderView.setText("男");
			} else if ("-1".equals(userInfo.getUserGender())) {
				genderView.setText("女");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isEditing) {
		}
	}

	@Override
	public void onClick(View v) {
		// Nickname and signature taps also arrive here but match no case, so they do nothing.
		switch (v.getId()) {
		case R.id.personaldata_icon:
			showAvatarDialog();
			break;
		case R.id.tv_gender_id:
			showGenderDialog();
			break;
		case R.id.tv_birthday:
			showBirthdayDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 选择头像对话框
	 */
	public void showAvatarDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(PersonaldataActivity.this);
		builder.setTitle("设置头像");
		builder.setPositiveButton("调用相机", new PersonaldataCameraListener(this));
		builder.setNegativeButton("本地相册", new PersonaldataAlbumListener(this));
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PHOTO_REQUEST_CAREMA) {
			// 调用相机返回
			switch (resultCode) {
			case Activity.RESULT_OK:
				// Without mounted external storage the camera result is dropped and imagePath
				// keeps its old value.
				if (StorageUtils.isExternalStorageMounted()) {
					// The capture intent carries no output URI, so the photo comes back as the
					// small bitmap in the "data" extra.
					Bundle bundle = data.getExtras();
					Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为图片格式
					// The file name is the current time in milliseconds plus ".jpg", so each save
					// gets a new file.
					imagePath = photoDir.getAbsolutePath() + File.separator + Calendar.getInstance().getTimeInMillis() + ".jpg";
					ImageCompressor.saveBitmap(bitmap, imagePath);
					avatarView.setImageURI(Uri.parse("file://" + imagePath));
				}
				break;
			}
		} else if (requestCode == PHOTO_REQUEST_GALLERY) {
			// 相册返回
			switch (resultCode) {
			case Activity.RESULT_OK:
				Uri photouri = data.getData();
				ContentResolver resolver = PersonaldataActivity.this.getContentResolver();
				// The chosen image's file path is read from this row's MediaStore DATA column.
				Cursor cursor = resolver.query(photouri, null, null, null, null);
				cursor.moveToFirst();
				cursor.getString(0);
				cursor.getString(1);
				imagePath = photoDir.getAbsolutePath() + File.separator + Calendar.getInstance().getTimeInMillis() + ".jpg";
				// The original file is decoded and re-saved under photoDir, so later steps only
				// handle the app's own copy.
				ImageCompressor.saveBitmap(BitmapFactory.decodeFile(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))), imagePath);
				avatarView.setImageURI(Uri.parse("file://" + imagePath));
				break;
			}
		} else if (requestCode == 106) {
			// Request 106 makes the current imagePath the kept avatar, removing the file kept
			// before it.
			if (!TextUtils.isEmpty(lastImagePath)) {
				File file = new File(lastImagePath);
				if (file.exists()) {
					file.delete();
				}
			}
			lastImagePath = imagePath;
			avatarView.setImageURI(Uri.parse("file://" + imagePath));
		}
	}

	private void showGenderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(PersonaldataActivity.this);
		builder.setTitle("选择性别");
		// Positive button sets the label to 男 and negative to 女; neither listener changes
		// userInfo.
		builder.setPositiveButton("男", new PersonaldataMaleListener(this));
		builder.setNegativeButton("女", new PersonaldataFemaleListener(this));
		builder.create().show();
	}

	private void showBirthdayDialog() {
		// A new dialog and listener are built on each tap, always opening at the year, month and
		// day fields.
		datePicker = new DatePickerDialog(PersonaldataActivity.this, new PersonalDataDateSetListener(this), year, month, day);
		datePicker.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
