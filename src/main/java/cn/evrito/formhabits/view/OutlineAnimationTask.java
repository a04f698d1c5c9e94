package cn.evrito.formhabits.view;

import android.view.animation.AnimationUtils;

/**
 * Fades the container's outline from 1 to 0 over the animation duration, one frame at a time,
 * and stops the container when the fade is over.
 */
class OutlineAnimationTask implements Runnable {
    private static final long ANIMATION_DURATION = 500;
    private static final long FRAME_DURATION = 1000 / 60;

    final OutlineContainer container;

    OutlineAnimationTask(OutlineContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        long elapsed = AnimationUtils.currentAnimationTimeMillis() - container.startTime;
        if (elapsed >= ANIMATION_DURATION) {
            container.outlineAlpha = 0.0f;
            container.invalidate();
            container.stop();
            return;
        }
        container.outlineAlpha = container.interpolator.getInterpolation(1.0f - elapsed / (float) ANIMATION_DURATION);
        container.invalidate();
        container.postDelayed(this, FRAME_DURATION);
    }
}
