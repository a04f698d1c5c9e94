/*
 * Click handler whose only effect is dismissing the dialog currently stored in the given share
 * panel.
 */
package cn.evrito.formhabits.socialaccount;

import android.view.View;

class CloseDialogListener implements View.OnClickListener{
	final SharePanel holder;
	
	CloseDialogListener(SharePanel holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.dialog.dismiss();
	}
	
}
