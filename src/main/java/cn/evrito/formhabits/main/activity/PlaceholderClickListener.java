/*
 * Click handler with no action, given to the title bar for the empty text slot while the habit
 * list is in edit mode.
 */
package cn.evrito.formhabits.main.activity;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
    final MainActivity activity;

    PlaceholderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // empty placeholder
    }

}
