/*
 * Checks the settings screen. Each item must start its screen, the terms item opens a web page,
 * and the rate item opens the store page for this package. Logging out asks for confirmation
 * before it clears the uid and the push alias and returns to GuideActivity. A second test checks
 * that the web page screen shows its no-page text for an empty or a file address.
 */
package cn.evrito.formhabits.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.base.WebViewActivity;
import cn.evrito.formhabits.login.activity.GuideActivity;
import cn.evrito.formhabits.login.activity.ProfileActivity;
import cn.evrito.formhabits.util.AppPrefs;

/** Settings: profile, binding, terms, about, rate, and logging out back to the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    /**
     * Returns the class name of the next activity the given one started; getNextStartedActivity
     * removes that intent from the queue, so each call sees the start after the previous one.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void itemsOpenTheirScreensAndLogOutReturnsAGuestToTheLauncher() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(host, "secret1");
        // The alias is set here so the log-out step has one to clear.
        MiPushClient.setAlias(host, AppPrefs.getUid(host), null);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_personprofile).performClick();
        assertEquals(ProfileActivity.class.getName(), next(settings));
        settings.findViewById(R.id.setting_binding).performClick();
        assertEquals(AccountbindingActivity.class.getName(), next(settings));
        settings.findViewById(R.id.setting_aboutus).performClick();
        assertEquals(AboutusActivity.class.getName(), next(settings));
        settings.findViewById(R.id.setting_userule).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        // The terms intent is started for real, to check that the page shows its title text.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertTrue(TestApp.visibleTexts(page).contains("用户协议"));
        settings.findViewById(R.id.setting_comeonme).performClick();
        // The rating item must open a market URI built from this package's name.
        assertEquals("market://details?id=" + settings.getPackageName(),
                shadowOf(settings).getNextStartedActivity().getDataString());
        assertTrue(TestApp.visibleTexts(Robolectric.buildActivity(AboutusActivity.class).setup().get()).contains("关于我们"));
        assertTrue(TestApp.visibleTexts(Robolectric.buildActivity(AccountbindingActivity.class).setup().get()).contains("帐号绑定"));

        settings.findViewById(R.id.setting_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel is clicked first and the uid must stay set, so nothing may be cleared without the
        // confirm button.
        dialog.findViewById(R.id.btn_del_false).performClick();
        assertEquals("取消", ((android.widget.TextView) dialog.findViewById(R.id.btn_del_false)).getText().toString());
        assertTrue(AppPrefs.getUid(settings).length() > 0);
        settings.findViewById(R.id.setting_exit).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Confirming must empty the uid, clear the alias and start the launcher; finishing the
        // settings screen may come after the click, hence the wait.
        dialog.findViewById(R.id.btn_del_true).performClick();
        assertEquals("", AppPrefs.getUid(settings));
        assertEquals(null, MiPushClient.alias);
        assertEquals(GuideActivity.class.getName(), next(settings));
        TestApp.waitUntil(settings::isFinishing);
    }

    @Test
    public void termsPageRefusesAnEmptyOrNonWebAddress() {
        // An empty address and a file address must both give the no-page text.
        for (String url : new String[]{"", "file:///etc/passwd"}) {
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                    new Intent().putExtra("show_url", url)).setup().get();
            assertTrue(TestApp.visibleTexts(page).contains("没有可显示的页面"));
        }
    }
}
