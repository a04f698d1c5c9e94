/*
 * Dismisses the inline comment box without sending. It hides the input row, shows the adapter's
 * pending view again if one exists, hides the keyboard and resets the hint. These are the same
 * steps the send listener takes after a successful send.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;
import android.widget.LinearLayout;

import cn.evrito.formhabits.util.KeyboardUtils;

class HideInputClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final LinearLayout inputLayout;

    HideInputClickListener(FeedAdapter feedAdapter, LinearLayout linearLayout) {
        this.adapter = feedAdapter;
        this.inputLayout = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.inputLayout.setVisibility(8);
        if (this.adapter.getPendingView() != null) {
            this.adapter.getPendingView().setVisibility(0);
        }
        KeyboardUtils.hideKeyboard(this.adapter.commentEditText, this.adapter.activity);
        this.adapter.commentEditText.setHint("说点什么吧...");
    }
}
