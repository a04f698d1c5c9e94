/*
 * Title-bar tab handler that switches the world page back to its recommended sub-page 0.
 */
package cn.evrito.formhabits.main.activity;

import android.view.View;

class RecommendClickListener implements View.OnClickListener {
    final MainActivity activity;

    RecommendClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.selectTab(1, 0);

    }

}
