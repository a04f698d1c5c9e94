/*
 * Tests HabitApi against the running test server, using a plain activity as context. toJsonRequest
 * must yield a two-element JSON array: the common fields first, the caller's payload second.
 * TestApp.call runs an API method with a callback and returns the ResultBean that callback
 * receives. The other two tests inspect that bean for an unknown session and for no active
 * network.
 */
package cn.evrito.formhabits.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.ResultBean;

/** The live client: the request it builds, and how the backend's refusals reach its callbacks. */
@RunWith(RobolectricTestRunner.class)
public class HabitApiTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void requestIsTheCommonParamFollowedByThePayload() {
        // The session id is stored in prefs before building, and the common element must carry it
        // back.
        AppPrefs.setSessionId(activity, "s-42");
        Map<String, String> payload = new HashMap<String, String>();
        payload.put("userPhone", "13812345678");
        JSONArray request = JSON.parseArray(HabitApi.getInstance(activity).toJsonRequest(payload));
        // Exactly two elements: the payload is not merged into the common object.
        assertEquals(2, request.size());
        JSONObject common = request.getJSONObject(0);
        assertEquals("s-42", common.getString("sessionId"));
        // OS type, channel and app version code are all compared as strings.
        assertEquals("1", common.getString("osType"));
        assertEquals("DEBUG", common.getString("channel"));
        assertEquals("1", common.getString("appVersionCode"));
        assertEquals("13812345678", request.getJSONObject(1).getString("userPhone"));
    }

    @Test
    public void aRequestWithAnUnknownSessionIsAnsweredSessionGone() {
        AppPrefs.setSessionId(activity, "no-such-session");
        ResultBean reply = TestApp.call((api, cb) -> api.getMyHabits(cb, "1001"), activity);
        // For an unknown session the test expects result status 9999, delivered through the
        // callback like any other reply.
        assertEquals(9999, reply.getResultStatus());
    }

    @Test
    public void withoutANetworkTheCallbackFailsAtOnceWithTheCodesMessage() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the client sees no connection, and loginUser's callback gets
        // a memo holding the network-check message.
        shadowOf(cm).setActiveNetworkInfo(null);
        ResultBean reply = TestApp.call((api, cb) -> api.loginUser(cb, "13812345678", "x"), activity);
        assertEquals("请检查网络连接是否正常!", reply.getMemo());
    }
}
