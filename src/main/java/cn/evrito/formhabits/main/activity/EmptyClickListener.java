/*
 * Click handler that does nothing. Set on the guide overlay's root, it makes the overlay consume
 * taps instead of passing them to the views beneath.
 */
package cn.evrito.formhabits.main.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final MainActivity activity;

    EmptyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
