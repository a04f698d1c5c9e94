/*
 * Click handler that chooses between reporting and deleting a piece of content by comparing the
 * content's user id with the stored login id. The report path calls the API with a ReportCallback
 * that reads this listener's holder. The delete path builds a confirmation dialog whose two
 * buttons get listeners pointing back at this object.
 */
package cn.evrito.formhabits.socialaccount;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;

class DeleteClickListener implements View.OnClickListener{
	final String userId;
	final String contentId;
	final SharePanel holder;
	final ConfirmCallback confirmCallback;
	
	DeleteClickListener(SharePanel holder, String userId, String commentId, ConfirmCallback callback){
		this.holder = holder;
		this.userId = userId;
		this.contentId = commentId;
		this.confirmCallback = callback;
	}

	// Content of other users gets reported; own content asks for delete confirmation.
	@Override
	public void onClick(View v) {
		if(!userId.equals(AppPrefs.getUid(holder.activity))){
			HabitApi.getInstance(holder.activity)
				.deleteFeed(new ReportCallback(this), contentId, "2");

		}else{
			holder.dialog.dismiss();
			// The panel's contentView and dialog are replaced, so later dismiss calls through the
			// holder close this confirmation dialog and not the original panel.
			holder.contentView = LayoutInflater.from(holder.activity).inflate(R.layout.delete_dialog, null, false);
			holder.dialog = new CustomAlertDialog(holder.activity);
			holder.dialog.setCustomView(holder.contentView);
			holder.dialog.show();
			TextView delTrueBtn = (TextView) holder.contentView.findViewById(R.id.btn_del_true);
			TextView delFalseBtn = (TextView) holder.contentView.findViewById(R.id.btn_del_false);
			delTrueBtn.setOnClickListener(new ConfirmDeleteListener(this));
			delFalseBtn.setOnClickListener(new CancelDeleteListener(this));
		}
	}
	
}
