/*
 * Back button handler for the image feed detail page: it sets a result code and then closes the
 * page.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
        final FeedDetailImageActivity activity;

        BackClickListener(FeedDetailImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The result has to be set before finish so the calling activity receives it; the code
            // 20002 is passed on as is.
            activity.setResult(20002);
            activity.finish();
        }
    }
