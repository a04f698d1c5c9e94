/*
 * Message handler for FeedDetailImageActivity: message 1000 opens the keyboard on the comment box
 * and focuses it with a visible cursor, and any other message is ignored.
 */
package cn.evrito.formhabits.world.activity;

import android.os.Handler;
import android.os.Message;

import cn.evrito.formhabits.util.KeyboardUtils;

class FeedDetailImageHandler extends Handler {

    final FeedDetailImageActivity activity;

    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so messages
     * run on that thread.
     */
    FeedDetailImageHandler(FeedDetailImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 弹出键盘并聚焦评论输入框
            case 1000:
                KeyboardUtils.showKeyboard(activity.commentEditText, activity);
                activity.commentEditText.requestFocus();
                activity.commentEditText.setCursorVisible(true);
                break;

            default:
                break;
        }
    }
}
