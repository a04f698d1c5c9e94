/*
 * Closes the delete confirmation dialog, reached through the owning listener's panel, without
 * running the confirm callback.
 */
package cn.evrito.formhabits.socialaccount;

import android.view.View;

class CancelDeleteListener implements View.OnClickListener{
	final DeleteClickListener owner;
	
	CancelDeleteListener(DeleteClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.holder.dialog.dismiss();
	}
	
}
