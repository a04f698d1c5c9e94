// Stand-in for CircularReveal's SupportAnimator: wraps the platform Animator that ViewAnimationUtils makes.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.Interpolator;

public class SupportAnimator {

	public interface AnimatorListener {
		void onAnimationStart();

		void onAnimationEnd();

		void onAnimationCancel();

		void onAnimationRepeat();
	}

	/**
	 * This is always a platform Animator, which needs API 21; the library's SupportAnimator is
	 * abstract and also has a pre-Lollipop implementation.
	 */
	private final Animator animator;

	SupportAnimator(Animator animator) {
		this.animator = animator;
	}

	public void setInterpolator(Interpolator interpolator) {
		animator.setInterpolator(interpolator);
	}

	public void setDuration(int duration) {
		animator.setDuration(duration);
	}

	public void addListener(final AnimatorListener listener) {
		if (listener == null) {
			return;
		}
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator a) {
				listener.onAnimationStart();
			}

			@Override
			public void onAnimationEnd(Animator a) {
				listener.onAnimationEnd();
			}

			@Override
			public void onAnimationCancel(Animator a) {
				listener.onAnimationCancel();
			}

			@Override
			public void onAnimationRepeat(Animator a) {
				listener.onAnimationRepeat();
			}
		});
	}

	public void start() {
		animator.start();
	}
}
