/*
 * Animator listener that clicks the stored TextView once an animation ends, so the view's click
 * handler runs after the animation finishes. Start, cancel and repeat events are ignored.
 */
package cn.evrito.formhabits.base;

import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class TextViewAnimationClickListener implements AnimatorListener {
    final BaseActivity activity;
    final TextView view;

    TextViewAnimationClickListener(BaseActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        // performClick runs the TextView's own listener exactly as a tap would.
        this.view.performClick();
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
