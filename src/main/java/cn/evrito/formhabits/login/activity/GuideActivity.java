/*
 * Entry screen that branches on whether a user id is stored. Without one it records a welcome
 * analytics step, posts message 1001 to GuideHandler after 500 ms, and wires the register and
 * login buttons and a fragment pager. With a stored id it first opens any screen named by a push
 * message, then posts 2001 instead. startSplashAnimation fades the splash layer out over 1.5 s and
 * notifies GuideAnimatorListener. When a screen started with request code 1001 returns 1200 or
 * 1100, this screen closes too.
 */
package cn.evrito.formhabits.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.mine.activity.MessageDetailActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.NetworkUtils;
import cn.evrito.formhabits.view.JazzyViewPager;
import cn.evrito.formhabits.world.fragment.RecFeedsFrag;

import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.Map;

public class GuideActivity extends BaseActivity {

    /**
     * GuideHandler receives this activity; what messages 1001 and 2001 do is defined in that
     * class.
     */
    private Handler handler = new GuideHandler(this);
    ArrayList<Fragment> fragments;
    private GuidePagerAdapter pagerAdapter;
    JazzyViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.activity_guide);
        if (TextUtils.isEmpty(AppPrefs.getUid(this))) {
            AnalyticsEvents.trackWelcomeStep1(this);
            handler.sendEmptyMessageDelayed(1001, 500);
            initViews();
        } else {
            handlePushMessage();
            handler.sendEmptyMessageDelayed(2001, 500);
        }
    }

    /**
     * Fades the splash layout's alpha from 1 to 0 over 1500 ms; the attached listener receives the
     * animator's start and end callbacks.
     */
    final void startSplashAnimation() {
        com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
        RelativeLayout rlSplash = (RelativeLayout) findViewById(R.id.rl_splash);
        com.nineoldandroids.animation.ObjectAnimator anim1 = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(
                rlSplash, com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        anim1.setDuration(1500);
        anim1.addListener(new GuideAnimatorListener(this));
        animSet.play(anim1);
        animSet.start();
    }

    private void handlePushMessage() {
        // Acts only on launches that carry a MiPushMessage under "key_message", and flags the
        // network layer as push-originated before opening anything.
        if (getIntent() != null && getIntent().hasExtra("key_message")) {
            NetworkUtils.setFromPush(true);
            MiPushMessage message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
            com.lidroid.xutils.util.LogUtils.d(">> MipushExtra " + message.getExtra());
            Map<String, String> extraMap = message.getExtra();
            // The "operation" extra picks the target. addFollow opens the message screen with no
            // data; postComment and thumbsUpFeed pass a FeedInfoRes holding only the feedId. Any
            // other value opens nothing.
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
        Button resetPwdButton = (Button) findViewById(R.id.btn_resetpwd);
        resetPwdButton.setOnClickListener(new GuideRegisterClickListener(this));
        Button loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new GuideLoginClickListener(this));

        viewPager = (JazzyViewPager) findViewById(R.id.jazzy_pager);
        setupPager(JazzyViewPager.TransitionEffect.Standard);
    }

    private void setupPager(JazzyViewPager.TransitionEffect effect) {
        viewPager.setTransitionEffect(effect);
        pagerAdapter = new GuidePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // on swipe.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Replaces any earlier list with a new one holding a single RecFeedsFrag page.
     */
    final void initFragments() {
        fragments = new ArrayList<>();
        RecFeedsFrag fragment1 = new RecFeedsFrag();
        fragments.add(fragment1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1200 or 1100 result for request code 1001 finishes this screen as well, so Back does
        // not return to the guide.
        if (requestCode == 1001) {
            if (resultCode == 1200 || resultCode == 1100) {
                finish();
            }
        }
    }

}
