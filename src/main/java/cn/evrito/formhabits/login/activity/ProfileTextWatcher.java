/*
 * Records the latest text of an edited field in lastText. The other two TextWatcher callbacks do
 * nothing.
 */
package cn.evrito.formhabits.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ProfileTextWatcher implements TextWatcher {
	private CharSequence lastText;

	final ProfileActivity activity;

	ProfileTextWatcher(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on each edit, and each call overwrites the text saved by the one before.
		lastText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
