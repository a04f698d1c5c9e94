package cn.evrito.formhabits;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.util.HabitApi;
import server.Server;

/**
 * Test support: starts the replacement backend once, points the app's settings at it, and waits
 * on the main looper for the answers of the app's background requests.
 */
public final class TestApp {
    private static Server server;

    private TestApp() {
    }

    public static synchronized Server startServer() throws IOException {
        if (server == null) {
            server = Server.start(0);
        }
        AppConfig.gatewayUrl = server.getGatewayUrl();
        AppConfig.uploadHost = server.getUploadUrl();
        AppConfig.imageHost = server.getImageUrl();
        // The API client keeps the first activity it is given; each test has its own application.
        clearStatic(HabitApi.class, "instance");
        return server;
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

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts that the activity's window shows. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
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
