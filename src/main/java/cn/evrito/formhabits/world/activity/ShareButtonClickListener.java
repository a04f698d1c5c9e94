/*
 * Forwards a tap to shareIcon through performClick, so this button runs the same listener as that
 * icon.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class ShareButtonClickListener implements View.OnClickListener {
    final FeedDetailActivity activity;

    ShareButtonClickListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareIcon.performClick();
    }
}
