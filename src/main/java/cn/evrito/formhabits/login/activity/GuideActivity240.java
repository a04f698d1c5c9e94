/*
 * Entry screen with a four-page guide. With no stored user id it logs a welcome analytics step and
 * builds four page-indicator dots. It also wires the register and login buttons and a pager with a
 * page-change listener, then starts the splash fade at once. With a stored id it opens any screen
 * named by a push message and posts message 0 to Guide240Handler after 500 ms. initFragments
 * creates four GuideFragment pages, each told its index through "KEY_GUIDE_FRAG_INDEX".
 */
package cn.evrito.formhabits.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.login.fragment.GuideFragment;
import cn.evrito.formhabits.mine.activity.MessageDetailActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.NetworkUtils;
import cn.evrito.formhabits.view.JazzyViewPager;

import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.Map;

public class GuideActivity240 extends BaseActivity {

    private Handler handler = new Guide240Handler(this);
    ArrayList<GuideFragment> fragments;
    private Guide240PagerAdapter pagerAdapter;
    JazzyViewPager viewPager;
    ArrayList<View> dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_bg_holder).setVisibility(View.GONE);
        setMainBody(R.layout.activity_guide);

        if (TextUtils.isEmpty(AppPrefs.getUid(this))) {
            AnalyticsEvents.trackWelcomeStep1(this);
            initViews();
            // The fade starts immediately and has no listener attached, so nothing is notified
            // when it ends.
            startSplashAnimation();
        } else {
            handlePushMessage();
            // Message 0 fires after 500 ms; its handling lives in Guide240Handler, which holds
            // this activity.
            handler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Fades the splash layout's alpha from 1 to 0 over 1500 ms.
     */
    private void startSplashAnimation() {
        com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
        RelativeLayout rlSplash = (RelativeLayout) findViewById(R.id.rl_splash);
        com.nineoldandroids.animation.ObjectAnimator anim1 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(
                rlSplash, com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        anim1.setDuration(1500);
        animSet.play(anim1);
        animSet.start();
    }

    private void handlePushMessage() {
        if (getIntent() != null && getIntent().hasExtra("key_message")) {
            NetworkUtils.setFromPush(true);
            MiPushMessage message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
            com.lidroid.xutils.util.LogUtils.d(">> MipushExtra " + message.getExtra());
            Map<String, String> extraMap = message.getExtra();
            // The "operation" extra picks the target. addFollow opens the message screen with no
            // data; postComment and thumbsUpFeed pass a FeedInfoRes with only the feedId set.
            // Other values open nothing.
            String key = extraMap.get("operation").toString();
            if (key.equals("addFollow")) {
                startActivity(MessageDetailActivity.class);
            } else if (key.equals("postComment")) {
                FeedInfoRes feedInfo = new FeedInfoRes();
                feedInfo.setFeedId(extraMap.get("feedId"));
                startActivityWithExtra(MessageDetailActivity.class, "feed_detail", feedInfo, -1);
            } else if (key.equals("thumbsUpFeed")) {
                FeedInfoRes feedInfo = new FeedInfoRes();
                feedInfo.setFeedId(extraMap.get("feedId"));
                startActivityWithExtra(MessageDetailActivity.class, "feed_detail", feedInfo, -1);
            }
        }
    }

    private void initViews() {
        dots = new ArrayList<>();
        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        // Clearing the container first keeps repeated calls from stacking extra dots.
        dotLayout.removeAllViews();
        // Creates four dots, one per guide page. Each is 15 by 15 with 5 on either side, and these
        // values go into LayoutParams as raw pixels.
        for (int i = 0; i < 4; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            layoutParams.width = 15;
            layoutParams.height = 15;
            dotLayout.addView(imageView, layoutParams);
            dots.add(imageView);
            // The inner loop sets the same background on the newest dot each pass. At i = 0 the
            // first dot gets dot_focus; each later i sets dots[i] to dot_blur. Only the first page
            // starts highlighted.
            for (int j = 0; j < dots.size(); j++) {
                if (i == 0) {
                    dots.get(0).setBackgroundResource(R.mipmap.dot_focus);
                } else {
                    dots.get(i).setBackgroundResource(R.mipmap.dot_blur);
                }
            }
        }

        Button resetPwdButton = (Button) findViewById(R.id.btn_resetpwd);
        resetPwdButton.setOnClickListener(new Guide240RegisterClickListener(this));
        Button loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new Guide240LoginClickListener(this));

        viewPager = (JazzyViewPager) findViewById(R.id.jazzy_pager);
        // Page changes go to Guide240PageChangeListener, which is constructed with this activity.
        viewPager.setOnPageChangeListener(new Guide240PageChangeListener(this));
        setupPager(JazzyViewPager.TransitionEffect.Standard);
    }

    private void setupPager(JazzyViewPager.TransitionEffect effect) {
        viewPager.setTransitionEffect(effect);
        pagerAdapter = new Guide240PagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With four pages, an offscreen limit of 4 keeps every guide page alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(4);
    }

    final void initFragments() {
        fragments = new ArrayList<>();
        // Indexes 0 to 3 go into each fragment's arguments, one page per indicator dot.
        for (int i = 0; i < 4; i++) {
            GuideFragment fragment1 = new GuideFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("KEY_GUIDE_FRAG_INDEX", i);
            fragment1.setArguments(bundle);

            fragments.add(fragment1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1200 or 1100 result for request code 1001 finishes this screen too, so Back does not
        // land on the guide.
        if (requestCode == 1001) {
            if (resultCode == 1200 || resultCode == 1100) {
                finish();
            }
        }
    }

}
