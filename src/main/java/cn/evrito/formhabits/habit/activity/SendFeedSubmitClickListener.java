/*
 * Decides how to send the feed. If ivimg's tag is Boolean true, an image is attached and sendFeed
 * runs. Otherwise non-blank trimmed text is sent with sendFeedWithoutImage. If neither holds, a
 * toast asks for a picture or some text.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;
import android.view.View;

class SendFeedSubmitClickListener implements View.OnClickListener {
    final SendFeedActivity activity;

    SendFeedSubmitClickListener(SendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the tag is set it must be a Boolean; any other type fails the cast.
        if (this.activity.ivimg.getTag() != null && ((Boolean)this.activity.ivimg.getTag()).booleanValue()) {
            this.activity.sendFeed();
        } else if (!TextUtils.isEmpty(this.activity.editContent.getText().toString().trim())) {
            this.activity.sendFeedWithoutImage();
        } else {
            this.activity.showToast("请“添加图片”或者“说点什么”吧！");
        }
    }
}
