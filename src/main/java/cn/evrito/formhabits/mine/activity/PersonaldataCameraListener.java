/*
 * Camera choice of the avatar dialog: it starts the system capture intent with
 * PHOTO_REQUEST_CAREMA, whose result PersonaldataActivity.onActivityResult saves as a JPEG and
 * shows as the avatar.
 */
package cn.evrito.formhabits.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class PersonaldataCameraListener implements DialogInterface.OnClickListener {
	final PersonaldataActivity activity;

	PersonaldataCameraListener(PersonaldataActivity activity) {
		this.activity = activity;
	}

	/**
	 * 打开相机操作
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.cameraUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		activity.startActivityForResult(intent, PersonaldataActivity.PHOTO_REQUEST_CAREMA);
	}
}
