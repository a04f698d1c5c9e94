/*
 * Tests the two-screen sign-up against the test server. typeAndGoOn fills in phone and password on
 * RegisterActivity and clicks to go on. secondStep waits for the intent that screen starts and
 * builds RegisterSecondActivity from it, and submitCode enters a code there. The code the server
 * sent is read back with TestApp.smsCode. The right code makes an account, opens MainActivity and
 * sets the first-page and fun-test flags. Empty or wrong codes, bad first-step input and an
 * already registered phone are all refused.
 */
package cn.evrito.formhabits.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

/** Sign up in two steps: phone and password, then the verification code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    /**
     * Each call builds a new screen. On this screen btn_resetpwd is the button that goes on to the
     * next step.
     */
    private static RegisterActivity typeAndGoOn(String phone, String password) {
        RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.edt_user_phone)).setText(phone);
        ((EditText) first.findViewById(R.id.edt_user_password)).setText(password);
        first.findViewById(R.id.btn_resetpwd).performClick();
        return first;
    }

    private static RegisterSecondActivity secondStep(RegisterActivity first) {
        // Going on waits for the server, so the queue is peeked until an intent exists and only
        // then taken off. Taking it earlier would return null.
        TestApp.waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(RegisterSecondActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterSecondActivity.class, intent).setup().get();
    }

    private static void submitCode(RegisterSecondActivity second, String code) {
        ((EditText) second.findViewById(R.id.edt_verify_code)).setText(code);
        second.findViewById(R.id.btn_resetpwd).performClick();
    }

    @Test
    public void theCodeTheServerSentMakesTheAccountAndTheMainScreenOpens() {
        // The phone comes from TestApp.newPhone so that no account exists for it yet.
        String phone = TestApp.newPhone();
        RegisterSecondActivity second = secondStep(typeAndGoOn(phone, "secret1"));
        // The second screen must show the phone that step one passed in its intent.
        assertEquals(phone, ((android.widget.TextView) second.findViewById(R.id.register_phone)).getText().toString());

        submitCode(second, TestApp.smsCode(phone));
        TestApp.waitUntil(second::isFinishing);

        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Sign-up finishes with result 1200, where log-in in LoginActivityTest finishes with 1100.
        assertEquals(1200, shadowOf(second).getResultCode());
        assertFalse(AppPrefs.getUid(second).isEmpty());
        // Both flags set to "1" are what MainActivityTest and FunTestActivityTest use to get the
        // first-run guide and the fun test.
        assertEquals("1", AppPrefs.getFirstPageApp(second));
        assertEquals("1", AppPrefs.getFunTest(second));
        // the account logs in with the password typed in step one
        assertEquals(1000, TestApp.call((api, cb) -> api.loginUser(cb, phone, CommonUtils.doubleMd5("secret1")), second).getResultStatus());
    }

    @Test
    public void theFirstStepsChecksRefuseBeforeSending() {
        // Each call builds a new screen. These checks show their toast during the click, so it is
        // read without waiting.
        RegisterActivity first = typeAndGoOn("", "secret1");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits, which is one short of the eleven required.
        typeAndGoOn("1381234567", "secret1");
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        typeAndGoOn("13812345678", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Five characters, which is one below the six-character minimum.
        RegisterActivity shortPwd = typeAndGoOn("13812345678", "12345");
        assertEquals("密码长度为6-20位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
        assertNull(shadowOf(shortPwd).getNextStartedActivity());
    }

    @Test
    public void aWrongCodeIsRefusedAndARegisteredPhoneGetsItsDialog() {
        String phone = TestApp.newPhone();
        RegisterSecondActivity second = secondStep(typeAndGoOn(phone, "secret1"));
        submitCode(second, "");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code that cannot match the one sent: "000000", unless that exact code was sent,
        // in which case "000001".
        String wrong = TestApp.smsCode(phone).equals("000000") ? "000001" : "000000";
        submitCode(second, wrong);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code must leave the second screen open so the user can try again.
        assertFalse(second.isFinishing());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo known = TestApp.signUp(other, "secret1");
        CommonUtils.clearUserData(other);
        // For a phone that is already registered, step one answers with a dialog instead of the
        // second screen. The dialog's positive button then starts LoginActivity.
        RegisterActivity first = typeAndGoOn(known.getUserPhoneNum(), "secret1");
        TestApp.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("手机号已经注册", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent login = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
