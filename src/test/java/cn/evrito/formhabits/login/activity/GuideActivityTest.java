/*
 * Covers the two branches GuideActivity takes on launch. When no user data is kept, it lists
 * recommended feeds from the test server. That list must include a feed just posted by a newly
 * signed-up user, and the screen's two buttons start the sign-up and log-in screens. When a uid is
 * kept in AppPrefs, the screen finishes and starts MainActivity.
 */
package cn.evrito.formhabits.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

/** The launcher: a guest browses the recommended feeds; a logged-in user goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @Test
    public void guestSeesTheFeedsTheServerHoldsAndItsButtonsOpenSignUpAndLogIn() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        // The post must succeed with status 1000 before the guide is built. Otherwise the feed
        // that the wait below looks for would not exist.
        assertEquals(1000, TestApp.postFeed(other, "10", "喝水第一天").getResultStatus());
        // Clearing the kept user data makes the guide treat the visitor as a guest, while the
        // posted feed stays on the server.
        CommonUtils.clearUserData(other);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Feeds arrive asynchronously, so the list is polled until a row of type FeedInfoRes
        // carries the posted content. The null check covers a list that is not found yet, and rows
        // of other types are skipped.
        TestApp.waitUntil(() -> {
            ListView feeds = (ListView) guide.findViewById(R.id.lv_rec_feeds);
            for (int i = 0; feeds != null && i < feeds.getCount(); i++) {
                Object row = feeds.getItemAtPosition(i);
                if (row instanceof FeedInfoRes && "喝水第一天".equals(((FeedInfoRes) row).getFeedContent())) {
                    return true;
                }
            }
            return false;
        });

        // On this screen the view with id btn_resetpwd is the button that opens RegisterActivity.
        guide.findViewById(R.id.btn_resetpwd).performClick();
        Intent register = shadowOf(guide).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        guide.findViewById(R.id.btn_login).performClick();
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void loggedInUserIsSentOnToTheMainScreen() {
        // Only a uid is kept, and no account is signed up for it. The redirect is therefore
        // decided from the kept uid alone.
        AppPrefs.setUid(RuntimeEnvironment.getApplication(), "1001");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TestApp.waitUntil(() -> guide.isFinishing());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
