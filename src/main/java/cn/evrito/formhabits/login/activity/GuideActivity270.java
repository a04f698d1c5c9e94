/*
 * Decides at launch between the first-run guide and a push-driven handoff. With no stored uid it
 * builds the three-page guide and fades the splash out. Otherwise it routes any push message to
 * the message detail screen and posts message 2001 to its handler after 500 ms. The pager adapter,
 * page listener, login click listener, fade listener and handler are separate classes built with
 * this activity. A result with request 1001 and result 1200 or 1100 closes the guide.
 */
package cn.evrito.formhabits.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.c.LoginStateStore;
import cn.evrito.formhabits.login.fragment.GuideFragment;
import cn.evrito.formhabits.mine.activity.MessageDetailActivity;
import cn.evrito.formhabits.view.JazzyViewPager;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.Map;

public class GuideActivity270 extends BaseActivity {
    JazzyViewPager viewPager;
    private GuidePagerAdapter adapter;
    ImageView centerImage;
    ImageView loginButton;

    ArrayList<GuideFragment> fragments;
    ArrayList<View> dots;
    private Handler handler = new GuideHandler(this);

    /**
     * Shared by fadeOutView so a new fade can cancel one still running; fadeOutSplash uses its own
     * local set and never touches this one.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.iv_bg_holder).setVisibility(View.GONE);
        setMainBody(R.layout.activity_guide);

        String userToken = AppPrefs.getUid(this);

        // An empty uid (null or "") means no signed-in user, so the guide is built; with a stored
        // uid, initViews never runs and viewPager and the other view fields stay null.
        if (TextUtils.isEmpty(userToken)) {
            AnalyticsEvents.trackWelcomeStep1(this);
            initViews();
            fadeOutSplash();
        } else {
            // Push routing runs first, so a detail screen can be started before the delayed 2001
            // message reaches the handler.
            handlePushMessage();
            handler.sendEmptyMessageDelayed(2001, 500);
        }
    }

    private void fadeOutSplash() {
        AnimatorSet animatorSet = new AnimatorSet();
        RelativeLayout splashView = (RelativeLayout) findViewById(R.id.rl_splash);
        // Fades the splash overlay from opaque to transparent over 1.5 s, revealing the guide; its
        // visibility is not changed afterwards.
        ObjectAnimator splashAnimator = ObjectAnimator.ofPropertyValuesHolder(splashView, PropertyValuesHolder.ofFloat("alpha", 1, 0));
        splashAnimator.setDuration(1500);
        animatorSet.play(splashAnimator);
        animatorSet.start();
    }

    /**
     * 处理用户点击推送消息启动的 处理
     */
    private void handlePushMessage() {
        if (getIntent() != null && getIntent().hasExtra("key_message")) {
            // The launched-by-push flag is set before routing, so it holds even when the operation
            // matches no branch.
            LoginStateStore.setLaunchedByPush(true);
            MiPushMessage message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
            com.lidroid.xutils.util.LogUtils.d(">> MipushExtra " + message.getExtra());

            Map<String, String> extra = message.getExtra();
            // String.valueOf turns a missing operation into the text "null", which matches no
            // branch. For example, an extra with only feedId starts nothing.
            String operation = String.valueOf(extra.get("operation"));
            if (operation.equals("addFollow")) {
                startActivity(MessageDetailActivity.class);
            } else if (operation.equals("postComment")) {
                // Comment and thumbs-up pushes both open the detail screen with a FeedInfoRes
                // holding only the feedId, under key feed_detail with request code -1.
                FeedInfoRes feedInfo = new FeedInfoRes();
                feedInfo.setFeedId(extra.get("feedId"));
                startActivityWithExtra(MessageDetailActivity.class, "feed_detail", feedInfo, -1);
            } else if (operation.equals("thumbsUpFeed")) {
                FeedInfoRes feedInfo = new FeedInfoRes();
                feedInfo.setFeedId(extra.get("feedId"));
                startActivityWithExtra(MessageDetailActivity.class, "feed_detail", feedInfo, -1);
            }
        }
    }

    private void initViews() {
        dots = new ArrayList<>();
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        // Clearing first keeps the row at exactly three dots even if initViews runs again.
        dotLayout.removeAllViews();

        for (int k = 0; k < 3; k++) {
            ImageView dotView = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each dot is x15 square with x5 on each side, so neighbouring dots sit twice x5
            // apart.
            lp.leftMargin = lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.x5);
            lp.width = lp.height = getResources().getDimensionPixelOffset(R.dimen.x15);
            dotView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (k == 0) {
                dotView.setBackgroundResource(R.mipmap.icon_riliquan2_);
            } else {
                dotView.setBackgroundResource(R.mipmap.icon_riliquan1_);
            }
            dotLayout.addView(dotView, lp);
            dots.add(dotView);
        }

        viewPager = (JazzyViewPager) findViewById(R.id.jazzy_pager);
        viewPager.setOnPageChangeListener(new GuidePageListener(this));
        setupViewPager(JazzyViewPager.TransitionEffect.Standard);

        centerImage = (ImageView) findViewById(R.id.iv_center_img);
        loginButton = (ImageView) findViewById(R.id.iv_login);
        loginButton.setOnClickListener(new GuideLoginClickListener(this));
    }

    private void fadeOutView(final View view, final int index) {
        // Cancelling first stops an earlier fade part-way, so only the newest view keeps
        // animating.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        // Alpha drops to 0.1, not 0, over 300 ms; FadeOutListener receives the page index and view
        // for the animation's events.
        ObjectAnimator centerFadeInAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 1, 0.1f));
        centerFadeInAnimator.setDuration(300);
        centerFadeInAnimator.addListener(new FadeOutListener(this, index, view));

        animatorSet.play(centerFadeInAnimator);
        animatorSet.start();
    }

    private void setupViewPager(JazzyViewPager.TransitionEffect effect) {
        viewPager.setTransitionEffect(effect);
        adapter = new GuidePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 4 exceeds the three guide pages, so every page stays attached once created.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Replaces any earlier list with three GuideFragments whose KEY_GUIDE_FRAG_INDEX is 0, 1 and
     * 2, matching the three dots.
     */
    final void initFragments() {
        fragments = new ArrayList<>();
        for (int k = 0; k < 3; k++) {
            GuideFragment frag = new GuideFragment();
            Bundle args = new Bundle();
            args.putInt("KEY_GUIDE_FRAG_INDEX", k);
            frag.setArguments(args);
            fragments.add(frag);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1001 with result 1200 or 1100 closes the guide; any other pair, such as
        // RESULT_CANCELED (0), leaves it open.
        if (requestCode == 1001 && (resultCode == 1200 || resultCode == 1100)) {
            finish();
        }
    }
}
