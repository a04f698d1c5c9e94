/*
 * Opens comment entry on the image feed page. It shows the input bar if it is gone and hides the
 * emoji panel. Then, for a signed-in user, it focuses the box with the generic hint.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.login.activity.LoginActivity;
import cn.evrito.formhabits.util.AppPrefs;

class ImageCommentClickListener implements View.OnClickListener {
        final FeedDetailImageActivity activity;

        ImageCommentClickListener(FeedDetailImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The input bar is shown and the emoji panel hidden before the login check, so both
            // happen even when a signed-out user is sent to login.
            if (activity.commentInputLayout.getVisibility() == View.GONE) {
                activity.commentInputLayout.setVisibility(View.VISIBLE);
            }

            activity.emojiPanel.hide();
            if(TextUtils.isEmpty(AppPrefs.getUid(activity))){
                activity.startActivity(LoginActivity.class);
                return;
            }
            // Resets replyPosition to -1 and the hint to the generic prompt, replacing whatever an
            // earlier action left there.
            activity.replyPosition = -1;
            activity.commentEditText.requestFocus();
            activity.commentEditText.setCursorVisible(true);
            activity.commentEditText.setHint("说点什么吧…");
        }
    }
