/*
 * Click handler that opens the comment menu for the comment at a fixed position. It reads the
 * activity's current feedInfo at click time.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class PositionClickListener implements View.OnClickListener {


    final int position;
    final FeedDetailActivity activity;
    PositionClickListener(FeedDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.showCommentMenu(activity.feedInfo, position);
    }
}
