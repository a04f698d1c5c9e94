/*
 * Click handler that closes the feed detail screen after setting result code 20002 for the screen
 * that started it.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final FeedDetailActivity activity;
    BackClickListener2(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity. setResult(20002);
       activity. finish();
    }
}
