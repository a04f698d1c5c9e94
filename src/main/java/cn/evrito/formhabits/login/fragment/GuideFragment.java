/*
 * Draws one page of an animated guide. onCreate reads the page index from the arguments,
 * onCreateView inflates the layout shared by all pages, and onViewCreated picks that page's image
 * and title, shows its extra views and starts looping property animations on them through one
 * AnimatorSet. Indices 0 to 3 each build their own scene; any other index leaves the layout as
 * inflated and the set never started. hideNoteIcon and showNoteIcon need onCreateView to have set
 * rootLayout.
 */
package cn.evrito.formhabits.login.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseFragment;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;

public class GuideFragment extends BaseFragment {
	private int guideIndex = 0;
	RelativeLayout rootLayout;
	ImageView guideImage;
	/**
	 * A single set serves the whole fragment, so onViewCreated adds one page's animators to it and
	 * starts it once.
	 */
	private AnimatorSet animatorSet = new AnimatorSet();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads which guide page this fragment shows from its arguments
		guideIndex = getArguments().getInt("KEY_GUIDE_FRAG_INDEX");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootLayout = (RelativeLayout) inflater.inflate(
				R.layout.frag_guide, container, false);
		guideImage = (ImageView) rootLayout
				.findViewById(R.id.iv_guide_image);
		return rootLayout;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		TextView guideTitle = (TextView) rootLayout.findViewById(R.id.tv_guide_title);
		// Each case only shows views that the layout keeps hidden, so views for other pages stay
		// out of sight.
		switch (guideIndex) {
		case 0:
			guideImage.setImageResource(R.drawable.default_1);
			ImageView iv_sun = (ImageView) rootLayout.findViewById(R.id.iv_sun);
			ImageView iv_cloud = (ImageView) rootLayout.findViewById(R.id.iv_cloud);
			iv_sun.setVisibility(View.VISIBLE);
			iv_cloud.setVisibility(View.VISIBLE);
			// This one holder is shared by the sun and the cloud, so both fade from 0.9 to full
			// opacity together.
			PropertyValuesHolder pvAlpha = PropertyValuesHolder.ofFloat(
					"alpha", 0.9f, 1f);
			PropertyValuesHolder pvSunTranslationY = PropertyValuesHolder
					.ofFloat("translationY", 0, -350f);
 
			ObjectAnimator iv_sun_animator = ObjectAnimator.ofPropertyValuesHolder(
					iv_sun, pvAlpha, pvSunTranslationY);
			iv_sun_animator.setDuration(2000);
			// The values 0, -300, 0 drift the cloud 300 px left and back within each 4000 ms pass,
			// and REVERSE then plays that pass backwards.
			PropertyValuesHolder pvCloudTranslationX = PropertyValuesHolder
					.ofFloat("translationX", 0, -300, 0);
			ObjectAnimator iv_cloud_animator = ObjectAnimator
					.ofPropertyValuesHolder(iv_cloud, pvAlpha,
							pvCloudTranslationX);
			iv_cloud_animator.setDuration(4000);
			iv_cloud_animator.setRepeatMode(ValueAnimator.REVERSE);
			iv_cloud_animator.setRepeatCount(ValueAnimator.INFINITE);
			// The sun moves once, 350 px up over 2000 ms, while the cloud repeats forever, so the
			// set does not end by itself.
			animatorSet.play(iv_sun_animator).with(iv_cloud_animator);
			animatorSet.setStartDelay(300);
			animatorSet.start();
			
			break;
		case 1:
			guideTitle.setTextColor(getResources().getColor(R.color.common_color_white));
			guideTitle.setText("每天多读书,知识广广哒");
			guideImage.setImageResource(R.drawable.default_3);
			ImageView light = (ImageView) rootLayout.findViewById(R.id.iv_light);
			light.setVisibility(View.VISIBLE);
			// With REVERSE and INFINITE the light swings between -30 and 30 degrees, one sweep
			// each 1000 ms.
			PropertyValuesHolder pvRotation = PropertyValuesHolder
					.ofFloat("rotation", -30f, 30f);
			ObjectAnimator light_animator = ObjectAnimator.ofPropertyValuesHolder(
					light, pvRotation);
			light_animator.setDuration(1000);
			light_animator.setRepeatMode(ValueAnimator.REVERSE);
			light_animator.setRepeatCount(ValueAnimator.INFINITE);
			animatorSet.play(light_animator);
			animatorSet.setStartDelay(300);
			animatorSet.start();
			// Puts the pivot at the top centre, half the x212 dimension in pixels; integer
			// division turns 213 into 106. The pivot is set after start(), but the 300 ms start
			// delay means rotation begins later.
			light.setPivotX(getResources().getDimensionPixelOffset(R.dimen.x212)/2);
			light.setPivotY(0);
			break;
		case 2:
			guideTitle.setTextColor(getResources().getColor(R.color.common_color_white));
			guideTitle.setText("运动半小时,身体棒棒哒");
			guideImage.setImageResource(R.drawable.default_2);
			RelativeLayout rl_defalt_2 = (RelativeLayout) rootLayout.findViewById(R.id.rl_defalt_2);
			rl_defalt_2.setVisibility(View.VISIBLE);
			ImageView iv_left_leg = (ImageView) rl_defalt_2.findViewById(R.id.iv_left_leg);
			ImageView iv_right_leg = (ImageView) rl_defalt_2.findViewById(R.id.iv_right_leg);
			ImageView iv_boy = (ImageView) rl_defalt_2.findViewById(R.id.iv_boy);
			AccelerateDecelerateInterpolator acc = new AccelerateDecelerateInterpolator();
			// The boy and both legs share this 30-to-0 bounce, so they rise and fall together
			// every 800 ms.
			PropertyValuesHolder pvShakeTranslationY = PropertyValuesHolder
					.ofFloat("translationY", 30f, 0);
			ObjectAnimator boy_run = ObjectAnimator.ofPropertyValuesHolder(
					iv_boy, pvShakeTranslationY);
			boy_run.setRepeatMode(ValueAnimator.REVERSE);
			boy_run.setRepeatCount(ValueAnimator.INFINITE);
			boy_run.setInterpolator(acc);
			boy_run.setDuration(800);
			PropertyValuesHolder pvLeftLegRotationY = PropertyValuesHolder
					.ofFloat("rotation", -20f, 45f);
			ObjectAnimator left_leg_anim = ObjectAnimator.ofPropertyValuesHolder(iv_left_leg,pvLeftLegRotationY,pvShakeTranslationY);
			left_leg_anim.setDuration(800);
			left_leg_anim.setRepeatMode(ValueAnimator.REVERSE);
			left_leg_anim.setRepeatCount(ValueAnimator.INFINITE);
			left_leg_anim.setInterpolator(acc);
			int x500 = getResources().getDimensionPixelOffset(R.dimen.x500);
			int y427 = getResources().getDimensionPixelOffset(R.dimen.y427);
			// Both legs pivot at an eighth of the x500 and y427 dimensions; with 500 and 427 px
			// that is (62, 53) after integer division.
			iv_left_leg.setPivotX(x500/8);
			iv_left_leg.setPivotY(y427/8);
			PropertyValuesHolder pvRightLegRotationY = PropertyValuesHolder
					.ofFloat("rotation", 45f, -20f);
			ObjectAnimator right_leg_anim = ObjectAnimator.ofPropertyValuesHolder(iv_right_leg,pvRightLegRotationY,pvShakeTranslationY);
			right_leg_anim.setDuration(800);
			right_leg_anim.setRepeatMode(ValueAnimator.REVERSE);
			right_leg_anim.setRepeatCount(ValueAnimator.INFINITE);
			right_leg_anim.setInterpolator(acc);
			iv_right_leg.setPivotX(x500/8);
			iv_right_leg.setPivotY(y427/8);
			animatorSet.play(left_leg_anim).with(boy_run).with(right_leg_anim);
			animatorSet.setStartDelay(1000);
			animatorSet.start();
			break;
		case 3:
			guideTitle.setTextColor(getResources().getColor(R.color.common_color_white));
			guideTitle.setText("才艺两刻钟,气质赞赞哒");
			guideImage.setImageResource(R.drawable.default_4);
			ImageView note = (ImageView) rootLayout.findViewById(R.id.iv_note);
			note.setVisibility(View.VISIBLE);
			ImageView note2 = (ImageView) rootLayout.findViewById(R.id.iv_note2);
			note2.setVisibility(View.VISIBLE);
			LinearLayout man = (LinearLayout) rootLayout.findViewById(R.id.ll_default_4_man);
			man.setVisibility(View.VISIBLE);
			LinearInterpolator linearInterpolator = new LinearInterpolator();
			// Note moves from one screen width off the left edge to its place, and note2 from its
			// place to one width right. With RESTART each jumps back every 1500 ms, which gives a
			// steady scroll. AppConfig.screenWidth must be set first; at 0 neither note moves.
			PropertyValuesHolder pvNotelTranslationX = PropertyValuesHolder
					.ofFloat("translationX", -AppConfig.screenWidth, 0);
			ObjectAnimator note_move = ObjectAnimator.ofPropertyValuesHolder(
					note, pvNotelTranslationX);
			note_move.setDuration(1500);
			note_move.setInterpolator(linearInterpolator);
			note_move.setRepeatMode(ValueAnimator.RESTART);
			note_move.setRepeatCount(ValueAnimator.INFINITE);
			PropertyValuesHolder pvNote1TranslationX = PropertyValuesHolder
					.ofFloat("translationX", 0, AppConfig.screenWidth);
			ObjectAnimator note_move_1 = ObjectAnimator.ofPropertyValuesHolder(
					note2, pvNote1TranslationX);
			note_move_1.setDuration(1500);
			note_move_1.setInterpolator(linearInterpolator);
			note_move_1.setRepeatMode(ValueAnimator.RESTART);
			note_move_1.setRepeatCount(ValueAnimator.INFINITE);
			animatorSet.play(note_move).with(note_move_1);
			animatorSet.setStartDelay(1000);
			animatorSet.start();
			break;
		}

	}
	/**
	 * Only iv_note is toggled here, never iv_note2. rootLayout must already exist, so this works
	 * only after onCreateView.
	 */
	public void hideNoteIcon(){
		rootLayout.findViewById(R.id.iv_note).setVisibility(View.GONE);
	}
	public void showNoteIcon(){
		rootLayout.findViewById(R.id.iv_note).setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * Returns the set started in onViewCreated. Its child animators repeat forever, so it keeps
	 * running until it is cancelled or ended.
	 */
	public AnimatorSet getAnimatorSet(){
		return animatorSet;
	}
}
