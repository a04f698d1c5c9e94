/*
 * Publishes a 300 KiB byte pattern on the test server and runs the download service's handler with
 * a "download" intent whose url is AppConfig.imageHost + "release.apk". After the service stops
 * itself, the test checks three things. The file saved under external storage must match the
 * published bytes. The installer intent must be ACTION_VIEW with the APK MIME type and point at
 * that file. No notification may be left posted.
 */
package cn.evrito.formhabits.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.app.AppConfig;

/** Downloading a new release's APK from the file host, then handing it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadIntentServiceTest {
    private server.Server server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
    }

    @Test
    public void downloadsTheApkAndOpensTheInstaller() throws Exception {
        // Each byte is i cast to byte, so values run 0..127 then -128..-1 and repeat every 256
        // bytes; a truncated or reordered download fails the array comparison below.
        byte[] apk = new byte[300 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        server.publish(apk, "release.apk");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadIntentService.class)
                .putExtra("param", "download").putExtra("url", AppConfig.imageHost + "release.apk");
        DownloadIntentService service = Robolectric.buildService(DownloadIntentService.class, intent).create().get();
        // onHandleIntent is called directly on the test thread rather than through startService,
        // and the wait below covers work that ends after this call returns.
        service.onHandleIntent(intent);

        // The assertions run only once the service has called stopSelf, which marks the download
        // as finished.
        TestApp.waitUntil(() -> shadowOf(service).isStoppedBySelf());
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "cnhabito/downImage/" + AppConfig.apkFileName);
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(saved.getPath(), install.getData().getPath());
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // An empty list means no notification from the download is still showing at the end.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
