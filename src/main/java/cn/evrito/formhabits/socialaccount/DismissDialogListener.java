/*
 * Click handler whose only effect is dismissing the share panel's current dialog.
 */
package cn.evrito.formhabits.socialaccount;

import android.view.View;

class DismissDialogListener implements View.OnClickListener{
	final SharePanel holder;
	
	DismissDialogListener(SharePanel holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.dialog.dismiss();
	}

}
