package cn.evrito.formhabits.view;

import android.view.animation.Interpolator;

/**
 * Quintic ease-out used for the outline fade: t - 1, raised to the fifth power, plus 1.
 */
class OutlineInterpolator implements Interpolator {
    final OutlineContainer container;

    OutlineInterpolator(OutlineContainer container) {
        this.container = container;
    }

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
