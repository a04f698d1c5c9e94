/*
 * Checks the app-wide CacheManager for expiry and clearing. An entry put with a one-second
 * lifetime reads as absent after 1.1 s, while one put without a lifetime is still there. Entries
 * also read as absent after clear().
 */
package cn.evrito.formhabits.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.evrito.formhabits.TestApp;

/** The device-side cache of server answers that the lists show before the network answers. */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    private CacheManager cache;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aValueIsKeptUntilItsLifetimeHasPassed() throws InterruptedException {
        // The third argument is the lifetime that the sleep below is measured against.
        cache.put("getMyHabits1", "[{\"habitId\":\"10\"}]", 1);
        cache.put("getRecFeed", "[]");
        assertEquals("[{\"habitId\":\"10\"}]", cache.get("getMyHabits1"));
        // Sleeping 1100 ms passes the one-second lifetime with 100 ms to spare.
        Thread.sleep(1100);
        assertNull(cache.get("getMyHabits1"));
        assertEquals("[]", cache.get("getRecFeed"));
    }

    @Test
    public void aKeyNeverPutOrClearedReadsAsAbsent() {
        assertNull(cache.get("getFollowFeeds"));
        cache.put("getFollowFeeds", "[]");
        cache.clear();
        // A value that was put and then cleared reads as null, the same as a key that was never
        // put.
        assertNull(cache.get("getFollowFeeds"));
    }
}
