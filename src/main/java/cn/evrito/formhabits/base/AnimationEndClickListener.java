/*
 * Animator listener that clicks the stored TextView when an animation ends, so that view's own
 * click handler runs once the animation has played out. The start, cancel and repeat callbacks do
 * nothing.
 */
package cn.evrito.formhabits.base;

import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class AnimationEndClickListener implements AnimatorListener {
    final BaseFragment fragment;
    final TextView view;

    AnimationEndClickListener(BaseFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
    }

    /**
     * performClick runs the TextView's listener as if it were tapped.
     */
    public void onAnimationEnd(Animator animation) {
        this.view.performClick();
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
