/*
 * Checks the follows and fans screens against the test server. One user follows another through
 * the API and unfollows from the follows list; the followed user then follows back from the fans
 * list. The follows helper reads a user's follows straight from the server, and the other tests in
 * this package reuse it to confirm what a click did.
 */
package cn.evrito.formhabits.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.UserInfo;

/** The follows and fans lists, and following or unfollowing from their rows. */
@RunWith(RobolectricTestRunner.class)
public class FollowsFansTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    /**
     * Asks the server for the follows of uid, with an empty string as the last argument, through
     * the given activity, and parses the JSON result into a list of users.
     */
    static List<UserInfo> follows(Activity activity, String uid) {
        return JSON.parseArray(TestApp.call((api, cb) -> api.getFollows(cb, uid, ""), activity).getResult(), UserInfo.class);
    }

    @Test
    public void followsListUnfollowsAndFansListFollowsBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo star = TestApp.signUp(host, "secret1");
        UserInfo fan = TestApp.signUp(host, "secret2");
        // The follow is made through the API rather than the UI, so the follows list has a row
        // when it opens.
        TestApp.call((api, cb) -> api.addFollow(cb, fan.getUserId(), star.getUserId()), host);

        // The follows list is opened for the fan, whose uid goes in the "uid" extra.
        AttentionActivity follows = Robolectric.buildActivity(AttentionActivity.class,
                new Intent().putExtra("uid", fan.getUserId())).setup().get();
        TestApp.waitUntil(() -> Rows.row(follows, star.getUserNickName()) != null);
        assertTrue(TestApp.visibleTexts(follows).contains("关注列表"));
        Button unfollow = (Button) Rows.row(follows, star.getUserNickName()).findViewById(R.id.btn_follow);
        // A followed user's button shows the unfollow label, and clicking it must empty the fan's
        // follows on the server.
        assertEquals("取消关注", unfollow.getText().toString());
        unfollow.performClick();
        TestApp.waitUntil(() -> follows(host, fan.getUserId()).isEmpty());

        // Following again gives the star a fan to show in the fans list.
        TestApp.call((api, cb) -> api.addFollow(cb, fan.getUserId(), star.getUserId()), host);
        // The star logs in and opens the fans list.
        cn.evrito.formhabits.util.AppPrefs.saveUserInfo(host, star);
        FansActivity fans = Robolectric.buildActivity(FansActivity.class,
                new Intent().putExtra("uid", star.getUserId())).setup().get();
        TestApp.waitUntil(() -> Rows.row(fans, fan.getUserNickName()) != null);
        Button followBack = (Button) Rows.row(fans, fan.getUserNickName()).findViewById(R.id.btn_follow);
        // The star does not follow the fan yet, so the button shows the follow label; after the
        // click the star's follows must hold exactly the fan.
        assertEquals("关注", followBack.getText().toString());
        followBack.performClick();
        TestApp.waitUntil(() -> follows(host, star.getUserId()).size() == 1);
        assertEquals(fan.getUserId(), follows(host, star.getUserId()).get(0).getUserId());
    }
}
