/*
 * Chains the sign-in effect: when the background animation ends, the sign background is hidden and
 * the sign view is shown with a drop-in popup animation.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.evrito.formhabits.R;

class AnimationEndListener implements Animation.AnimationListener {

    final HabitFrag fragment;

    AnimationEndListener(HabitFrag  frag) { this.fragment = frag; }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.signBackground.setVisibility(View.GONE);
        this.fragment.signView.setVisibility(View.VISIBLE);
        // The animation is loaded with the fragment's activity as context, so that field must be
        // set by the time the first animation ends.
        Animation view_anim = AnimationUtils.loadAnimation(this.fragment.activity,
                R.anim.popup_enter_down);
        this.fragment.signView.setAnimation(view_anim);
        this.fragment.signView.startAnimation(view_anim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
