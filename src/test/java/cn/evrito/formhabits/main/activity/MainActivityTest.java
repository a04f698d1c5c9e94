/*
 * Tests MainActivity against the test server, which setUp keeps in a field so a test can publish a
 * release. Each test first signs up through TestApp. The first test checks the upload-token fetch,
 * which tab opens which page, and the two-press exit. The second checks the first-run guide and
 * the habit refresh broadcast. The third checks that a newer release on the server brings up a
 * dialog, and that putting it off closes the screen.
 */
package cn.evrito.formhabits.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.habit.activity.AllHabitActivity;
import cn.evrito.formhabits.habit.fragment.HabitFragTest;
import cn.evrito.formhabits.util.AppPrefs;
import server.Server;

/** The main screen: the tabs switch the pages, the start fetches the upload token, back twice leaves. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept from setUp so a test can change the server's state, as the version test does with
     * release.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
    }

    @Test
    public void tabsSwitchPagesAndStartFetchesTheUploadToken() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        // Joins habit 10 straight on the server, so the habit page has an entry to list.
        TestApp.call((api, cb) -> api.joinHabit(cb, AppPrefs.getUid(other), "10"), other);
        // Emptying the kept token lets the wait below prove that starting the screen fetched a new
        // one.
        AppPrefs.setQnToken(other, "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitUntil(() -> !AppPrefs.getQnToken(main).isEmpty());
        TestApp.waitUntil(() -> HabitFragTest.listed(main, "喝水"));
        assertEquals(0, main.viewPager.getCurrentItem());

        // Tabs do not map to pages in layout order. The first tab opens page 1, the third tab page
        // 2, and the second tab page 0.
        main.findViewById(R.id.ll_first_tab).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        main.findViewById(R.id.rl_third_tab).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        main.findViewById(R.id.ll_second_tab).performClick();
        assertEquals(0, main.viewPager.getCurrentItem());

        // The first back press only shows a toast and must not finish the screen. The second
        // press, right after it, finishes it.
        main.onBackPressed();
        assertEquals("点击两次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        TestApp.waitUntil(main::isFinishing);
    }

    @Test
    public void firstRunGuideLeadsToAllHabitsAndRefreshBroadcastReloadsHabits() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        // The flag set to "1" makes the screen show its guide overlay when it starts.
        AppPrefs.setFirstPageApp(other, "1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View guide = main.findViewById(R.id.rl_guide);
        assertTrue(guide.isShown());
        main.findViewById(R.id.iv_guide_select).performClick();
        assertEquals(AllHabitActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After the guide's button is clicked, the guide's view must be gone from the hierarchy
        // and the flag reset to "0".
        assertNull(main.findViewById(R.id.rl_guide));
        assertEquals("0", AppPrefs.getFirstPageApp(main));
        TestApp.waitUntil(() -> cn.evrito.formhabits.util.CacheManager.get(main).get("getMyHabits") != null); // the first load's answer

        // Habit 15 is joined on the server after the first load, so only the refresh broadcast can
        // make it appear on the page.
        TestApp.call((api, cb) -> api.joinHabit(cb, AppPrefs.getUid(other), "15"), other);
        main.sendBroadcast(new Intent(AppConfig.actionRefreshHabit));
        TestApp.waitUntil(() -> HabitFragTest.listed(main, "早睡"));
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndAForcedOneClosesTheAppWhenPutOff() throws Exception {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        MainActivity current = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the version check has run against the server's current release, which must
        // bring up no dialog.
        TestApp.waitUntil(() -> current.appVersion != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // After this call on the test server, a newly built MainActivity must bring up the update
        // dialog.
        server.release(2, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Pressing the negative button must end with the screen finishing, which the wait below
        // checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.waitUntil(main::isFinishing);
    }
}
