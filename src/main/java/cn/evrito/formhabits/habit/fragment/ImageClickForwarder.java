/*
 * Forwards a click to the ImageView given at construction through performClick, so that view's own
 * click listener runs as if it were tapped.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;
import android.widget.ImageView;

class ImageClickForwarder implements View.OnClickListener {
    final HabitFrag fragment;
    final ImageView imageView;

    ImageClickForwarder(HabitFrag fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View photoImage) {
        imageView.performClick();
    }
}
