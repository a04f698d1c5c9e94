/*
 * Animator listener tied to an activity that calls performClick on the stored TextView when an
 * animation ends, deferring that view's click action until the animation is over.
 */
package cn.evrito.formhabits.base;

import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class TextViewAnimatorEndClickListener implements AnimatorListener {
    final BaseActivity activity;
    final TextView view;

    TextViewAnimatorEndClickListener(BaseActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        // The start, cancel and repeat callbacks are empty, so this end callback is the only one
        // that acts.
        this.view.performClick();
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
