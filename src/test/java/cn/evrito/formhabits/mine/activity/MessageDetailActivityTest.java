/*
 * Tests the messages screen and the push path that leads into it, against the test server. The
 * first test has a new user follow the logged-in user. It then checks that opening messages clears
 * the saved unread count and that the follower's row follows back. It also checks that the row's
 * avatar opens the user's page and its read area opens the fans list. The second test delivers
 * push messages through MiPushClient and follows the launch chain through GuideActivity and
 * MessageDetailActivity to FeedDetailActivity for a comment with a feed id. It also checks that
 * the push alias is set once the main screen opens and cleared with the user data.
 */
package cn.evrito.formhabits.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.login.activity.GuideActivity;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.world.activity.FeedDetailActivity;

/** Messages: the new follower's row, following back, opening the user and the fans list; push messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @Test
    public void newFollowerIsFollowedBackFromTheMessagesAndTheUnreadCountIsCleared() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo me = TestApp.signUp(host, "secret1");
        UserInfo fan = TestApp.signUp(host, "secret2");
        // The fan follows me through the API, which gives the messages screen a follow message to
        // list.
        TestApp.call((api, cb) -> api.addFollow(cb, fan.getUserId(), me.getUserId()), host);
        // The count is saved as 1, so a 0 read right after opening shows the screen itself cleared
        // it.
        me.setUnreadMsgNum(1);
        AppPrefs.saveUserInfo(host, me);

        MessageDetailActivity messages = Robolectric.buildActivity(MessageDetailActivity.class).setup().get();
        // This is read right after setup and before any wait, so the count must be cleared while
        // the screen starts.
        assertEquals(0, AppPrefs.getUserInfo(messages).getUnreadMsgNum());
        TestApp.waitUntil(() -> Rows.row(messages, fan.getUserNickName()) != null);
        View row = Rows.row(messages, fan.getUserNickName());
        Button followBack = (Button) row.findViewById(R.id.message_btn_attion);
        assertEquals("关注", followBack.getText().toString());
        followBack.performClick();
        // Following back is checked on the server: me must follow exactly one user.
        TestApp.waitUntil(() -> FollowsFansTest.follows(host, me.getUserId()).size() == 1);

        // The avatar click must start UserInfoActivity with the fan's UserInfo under "user_info".
        row.findViewById(R.id.message_avtar).performClick();
        Intent user = shadowOf(messages).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(fan.getUserId(), ((UserInfo) user.getSerializableExtra("user_info")).getUserId());
        row.findViewById(R.id.rl_is_read).performClick();
        assertEquals(FansActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushOpensTheLauncherWhichOpensMessagesOrTheFeed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo me = TestApp.signUp(host, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening MainActivity with a signed-up user must set the push alias to that user's id.
        assertEquals(me.getUserId(), MiPushClient.alias);

        // An addFollow push starts an activity from the application; feeding that intent to
        // GuideActivity must route it on to the messages screen.
        MiPushClient.deliverMessage(RuntimeEnvironment.getApplication(), message("addFollow", null));
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        assertEquals(MessageDetailActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // A postComment push with feedId "42" must pass through GuideActivity and
        // MessageDetailActivity, and only then open the feed detail carrying a feed whose id is
        // "42".
        MiPushClient.deliverMessage(RuntimeEnvironment.getApplication(), message("postComment", "42"));
        launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        Intent messages = shadowOf(guide).getNextStartedActivity();
        MessageDetailActivity list = Robolectric.buildActivity(MessageDetailActivity.class, messages).setup().get();
        Intent feed = shadowOf(list).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("42", ((FeedInfoRes) feed.getSerializableExtra("feed_detail")).getFeedId());

        // Clearing the user data must also drop the push alias.
        cn.evrito.formhabits.util.CommonUtils.clearUserData(main);
        assertNull(MiPushClient.alias);
    }

    /**
     * Builds a push message whose extras hold the operation and, when feedId is not null, the feed
     * id; a null feedId leaves that key out.
     */
    private static MiPushMessage message(String operation, String feedId) {
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("operation", operation);
        if (feedId != null) {
            extra.put("feedId", feedId);
        }
        MiPushMessage message = new MiPushMessage();
        message.setExtra(extra);
        return message;
    }
}
