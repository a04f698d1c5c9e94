/*
 * Drives the add-friends screen and the nickname search screen under Robolectric, against the test
 * server started before each test. The first test signs up two users, follows the first
 * recommended user from its row and expects the follow under the second user signed up. It then
 * checks the share targets and the link to search. The second test checks that an empty keyword or
 * one with a space only raises a toast. It also checks that a real nickname yields a row inside
 * the search results list.
 */
package cn.evrito.formhabits.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.habit.activity.FindFriendActivity;

/** Finding and adding friends: recommended users, the invite row, and the nickname search. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsActivityTest {
    /**
     * Each test needs the server running, since sign-up, following and search all go through it.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @Test
    public void recommendedUserIsFollowedAndTheInviteGoesToWeChat() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(host, "secret1");
        UserInfo me = TestApp.signUp(host, "secret2");

        AddFriendsActivity add = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        ListView list = (ListView) add.findViewById(R.id.addfriends_listView);
        // The first recommended user (the server ranks all users, those of other tests too).
        TestApp.waitUntil(() -> list.getAdapter().getItem(1) instanceof UserInfo);
        // The wait holds until item 1 is a UserInfo, which means the recommendations have loaded;
        // only then is the user read from the adapter.
        UserInfo first = (UserInfo) list.getAdapter().getItem(1);
        // The adapter gives the user but not its view, so the row is looked up by nickname,
        // waiting again in case the list is not yet laid out.
        TestApp.waitUntil(() -> Rows.row(add, first.getUserNickName()) != null);
        Rows.row(add, first.getUserNickName()).findViewById(R.id.btn_follow).performClick();
        // Follows are read back from the server, so the wait polls until exactly one follow exists
        // for me, and the assertion then checks it is the clicked user.
        TestApp.waitUntil(() -> FollowsFansTest.follows(host, me.getUserId()).size() == 1);
        assertEquals(first.getUserId(), FollowsFansTest.follows(host, me.getUserId()).get(0).getUserId());

        // the invites go to a WeChat chat and to moments, with the app's icon
        assertTrue(TestApp.visibleTexts(add).containsAll(java.util.Arrays.asList("微信好友", "朋友圈", "微博", "QQ好友")));
        // Each click records a share request that TestApp.wechatShare() exposes: the chat icon
        // must give the session scene, and the moments icon the timeline scene.
        add.findViewById(R.id.iv_wechat).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneSession, TestApp.wechatShare().scene);
        add.findViewById(R.id.iv_time_line).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, TestApp.wechatShare().scene);

        // The title bar's right text must open the search screen, checked through the next
        // activity the screen started.
        add.findViewById(R.id.tv_right_txt).performClick();
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(FindFriendActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void searchFindsUsersByNicknameAndRejectsAnEmptyOrSpacedKeyword() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo other = TestApp.signUp(host, "secret1");
        TestApp.signUp(host, "secret2");

        FindFriendActivity find = Robolectric.buildActivity(FindFriendActivity.class).setup().get();
        EditText keyword = (EditText) find.findViewById(R.id.tv_title_center);
        // A keyword with a space is refused like an empty one, with the same toast text in both
        // cases.
        keyword.setText("用户 1");
        find.findViewById(R.id.tv_right_txt).performClick();
        assertEquals("至少输入一些内容吧", ShadowToast.getTextOfLatestToast());
        keyword.setText("");
        // The toast is reset so that the second assertion cannot pass on the toast left from the
        // first click.
        ShadowToast.reset();
        find.findViewById(R.id.tv_right_txt).performClick();
        assertEquals("至少输入一些内容吧", ShadowToast.getTextOfLatestToast());

        // The other user's own nickname is searched, so a hit must be that user.
        keyword.setText(other.getUserNickName());
        find.findViewById(R.id.tv_right_txt).performClick();
        TestApp.waitUntil(() -> Rows.row(find, other.getUserNickName()) != null
                && Rows.row(find, other.getUserNickName()).getParent() == find.findViewById(R.id.search_friend_listview)); // not the recommended rows in its header
    }
}
