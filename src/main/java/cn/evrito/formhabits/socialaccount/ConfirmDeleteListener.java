/*
 * Confirm button of the delete dialog: it dismisses the panel's dialog first, then runs the
 * confirm callback the owning listener was built with.
 */
package cn.evrito.formhabits.socialaccount;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener{
	final DeleteClickListener owner;
	
	ConfirmDeleteListener(DeleteClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.holder.dialog.dismiss();
		owner.confirmCallback.onConfirm();
	}
	
}
