/*
 * Handles a dialog choice by starting the system picker over the external image store. The picked
 * image comes back to PersonaldataActivity's onActivityResult with PHOTO_REQUEST_GALLERY as the
 * request code.
 */
package cn.evrito.formhabits.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the gallery to pick the avatar.
 */
class PersonaldataAlbumListener implements DialogInterface.OnClickListener {
	final PersonaldataActivity activity;

	PersonaldataAlbumListener(PersonaldataActivity activity) {
		this.activity = activity;
	}

	/**
	 * 打开相册操作
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_PICK on the external images URI lets the user choose one picture that already
		// exists.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, PersonaldataActivity.PHOTO_REQUEST_GALLERY);
	}
}
