/*
 * Click listener that does nothing; the adapter argument is accepted and ignored.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    EmptyClickListener(FeedAdapter feedAdapter) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
