package cn.evrito.formhabits;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.FeedInfoSend;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;
import com.qiniu.utils.QiniuHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import server.Server;

/**
 * Test support: starts a fresh replacement backend for each test, points the app's settings at it, and waits
 * on the main looper for the answers of the app's background requests.
 */
public final class TestApp {
    private static Server server;
    /** What the backend prints on its console, where it "sends" its verification codes. */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static int phoneSeq = 10000000;

    private TestApp() {
    }

    public static synchronized Server startServer() throws IOException {
        if (!(System.out instanceof ConsoleCopy)) {
            PrintStream out = System.out;
            System.setOut(new ConsoleCopy(new java.io.OutputStream() {
                @Override
                public void write(int b) {
                    write(new byte[] {(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    out.write(b, off, len);
                    synchronized (console) {
                        console.write(b, off, len);
                    }
                }
            }));
        }
        if (server != null) {
            // Requests of the previous test still under way answer into this one: let them land
            // before the client and the cache are reset.
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> "xUtils-http".equals(t.getName()))) {
                sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            server.stop();
        }
        server = Server.start(0);
        // A frame must not move the clock: the spinner's endless animation would then be due at
        // once, again and again, and the looper would never be idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        AppConfig.gatewayUrl = server.getGatewayUrl();
        AppConfig.uploadHost = server.getUploadUrl();
        AppConfig.imageHost = server.getImageUrl();
        AppConfig.appIconUrl = server.getImageUrl() + "ic_launcher";
        AppConfig.wechatAccessTokenUrl = server.getBaseUrl() + "/sns/oauth2/access_token";
        AppConfig.wechatUserInfoUrl = server.getBaseUrl() + "/sns/userinfo";
        AppConfig.weiboUserInfoUrl = server.getBaseUrl() + "/2/users/show.json";
        AppConfig.weiboUploadUrlTextUrl = server.getBaseUrl() + "/2/statuses/upload_url_text.json";
        AppConfig.weiboUpdateUrl = server.getBaseUrl() + "/2/statuses/update.json";
        // The API client, the uploader and the cache keep the first context and settings they are
        // given; each test has its own.
        clearStatic(HabitApi.class, "instance");
        clearStatic(QiniuHelper.class, "mQiniuHelper");
        clearStatic(CacheManager.class, "instance");
        IWXAPI.lastShare = null;
        return server;
    }

    /** System.out, copied into the console buffer. */
    private static final class ConsoleCopy extends PrintStream {
        ConsoleCopy(java.io.OutputStream out) {
            super(out, true);
        }
    }

    static void clearStatic(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** All that the backend has printed on its console so far. */
    public static String console() {
        synchronized (console) {
            return console.toString();
        }
    }

    /** A phone number that no test has used yet. */
    public static synchronized String newPhone() {
        return "138" + (phoneSeq++);
    }

    /** The last verification code that the backend printed for the phone. */
    public static String smsCode(String phone) {
        Matcher m = Pattern.compile("verification code for " + phone + ": (\\w+)").matcher(console());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Sends one request through the app's client and waits for the backend's envelope. */
    public static ResultBean call(BiConsumer<HabitApi, RequestCallBack<String>> request, Activity activity) {
        AtomicReference<String> body = new AtomicReference<String>();
        request.accept(HabitApi.getInstance(activity), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                body.set(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                body.set("{\"resultStatus\":-1,\"memo\":\"" + msg + "\"}");
            }
        });
        waitUntil(() -> body.get() != null);
        return JSON.parseObject(body.get(), ResultBean.class);
    }

    /** Signs a new user up through the app's client, and keeps it as the logged-in user. */
    public static UserInfo signUp(Activity activity, String password) {
        String phone = newPhone();
        call((api, cb) -> api.requestVerifyCode(cb, phone, "0"), activity);
        ResultBean reply = call((api, cb) -> api.registerUser(cb, phone, smsCode(phone),
                CommonUtils.doubleMd5(password)), activity);
        UserInfo user = JSON.parseObject(reply.getResult(), UserInfo.class);
        user.setUserPhoneNum(phone);
        AppPrefs.saveUserInfo(activity, user);
        return user;
    }

    /** Posts a text feed for the logged-in user on one of the habits, as the sign panel does. */
    public static ResultBean postFeed(Activity activity, String habitId, String content) {
        FeedInfoSend feed = new FeedInfoSend();
        feed.setUserId(AppPrefs.getUid(activity));
        feed.setHabitId(habitId);
        feed.setFeedContent(content);
        return call((api, cb) -> api.postFeed(cb, feed), activity);
    }

    /**
     * Waits for the share that the WeChat stand-in accepts next, and takes it: it went without a
     * failure, with the thumbnail that the user sees in WeChat.
     */
    public static SendMessageToWX.Req wechatShare() {
        waitUntil(() -> IWXAPI.lastShare != null);
        SendMessageToWX.Req share = (SendMessageToWX.Req) IWXAPI.lastShare;
        IWXAPI.lastShare = null;
        shadowOf(Looper.getMainLooper()).idle(); // its "处理中……" toast
        assertNotNull(share.message.thumbData);
        return share;
    }

    /**
     * OkHttp 3.2 (under the Qiniu SDK) takes Robolectric for an Android device and looks for the
     * trust manager in fields that the host's TLS provider does not have; this gives it the JVM's
     * default one. Use with @Config(shadows = TestApp.OkHttpPlatform.class, instrumentedPackages = "okhttp3.internal").
     */
    @org.robolectric.annotation.Implements(className = "okhttp3.internal.Platform$Android", isInAndroidSdk = false)
    public static class OkHttpPlatform {
        @org.robolectric.annotation.Implementation
        protected javax.net.ssl.X509TrustManager trustManager(javax.net.ssl.SSLSocketFactory factory) throws Exception {
            javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(
                    javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((java.security.KeyStore) null);
            return (javax.net.ssl.X509TrustManager) tmf.getTrustManagers()[0];
        }
    }

    /** Writes a small PNG (a photo to pick or upload) to the file and returns its path. */
    public static String writePng(java.io.File file, int width, int height) {
        try {
            file.getParentFile().mkdirs();
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, height,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            img.setRGB(0, 0, 0xff0000);
            javax.imageio.ImageIO.write(img, "png", file);
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts that the activity's window shows. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts that the view shows, a dialog's window among them. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
