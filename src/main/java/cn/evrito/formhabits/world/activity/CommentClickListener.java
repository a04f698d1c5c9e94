/*
 * Handles a tap on the comment control of FeedDetailActivity: it makes the input row visible and
 * closes the emoji panel, then either sends a signed-out user to login or focuses the edit box for
 * a new comment.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.login.activity.LoginActivity;
import cn.evrito.formhabits.util.AppPrefs;

class CommentClickListener implements View.OnClickListener {

	final FeedDetailActivity activity;

	CommentClickListener(FeedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.commentInputLayout.getVisibility() == View.GONE) {
			activity.commentInputLayout.setVisibility(View.VISIBLE);
		}
		activity.emojiPanel.closeEmojIcon();
		if (TextUtils.isEmpty(AppPrefs.getUid(activity))) {
			activity.startActivity(LoginActivity.class);
		} else {
			// replyPosition is reset to -1 on every tap, so a value left by an earlier action does
			// not carry into this comment.
			activity.replyPosition = -1;
			activity.commentEdit.requestFocus();
			activity.commentEdit.setCursorVisible(true);
			activity.commentEdit.setHint("说点什么吧…");
		}
	}

}
