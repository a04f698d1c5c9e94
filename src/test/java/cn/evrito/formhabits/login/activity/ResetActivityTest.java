/*
 * Tests the password reset that LoginActivity opens from its forgot-password link. sendCode builds
 * a ResetActivity, types a phone and asks the test server for a code, which TestApp.smsCode reads
 * back. fill then types phone, code and new password and submits. A good reset finishes with
 * result 2000. Feeding that result back into the log-in screen logs the user in, after which the
 * old password gets status 2003. Bad phones, codes and passwords are each refused with a toast
 * while the screen stays open.
 */
package cn.evrito.formhabits.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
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

/** Reset the password from the log-in screen, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ResetActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Always types all three fields before clicking. Each check below changes one field and keeps
     * the others valid, so exactly one check fails at a time.
     */
    private static void fill(ResetActivity reset, String phone, String code, String password) {
        type(reset, R.id.edt_user_phone, phone);
        type(reset, R.id.edt_verify_code, code);
        type(reset, R.id.edt_user_password, password);
        reset.findViewById(R.id.btn_resetpwd).performClick();
    }

    private static ResetActivity sendCode(String phone) {
        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class).setup().get();
        type(reset, R.id.edt_user_phone, phone);
        reset.findViewById(R.id.tv_send_verify_code).performClick();
        return reset;
    }

    /**
     * Signs up a user and then clears the kept data, so the screens start logged out while the
     * account stays on the server.
     */
    private static UserInfo loggedOutUser(String password) {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = TestApp.signUp(other, password);
        CommonUtils.clearUserData(other);
        return user;
    }

    @Test
    public void theNewPasswordIsSetAndTheLogInScreenLogsInWithIt() {
        UserInfo user = loggedOutUser("secret1");
        String phone = user.getUserPhoneNum();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Intent toReset = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetActivity.class.getName(), toReset.getComponent().getClassName());

        ResetActivity reset = sendCode(phone);
        assertEquals("重置密码", ((Button) reset.findViewById(R.id.btn_resetpwd)).getText().toString());
        // Sending the code is asynchronous. The code must exist on the server and the success
        // toast must be shown before the form is filled.
        TestApp.waitUntil(() -> TestApp.smsCode(phone) != null
                && "验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        fill(reset, phone, TestApp.smsCode(phone), "newpass1");
        TestApp.waitUntil(reset::isFinishing);
        assertEquals(2000, shadowOf(reset).getResultCode());

        // Robolectric does not pass results between activities built separately. So the reset
        // screen's result code and intent are handed to the log-in screen by hand, and the log-in
        // screen must then finish and open MainActivity.
        shadowOf(login).receiveResult(toReset, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        TestApp.waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.getUserId(), AppPrefs.getUid(login));
        // The old password now gets 2003, where a successful log-in elsewhere in these tests gets
        // 1000.
        assertEquals(2003, TestApp.call((api, cb) -> api.loginUser(cb, phone, CommonUtils.doubleMd5("secret1")), login).getResultStatus());
    }

    @Test
    public void theScreensChecksRefuseBadInput() {
        // Four digits fail the local check, and its toast text is the app's own string resource.
        ResetActivity invalid = sendCode("1234");
        assertEquals(invalid.getString(R.string.register_invalid_phone_number), ShadowToast.getTextOfLatestToast());
        // An unregistered phone is refused by the server, so the test waits for that toast.
        sendCode(TestApp.newPhone());
        TestApp.waitUntil(() -> "手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));

        String phone = loggedOutUser("secret1").getUserPhoneNum();
        ResetActivity reset = sendCode(phone);
        TestApp.waitUntil(() -> TestApp.smsCode(phone) != null
                && "验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        String code = TestApp.smsCode(phone);
        fill(reset, "", code, "newpass1");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        fill(reset, "1381234567", code, "newpass1");
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        fill(reset, phone, "", "newpass1");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A six-digit code chosen so it differs from the one sent, the same choice
        // RegisterActivityTest makes.
        fill(reset, phone, code.equals("000000") ? "000001" : "000000", "newpass1");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        fill(reset, phone, code, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        fill(reset, phone, code, "12345");
        assertEquals("密码长度为6-20位", ShadowToast.getTextOfLatestToast());
        // None of the refused submissions may finish the screen.
        assertFalse(reset.isFinishing());
    }
}
