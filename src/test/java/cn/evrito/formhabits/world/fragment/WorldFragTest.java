/*
 * Robolectric tests that drive MainActivity's first tab against the test server started before
 * each test, with a second plain Activity acting as another client that signs up accounts and
 * posts feeds through TestApp. The first test fills MarketingHelper's static banner maps with an
 * uploaded photo, waits for the banner to show that 30-pixel-wide bitmap and checks that its click
 * starts WebViewActivity. It then posts one more feed and pulls the list down until that feed
 * appears. The second test opens the followed view while following nobody, checks that its button
 * starts AddFriendsActivity, then adds a follow and rebuilds MainActivity to find the author's
 * feed.
 */
package cn.evrito.formhabits.world.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.WebViewActivity;
import cn.evrito.formhabits.bean.FeedInfoSend;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.mine.activity.AddFriendsActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.view.ViewFlow;
import cn.evrito.formhabits.world.feed.FeedAdapterTest;

import com.lorvirex.MarketingHelper;

/** The world tab: recommended and latest feeds with the banner, followed feeds, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestApp.OkHttpPlatform.class, instrumentedPackages = "okhttp3.internal")
public class WorldFragTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @After
    public void tearDown() {
        // MarketingHelper's URL maps are static, so the banner entries one test puts in would
        // otherwise reach the next test.
        MarketingHelper.imageURLs.clear();
        MarketingHelper.webviewURLs.clear();
    }

    /** Posts a photo feed through the Qiniu path and returns the feed the server answers with. */
    public static JSONObject uploadPhoto(Activity activity, String content) {
        FeedInfoSend feed = new FeedInfoSend();
        feed.setUserId(AppPrefs.getUid(activity));
        feed.setHabitId("10");
        feed.setFeedContent(content);
        feed.setFeedImageId(TestApp.writePng(new File(activity.getCacheDir(), "banner.png"), 30, 20));
        // Only complete is overridden; the upload callback's onComplete default forwards to it,
        // and it stores the response's result object here.
        AtomicReference<JSONObject> key = new AtomicReference<JSONObject>();
        HabitApi.getInstance(activity).uploadFeedImage(feed, new cn.evrito.jianmailibrary.upload.UploadCallback() {
            @Override
            public void complete(String k, ResponseInfo info, JSONObject response) {
                key.set(response.optJSONObject("result"));
            }
        });
        // If the response has no result object, optJSONObject gives null, the reference stays
        // empty and this wait never succeeds.
        TestApp.waitUntil(() -> key.get() != null);
        return key.get();
    }

    /** Drags the list down from below its banner header, as a finger pulls to refresh. */
    static void pullDown(android.widget.ListView list) {
        // Events go to the list's parent so the layout that wraps the list sees the whole drag.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Starting 5 px below the first child keeps the down event off that child.
        float y0 = list.getChildAt(0).getBottom() + 5;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        // Seven moves at dy = 30, 90, 150, 210, 270, 330, 390, each 60 px and 60 ms apart, then
        // the up at +500 ms stays at 390 px.
        for (int dy = 30; dy <= 390; dy += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, x, y0 + dy, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y0 + 390, 0));
    }

    @Test
    public void latestFeedsWithTheBannerAndPullToRefresh() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        String image = uploadPhoto(other, "横幅的图").optString("feedImageId");
        // All four keys share the uploaded image and get distinct pages, so whichever slide is
        // selected, its click URL starts with imageHost + "page-", which the startsWith check
        // relies on.
        for (String key : new String[]{"517Z47M1", "K22ZV1U9", "NS9POWEM", "WI72NOS6"}) {
            MarketingHelper.imageURLs.put(key, AppConfig.imageHost + image);
            MarketingHelper.webviewURLs.put(key, AppConfig.imageHost + "page-" + key);
        }
        TestApp.postFeed(other, "10", "世界里的一条");
        // The second sign-up comes after the post, so the feed belongs to the first account.
        TestApp.signUp(other, "secret2");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_first_tab).performClick();
        TestApp.waitUntil(() -> FeedAdapterTest.row(main, "世界里的一条") != null);

        ViewFlow banner = (ViewFlow) main.findViewById(R.id.autoScrollViewPager);
        // Width 30 matches the 30 by 20 PNG from uploadPhoto, so the wait ends only once that
        // image has been decoded into the selected slide.
        TestApp.waitUntil(() -> banner.getSelectedView() instanceof ImageView
                && ((ImageView) banner.getSelectedView()).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) banner.getSelectedView()).getDrawable()).getBitmap().getWidth() == 30);
        banner.getSelectedView().performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("show_url").startsWith(AppConfig.imageHost + "page-"));

        // Posted after the list has loaded, so this row can only show up through the refresh.
        TestApp.postFeed(other, "15", "刷新后才有的");
        android.widget.ListView list = (android.widget.ListView) main.findViewById(R.id.lv_rec_feeds);
        // The pull starts from the top of the list, so the test scrolls back to position 0 and
        // waits for it first.
        list.setSelection(0);
        TestApp.waitUntil(() -> list.getFirstVisiblePosition() == 0);
        pullDown(list);
        TestApp.waitUntil(() -> FeedAdapterTest.row(main, "刷新后才有的") != null);
    }

    @Test
    public void followedFeedsAskToFollowSomeoneThenShowTheirFeeds() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo author = TestApp.signUp(other, "secret1");
        TestApp.postFeed(other, "10", "关注的人写的");
        UserInfo me = TestApp.signUp(other, "secret2");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_first_tab).performClick();
        // Clicking the title's right item reaches the followed view, which shows the empty text
        // while the account follows nobody.
        main.findViewById(R.id.tv_title_center_right).performClick();
        TestApp.waitUntil(() -> TestApp.visibleTexts(main).contains("你没有关注别人哦！"));
        main.findViewById(R.id.tv_empty_followed_btn).performClick();
        assertEquals(AddFriendsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The follow goes from me, the account signed up last, to author.
        TestApp.call((api, cb) -> api.addFollow(cb, me.getUserId(), author.getUserId()), other);
        // A new MainActivity is built so the followed list loads after the follow exists.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.ll_first_tab).performClick();
        again.findViewById(R.id.tv_title_center_right).performClick();
        // Unlike the earlier lookups, this one searches lv_followed_feeds only.
        TestApp.waitUntil(() -> FeedAdapterTest.row((android.widget.ListView) again.findViewById(R.id.lv_followed_feeds),
                "关注的人写的") != null);
    }
}
