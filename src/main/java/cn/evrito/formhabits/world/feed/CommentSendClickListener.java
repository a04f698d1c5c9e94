/*
 * Handles the send button of the inline comment box. Blank input gets a toast and stops there.
 * Otherwise it passes the feed item, the adapter's shared comment EditText and the position to
 * sendComment. It then collapses the input row, shows the adapter's pending view again, hides the
 * keyboard and resets the hint.
 */
package cn.evrito.formhabits.world.feed;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.util.KeyboardUtils;

class CommentSendClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedInfoRes feedInfo;
    final int position;
    final LinearLayout inputLayout;

    CommentSendClickListener(FeedAdapter feedAdapter, FeedInfoRes feedInfoRes, int i, LinearLayout linearLayout) {
        this.adapter = feedAdapter;
        this.feedInfo = feedInfoRes;
        this.position = i;
        this.inputLayout = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Trimming makes input of only spaces count as empty, so nothing is sent.
        if (TextUtils.isEmpty(this.adapter.commentEditText.getText().toString().trim())) {
            this.adapter.showToast("至少说点什么吧");
            return;
        }
        this.adapter.sendComment(this.feedInfo, this.adapter.commentEditText, this.position);
        // 8 is View.GONE, and the 0 below is View.VISIBLE.
        this.inputLayout.setVisibility(8);
        if (this.adapter.getPendingView() != null) {
            this.adapter.getPendingView().setVisibility(0);
        }
        KeyboardUtils.hideKeyboard(this.adapter.commentEditText, this.adapter.activity);
        this.adapter.commentEditText.setHint("说点什么吧...");
    }
}
