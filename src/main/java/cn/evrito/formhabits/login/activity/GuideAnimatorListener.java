/*
 * Animation listener for GuideActivity that acts only when an animation ends: it hides the
 * iv_market_logo view. It ignores start, repeat and cancel.
 */
package cn.evrito.formhabits.login.activity;

import cn.evrito.formhabits.R;

import com.nineoldandroids.animation.Animator;

class GuideAnimatorListener
    implements Animator.AnimatorListener
{

    final GuideActivity activity;

    GuideAnimatorListener(GuideActivity guideactivity)
    {
        super();
        activity = guideactivity;
    }

    public void onAnimationCancel(Animator animator)
    {
    }

    public void onAnimationEnd(Animator animator)
    {
        // 8 is View.GONE, so the logo is hidden and also stops taking layout space.
        activity.findViewById(R.id.iv_market_logo).setVisibility(8);
    }

    public void onAnimationRepeat(Animator animator)
    {
    }

    public void onAnimationStart(Animator animator)
    {
    }
}
