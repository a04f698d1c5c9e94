/*
 * Exercises LoginActivity against the test server. A user made with TestApp.signUp has its kept
 * data cleared, so the screen starts logged out. typeAndLogIn then builds a new screen, fills both
 * fields and clicks log in. With the right password the screen must finish with result 1100, open
 * MainActivity and keep a uid and a session the server accepts. With a wrong password the screen
 * stays open and keeps no uid, and empty fields are refused with a toast before any screen starts.
 */
package cn.evrito.formhabits.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

/** Log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    /**
     * Builds a new screen on each call, so each attempt starts with empty fields and its own queue
     * of started intents.
     */
    private static LoginActivity typeAndLogIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_user_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_user_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void knownUserLogsInAndTheMainScreenOpens() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = TestApp.signUp(other, "secret1");
        CommonUtils.clearUserData(other);

        LoginActivity login = typeAndLogIn(user.getUserPhoneNum(), "secret1");
        // The log-in answer arrives asynchronously, and the screen finishing is the sign that the
        // success path ran.
        TestApp.waitUntil(login::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1100, shadowOf(login).getResultCode());
        assertEquals(user.getUserId(), AppPrefs.getUid(login));
        assertFalse(AppPrefs.getSessionId(login).isEmpty());
        // the kept session is the server's: a request that needs it is answered
        assertEquals(1000, TestApp.call((api, cb) -> api.getUserInfo(cb, user.getUserId(), "", user.getUserId()), login).getResultStatus());
    }

    @Test
    public void wrongPasswordShowsTheServersTipsAndEmptyFieldsAreRefusedBeforeSending() {
        // with no phone kept there is nothing to clear
        LoginActivity empty = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This runs before any sign-up, while no phone is kept, so the clear-all icon must stay
        // gone.
        assertEquals(View.GONE, empty.findViewById(R.id.iv_all_delete).getVisibility());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = TestApp.signUp(other, "secret1");
        CommonUtils.clearUserData(other);

        LoginActivity wrong = typeAndLogIn(user.getUserPhoneNum(), "secret2");
        // This tip comes back with the server's answer, so the test waits for it instead of
        // reading it at once.
        TestApp.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        assertEquals("", AppPrefs.getUid(wrong));

        // Resetting drops the earlier toast, so the checks below see only the toasts from the
        // empty-field checks.
        ShadowToast.reset();
        LoginActivity noPhone = typeAndLogIn("", "secret1");
        // The toast is read without waiting because the empty-field check shows it during the
        // click itself.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        LoginActivity noPassword = typeAndLogIn(user.getUserPhoneNum(), "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noPhone).getNextStartedActivity());
        assertNull(shadowOf(noPassword).getNextStartedActivity());
    }
}
