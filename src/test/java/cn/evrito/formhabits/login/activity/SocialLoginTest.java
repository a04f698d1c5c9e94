/*
 * Tests third-party sign-in from LoginActivity and RegisterActivity against the test server. Each
 * test writes an identity into static fields on the Tencent, IWXAPI or Weibo class and clicks the
 * icon through signIn. It then checks the toast, the result code and the kept uid. Mixing the seq
 * counter with System.nanoTime gives each run a new identity, so the first sign-in with it
 * registers an account. The QQ test then clears the kept data and signs in again with the same
 * identity, which must reach the same uid.
 */
package cn.evrito.formhabits.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Weibo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.wxapi.WXEntryActivity;

/**
 * Log in with QQ, WeChat or Weibo: the stand-in's identity reaches the server's socialAccountLogin;
 * a new account (998) and a known one (1000) go where the login callback sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    /**
     * Static, so it keeps counting across the tests in this class and keeps their identities
     * apart.
     */
    private static int seq;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    /** Clicks the icon and waits until the screen that handles the answer is done. */
    private static Activity signIn(Activity screen, int icon) {
        screen.findViewById(icon).performClick();
        // For QQ and Weibo, the screen that was clicked handles the answer. For WeChat, the answer
        // goes to a separate WXEntryActivity, built here from the intent the click started.
        Activity handler = screen;
        if (icon == R.id.iv_login_wechat) {
            Intent wx = shadowOf(screen).getNextStartedActivity();
            assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
            handler = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        }
        Activity done = handler;
        TestApp.waitUntil(done::isFinishing);
        // The screen that handled the answer, whichever it is, must be the one that starts
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        return done;
    }

    @Test
    public void qqFromTheLogInScreenMakesANewAccountThenLogsItInAgain() {
        Tencent.userOpenId = "QQSTANDIN" + (++seq) + System.nanoTime();
        Tencent.userNickname = "QQ友" + seq;

        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(TestApp.visibleTexts(first).containsAll(Arrays.asList("QQ", "微信", "微博")));
        signIn(first, R.id.iv_login_QQ);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Result 1200, the same code a sign-up gives, because this identity was new.
        assertEquals(1200, shadowOf(first).getResultCode());
        assertEquals("1", AppPrefs.getFunTest(first));
        String uid = AppPrefs.getUid(first);
        assertFalse(uid.isEmpty());
        // the server keeps the stand-in's name for the new account
        assertEquals(Tencent.userNickname, com.alibaba.fastjson.JSON.parseObject(TestApp.call((api, cb) ->
                api.getUserInfo(cb, uid, "", uid), first).getResult()).getString("userNickName"));

        // This only logs out on the device. The same open id then matches the account just made,
        // so the second sign-in logs in instead of signing up.
        CommonUtils.clearUserData(first);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(again, R.id.iv_login_QQ);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Result 1100 on the second sign-in, the code a log-in gives, with the uid unchanged.
        assertEquals(1100, shadowOf(again).getResultCode());
        assertEquals(uid, AppPrefs.getUid(again));
    }

    @Test
    public void weChatAndWeiboFromTheSignUpScreenEachMakeTheirOwnAccount() {
        // A new WeChat auth code on every run, made the same way as the QQ id.
        IWXAPI.authCode = "wx-code-" + (++seq) + System.nanoTime();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(TestApp.visibleTexts(register).containsAll(Arrays.asList("QQ", "微信", "微博")));
        Activity wx = signIn(register, R.id.iv_login_wechat);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        String wechatUid = AppPrefs.getUid(wx);
        assertFalse(wechatUid.isEmpty());

        // Logs out before the Weibo sign-up, so it does not start from the WeChat account.
        CommonUtils.clearUserData(wx);
        // A numeric uid offset from 5000000000 by System.nanoTime modulo one billion, so each run
        // gets a different Weibo identity.
        Weibo.userUid = String.valueOf(5000000000L + System.nanoTime() % 1000000000L);
        RegisterActivity register2 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        signIn(register2, R.id.iv_login_weibo);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1200, shadowOf(register2).getResultCode());
        // WeChat and Weibo must each lead to their own account.
        assertNotEquals(wechatUid, AppPrefs.getUid(register2));
        assertFalse(AppPrefs.getUid(register2).isEmpty());
    }
}
