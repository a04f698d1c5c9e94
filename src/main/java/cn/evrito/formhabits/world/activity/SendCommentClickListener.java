/*
 * Send button handler: it shows a toast for empty input, otherwise it calls sendComment.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;
import android.view.View;

class SendCommentClickListener implements View.OnClickListener {
    final FeedDetailActivity activity;
    SendCommentClickListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because of trim(), input of only spaces, such as "   ", counts as empty.
        if (TextUtils.isEmpty(activity.commentEdit.getText().toString().trim())) {
            activity.showToast("至少说点什么吧");
        } else {
            activity.sendComment();
        }
    }
}
