/*
 * Forwards a tap to zanIcon through performClick, so this button runs the same listener as that
 * icon.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class PraiseButtonClickListener implements View.OnClickListener {
    final FeedDetailActivity activity;

    PraiseButtonClickListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.zanIcon.performClick();
    }
}
